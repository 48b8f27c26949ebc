/*
 * Describes one goal from the feed, with its id, match id, score text, title, league, like count,
 * seq number and update time. It also carries flags for external playback, for watching, and for
 * whether the user liked it. Gson fills it using @SerializedName keys for the two permission flags
 * and field names for the rest under its default naming. Realm stores it through the
 * realmGet$/realmSet$ accessors, which all public getters and setters call. The one derived value
 * is an image URL built from a league and the stored id.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.com_briberel_goalalert_data_local_ScoreModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

import java.util.IllegalFormatException;

public class ScoreModel implements com_briberel_goalalert_data_local_ScoreModelRealmProxyInterface, RealmModel {

    @SerializedName("goal_external_playback_enabled")
    private boolean chromeCastAllowed;
    @SerializedName("goal_watching_allowed")
    private boolean goalWatchingAllowed;
    private long id;
    private String league;
    private int likes;
    private long matchId;
    private String score;
    private int seq;
    private String title;
    /**
     * updatedAt is a plain long with no unit conversion in this class, and it is returned exactly
     * as stored.
     */
    private long updatedAt;
    private boolean userLiked;

    /**
     * Realm needs this public no-argument constructor, and fields stay at zero, false or null
     * until Gson, Realm or the setters fill them.
     */
    public ScoreModel() {
        // Realm proxies set up their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * Uses the league passed in, not the stored league field, so a caller can pass getLeague() or
     * another value. For league "epl" and id 7, the result is the host from NetworkModule.cdnHost
     * followed by /image/epl/goal/7.jpg. Goal images use .jpg, while MatchModel team logos use
     * .png. If formatting throws IllegalFormatException, the method returns null instead of a URL,
     * so callers must allow for a null result.
     */
    public String getImageUrl(String league) {
        try {
            return String.format("%s/image/%s/goal/%d.jpg",
                    NetworkModule.cdnHost("https://cdn.scoreservice.example/"),
                    league, realmGet$id());
        } catch (IllegalFormatException ex) {
            return null;
        }
    }

    public String getLeague() {
        return realmGet$league();
    }

    public int getLikes() {
        return realmGet$likes();
    }

    public long getMatchId() {
        return realmGet$matchId();
    }

    public String getScore() {
        return realmGet$score();
    }

    public int getSeq() {
        return realmGet$seq();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public boolean isChromeCastAllowed()
    {
        return realmGet$chromeCastAllowed();
    }

    public boolean isGoalWatchingAllowed()
    {
        return realmGet$goalWatchingAllowed();
    }

    public boolean isUserLiked() {
        return realmGet$userLiked();
    }

    public void setChromeCastAllowed(boolean chromeCastAllowed) {
        realmSet$chromeCastAllowed(chromeCastAllowed);
    }

    public void setGoalWatchingAllowed(boolean goalWatchingAllowed) {
        realmSet$goalWatchingAllowed(goalWatchingAllowed);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setLeague(String league) {
        realmSet$league(league);
    }

    public void setLikes(int likes) {
        realmSet$likes(likes);
    }

    public void setMatchId(long matchId) {
        realmSet$matchId(matchId);
    }

    public void setScore(String score) {
        realmSet$score(score);
    }

    public void setSeq(int seq) {
        realmSet$seq(seq);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setUserLiked(boolean userLiked) {
        realmSet$userLiked(userLiked);
    }


    /**
     * These methods give plain field access on an unmanaged instance. A Realm proxy overrides
     * them, which is why every public getter and setter above calls them rather than the fields.
     */
    @Override
    public boolean realmGet$chromeCastAllowed() {
        return chromeCastAllowed;
    }

    @Override
    public boolean realmGet$goalWatchingAllowed() {
        return goalWatchingAllowed;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$league() {
        return league;
    }

    @Override
    public int realmGet$likes() {
        return likes;
    }

    @Override
    public long realmGet$matchId() {
        return matchId;
    }

    @Override
    public String realmGet$score() {
        return score;
    }

    @Override
    public int realmGet$seq() {
        return seq;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public boolean realmGet$userLiked() {
        return userLiked;
    }

    public void realmSet$chromeCastAllowed(boolean value) {
        chromeCastAllowed = value;
    }

    public void realmSet$goalWatchingAllowed(boolean value) {
        goalWatchingAllowed = value;
    }

    public void realmSet$id(long value) {
        id = value;
    }

    public void realmSet$league(String value) {
        league = value;
    }

    public void realmSet$likes(int value) {
        likes = value;
    }

    public void realmSet$matchId(long value) {
        matchId = value;
    }

    public void realmSet$score(String value) {
        score = value;
    }

    public void realmSet$seq(int value) {
        seq = value;
    }

    public void realmSet$title(String value) {
        title = value;
    }

    public void realmSet$updatedAt(long value) {
        updatedAt = value;
    }

    public void realmSet$userLiked(boolean value) {
        userLiked = value;
    }
}
