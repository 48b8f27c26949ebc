/*
 * Holds one football match as it arrives from a JSON feed and as it is kept in a Realm database.
 * Gson fills the public fields through the @SerializedName keys, and Realm stores the same fields.
 * Every public getter and setter goes through a realmGet$/realmSet$ accessor instead of the field
 * itself. A subclass that overrides those accessors, as Realm proxies do, therefore sees the
 * stored values, while a plain instance just reads and writes its own fields. Two kinds of value
 * are derived here: team logo URLs built from the league and a team id, and int team ids narrowed
 * from the stored longs.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.com_briberel_goalalert_data_local_MatchModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

import java.util.Date;

public class MatchModel implements com_briberel_goalalert_data_local_MatchModelRealmProxyInterface, RealmModel {

    /**
     * The *_FIELD constants hold Java field names for queries or sorts by name. They match the
     * fields, not the JSON keys, so ID_FIELD is matchId although the feed sends match_id.
     */
    public static final java.lang.String START_FIELD = "start";
    public static final java.lang.String ID_FIELD = "matchId";
    public static final java.lang.String TEAM1_FIELD = "team1";
    public static final java.lang.String TEAM2_FIELD = "team2";
    public static final String LEAGUE_FIELD = "league";

    @SerializedName("highlights_external_playback_enabled")
    public boolean chromeCastAllowed;
    public int finished;
    public boolean highlight;
    public String league;
    public int likes;
    @SerializedName("match_id")
    public long matchId;
    public String minute;
    public int round;

    public Date start;
    public String status;

    @SerializedName("team1_id")
    public long team1;
    public int team1_score;

    @SerializedName("team2_id")
    public long team2;
    public int team2_score;

    @SerializedName("team1_name")
    public String teamName1;

    @SerializedName("team2_name")
    public String teamName2;

    /**
     * Realm needs this public no-argument constructor to create model instances, so it must
     * remain.
     */
    public MatchModel() {
        // Realm proxies set up their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getFinished() {
        return realmGet$finished();
    }

    public String getLeague() {
        return realmGet$league();
    }

    public int getLikes() {
        return realmGet$likes();
    }

    /**
     * Builds a logo URL by placing the host from NetworkModule.cdnHost, the league and the team id
     * into a fixed pattern. For league "epl" and id 42, the result is the host followed by
     * /image/epl/team/42.png. A null league is written as the text null, because String.format
     * prints null for %s.
     */
    public String getLogo(long id) {
        return String.format("%s/image/%s/team/%d.png",
                NetworkModule.cdnHost("https://cdn.scoreservice.example/"),
                getLeague(), id);
    }

    public long getMatchId() {
        return realmGet$matchId();
    }

    public String getMinute() {
        return realmGet$minute();
    }

    public int getRound() {
        return realmGet$round();
    }

    /**
     * Returns Date.toString of the start time, which uses the JVM's default time zone and the
     * fixed English pattern of Date.toString. If start was never set, this call throws
     * NullPointerException, while getStartDate returns null in the same case.
     */
    public String getStart() {
        return realmGet$start().toString();
    }

    public Date getStartDate(){
        return realmGet$start();
    }

    public String getStatus() {
        return realmGet$status();
    }

    /**
     * Both logo getters pass the stored long team id to getLogo, so they share its URL pattern and
     * the current league value.
     */
    public String getTeam1Logo()
    {
        return getLogo(realmGet$team1());
    }

    public int getTeam1Score() {
        return realmGet$team1_score();
    }

    public String getTeam2Logo()
    {
        return getLogo(realmGet$team2());
    }

    public int getTeam2Score() {
        return realmGet$team2_score();
    }

    /**
     * Converts the stored long id to an Integer by way of its decimal text, so 42L becomes "42"
     * and then 42. An id above Integer.MAX_VALUE, such as 3000000000, throws NumberFormatException
     * instead of being cut down.
     */
    public Integer getTeamId1() {
        return Integer.valueOf(String.valueOf(realmGet$team1()));
    }

    public Integer getTeamId2() {
        return Integer.valueOf(String.valueOf(realmGet$team2()));
    }

    public String getTeamName1() {
        return realmGet$teamName1();
    }

    public String getTeamName2() {
        return realmGet$teamName2();
    }

    public boolean isChromeCastAllowed() {
        return realmGet$chromeCastAllowed();
    }

    public boolean isHighlight() {
        return realmGet$highlight();
    }

    public void setChromeCastAllowed(boolean chromeCastAllowed) {
        realmSet$chromeCastAllowed(chromeCastAllowed);
    }

    public void setFinished(int finished) {
        realmSet$finished(finished);
    }

    public void setHighlight(boolean highlight) {
        realmSet$highlight(highlight);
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

    public void setMinute(String minute) {
        realmSet$minute(minute);
    }

    public void setRound(int round) {
        realmSet$round(round);
    }

    public void setStart(Date start) {
        realmSet$start(start);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public void setTeam1(long team1) {
        realmSet$team1(team1);
    }

    public void setTeam1_score(int team1_score) {
        realmSet$team1_score(team1_score);
    }

    public void setTeam2(long team2) {
        realmSet$team2(team2);
    }

    public void setTeam2_score(int team2_score) {
        realmSet$team2_score(team2_score);
    }

    public void setTeamName1(String teamName1) {
        realmSet$teamName1(teamName1);
    }

    public void setTeamName2(String teamName2) {
        realmSet$teamName2(teamName2);
    }

    /**
     * The realmGet$ and realmSet$ methods implement the proxy interface with plain field access.
     * Keep each one paired with its field, because the public accessors above reach the data only
     * through them.
     */
    @Override
    public boolean realmGet$chromeCastAllowed() {
        return chromeCastAllowed;
    }

    @Override
    public int realmGet$finished() {
        return finished;
    }

    @Override
    public boolean realmGet$highlight() {
        return highlight;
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
    public String realmGet$minute() {
        return minute;
    }

    @Override
    public int realmGet$round() {
        return round;
    }

    @Override
    public Date realmGet$start() {
        return start;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$team1() {
        return team1;
    }

    @Override
    public int realmGet$team1_score() {
        return team1_score;
    }

    @Override
    public long realmGet$team2() {
        return team2;
    }

    @Override
    public int realmGet$team2_score() {
        return team2_score;
    }

    @Override
    public String realmGet$teamName1() {
        return teamName1;
    }

    @Override
    public String realmGet$teamName2() {
        return teamName2;
    }

    public void realmSet$chromeCastAllowed(boolean value) {
        chromeCastAllowed = value;
    }

    public void realmSet$finished(int value) {
        finished = value;
    }

    public void realmSet$highlight(boolean value) {
        highlight = value;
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

    public void realmSet$minute(String value) {
        minute = value;
    }

    public void realmSet$round(int value) {
        round = value;
    }

    public void realmSet$start(Date value) {
        start = value;
    }

    public void realmSet$status(String value) {
        status = value;
    }

    public void realmSet$team1(long value) {
        team1 = value;
    }

    public void realmSet$team1_score(int value) {
        team1_score = value;
    }

    public void realmSet$team2(long value) {
        team2 = value;
    }

    public void realmSet$team2_score(int value) {
        team2_score = value;
    }

    public void realmSet$teamName1(String value) {
        teamName1 = value;
    }

    public void realmSet$teamName2(String value) {
        teamName2 = value;
    }
}
