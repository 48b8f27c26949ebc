/*
 * Keeps one score entry as a Realm object, with its id, caption, score text, video id, match and
 * team ids, home and away team ids, date, like count, and like and read flags. Four constructors
 * fill different subsets of these fields, so which getters return useful data depends on how the
 * object was built. Every constructor first injects the Realm context and then marks the score
 * unread. The Parcel constructor rebuilds an object from a fixed sequence of values.
 */
package com.briberel.goalalert.data.local;

import android.os.Parcel;

import io.realm.com_briberel_goalalert_data_local_ScoreRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.util.Date;

public class Score extends RealmObject implements com_briberel_goalalert_data_local_ScoreRealmProxyInterface {
    private String caption;

    private Date date;
    private long scoreId;

    private long match;
    private long team;
    private String score;
    private boolean like;
    private boolean read;
    private int likes;
    private long score_team_id;
    private String video_id;
    private long home_team_id;
    private long away_team_id;

    public Score() {
        // Realm proxies set up their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // read starts false here and in every other constructor, so a new Score counts as unread
        // until setRead(true) is called.
        realmSet$read(false);
    }

    /**
     * Sets scoreId, match, team, score, video id and caption, and leaves home and away team ids,
     * score_team_id, date, likes and like at zero, null or false. A null video_id skips the
     * setter, which leaves the field at its default of null.
     */
    public Score(long scoreId, long match, long team, String score, String video_id, String caption, String imageUrl) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$read(false);
        realmSet$scoreId(scoreId);
        realmSet$match(match);
        realmSet$team(team);
        realmSet$score(score);
        if (video_id != null)
            realmSet$video_id(video_id);
        realmSet$caption(caption);
    }

    /**
     * Parameters map by position to fields with other names: team_id1 goes to home_team_id and
     * team_id2 goes to away_team_id. This constructor leaves team and likes at zero, so getTeam
     * returns 0 for objects built here, and score_team_id is set instead.
     */
    public Score(String caption,long match, long score_team_id, long team_id1, long team_id2,  String score, String video_id, long scoreId, Date date) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$read(false);
        realmSet$scoreId(scoreId);
        realmSet$caption(caption);
        realmSet$match(match);
        realmSet$score(score);
        realmSet$video_id(video_id);
        realmSet$score_team_id(score_team_id);
        realmSet$home_team_id(team_id1);
        realmSet$away_team_id(team_id2);
        realmSet$date(date);
    }

    public long getAway_team_id() {
        return realmGet$away_team_id();
    }

    public String getCaption() {
        return realmGet$caption();
    }

    public Date getDate() {
        return realmGet$date();
    }

    public long getHome_team_id() {
        return realmGet$home_team_id();
    }

    public int getLikes() {
        return realmGet$likes();
    }

    public long getMatch() {
        return realmGet$match();
    }

    public String getScore() {
        return realmGet$score();
    }

    public long getScoreId() {
        return realmGet$scoreId();
    }

    public long getScore_team_id() {
        return realmGet$score_team_id();
    }

    public long getTeam() {
        return realmGet$team();
    }

    public String getVideo_id() {
        return realmGet$video_id();
    }

    /**
     * The like flag is separate from likes, which is a count, and the two are set independently.
     */
    public boolean isLike() {
        return realmGet$like();
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public void setAway_team_id(long away_team_id) {
        realmSet$away_team_id(away_team_id);
    }

    public void setCaption(String caption) {
        realmSet$caption(caption);
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void setHome_team_id(long home_team_id) {
        realmSet$home_team_id(home_team_id);
    }

    public void setLike(boolean like) {
        realmSet$like(like);
    }

    public void setLikes(int likes) {
        realmSet$likes(likes);
    }

    public void setMatch(long match) {
        realmSet$match(match);
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public void setScore(String score) {
        realmSet$score(score);
    }

    public void setScoreId(long scoreId) {
        realmSet$scoreId(scoreId);
    }

    public void setScore_team_id(long score_team_id) {
        realmSet$score_team_id(score_team_id);
    }

    public void setTeam(long team) {
        realmSet$team(team);
    }

    public void setVideo_id(String video_id) {
        realmSet$video_id(video_id);
    }

    /**
     * Reads values in a fixed order: scoreId, match and team as longs, likes as an int, then
     * score, video_id and caption as strings. Last, it reads like as an int, where any nonzero
     * value such as 1 gives true and 0 gives false. Whatever wrote the Parcel must write the same
     * types in exactly this order, or each later value lands in the wrong field. Date, home and
     * away team ids and score_team_id are not read and stay at their defaults.
     */
    public Score(Parcel parcel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$read(false);
        realmSet$scoreId(parcel.readLong());
        realmSet$match(parcel.readLong());
        realmSet$team(parcel.readLong());
        realmSet$likes(parcel.readInt());
        realmSet$score(parcel.readString());
        realmSet$video_id(parcel.readString());
        realmSet$caption(parcel.readString());
        realmSet$like(parcel.readInt() != 0);
    }

    /**
     * These accessors use plain field access on an unmanaged instance. Every getter, setter and
     * constructor above calls them, so a renamed field must be changed here too.
     */
    @Override
    public long realmGet$away_team_id() {
        return away_team_id;
    }

    @Override
    public String realmGet$caption() {
        return caption;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public long realmGet$home_team_id() {
        return home_team_id;
    }

    @Override
    public boolean realmGet$like() {
        return like;
    }

    @Override
    public int realmGet$likes() {
        return likes;
    }

    @Override
    public long realmGet$match() {
        return match;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public String realmGet$score() {
        return score;
    }

    @Override
    public long realmGet$scoreId() {
        return scoreId;
    }

    @Override
    public long realmGet$score_team_id() {
        return score_team_id;
    }

    @Override
    public long realmGet$team() {
        return team;
    }

    @Override
    public String realmGet$video_id() {
        return video_id;
    }

    public void realmSet$away_team_id(long value) {
        away_team_id = value;
    }

    public void realmSet$caption(String value) {
        caption = value;
    }

    public void realmSet$date(Date value) {
        date = value;
    }

    public void realmSet$home_team_id(long value) {
        home_team_id = value;
    }

    public void realmSet$like(boolean value) {
        like = value;
    }

    public void realmSet$likes(int value) {
        likes = value;
    }

    public void realmSet$match(long value) {
        match = value;
    }

    public void realmSet$read(boolean value) {
        read = value;
    }

    public void realmSet$score(String value) {
        score = value;
    }

    public void realmSet$scoreId(long value) {
        scoreId = value;
    }

    public void realmSet$score_team_id(long value) {
        score_team_id = value;
    }

    public void realmSet$team(long value) {
        team = value;
    }

    public void realmSet$video_id(String value) {
        video_id = value;
    }
}
