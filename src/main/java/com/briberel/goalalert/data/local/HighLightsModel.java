/*
 * Holds one match's highlight record, both as a Realm object keyed by match id and as the object
 * Gson fills from JSON, where SerializedName maps keys such as match_id, team1_id and team1_name
 * onto the fields. The getters return stored values, turn the long team ids into Integer, and
 * build team logo URLs from the CDN host, the stored league and a team id.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.util.Date;

@RealmClass
public class HighLightsModel implements RealmModel {

    /**
     * These strings match the Java field names team1, team2, start and league, not the JSON keys
     * such as team1_id, so they have to change whenever those fields are renamed.
     */
    public static final String TEAM1_FIELD = "team1";
    public static final String TEAM2_FIELD = "team2";
    public static final String START_FIELD = "start";
    public static final String LEAGUE_FIELD = "league";
    /**
     * Fields without SerializedName, such as league, likes, minute and highlight, are read by Gson
     * from JSON keys spelled exactly like the field.
     */
    public String league;
    /**
     * Realm primary key, so at most one stored row exists per match id.
     */
    @PrimaryKey
    @SerializedName("match_id")
    public long matchId;
    /**
     * Realm rejects null for Required fields, so status and start must be set before the object is
     * stored.
     */
    @Required
    public String status;
    @SerializedName("team1_id")
    public long team1;

    public int team1_score;
    @SerializedName("team2_id")
    public long team2;
    @Required
    public Date start;
    public int team2_score;
    public int likes;
    public String minute;
    public int round;
    public int finished;

    @SerializedName("team1_name")
    public String teamName1;
    @SerializedName("team2_name")
    public String teamName2;

    @SerializedName("goal_watching_allowed")
    public boolean goalWatchingAllowed;
    @SerializedName("highlights_external_playback_enabled")
    public boolean chromeCastAllowed;

    /**
     * Realm needs this public no-arg constructor, and Gson uses it to create instances.
     */
    public HighLightsModel() {
    }

    public boolean highlight;

    public int getFinished() {
        return finished;
    }

    public String getLeague() {
        return league;
    }

    public int getLikes() {
        return likes;
    }

    public String getMinute() {
        return minute;
    }

    public long getMatchId() {
        return matchId;
    }

    /**
     * Gives Date.toString() of start in the JVM's default time zone, not the text that came from
     * JSON.
     */
    public String getStart() {
        return start.toString();
    }

    public Date getStartDate() {
        return start;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Parses the decimal text of the long id, so an id above Integer.MAX_VALUE, e.g. 3000000000,
     * makes Integer.valueOf throw NumberFormatException.
     */
    public Integer getTeamId1() {
        return Integer.valueOf(String.valueOf(team1));
    }

    public Integer getTeamId2() {
        return Integer.valueOf(String.valueOf(team2));
    }

    public String getTeamName1() {
        return teamName1;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public boolean isChromeCastAllowed() {
        return chromeCastAllowed;
    }

    public boolean isGoalWatchingAllowed() {
        return goalWatchingAllowed;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setChromeCastAllowed(boolean chromeCastAllowed) {
        this.chromeCastAllowed = chromeCastAllowed;
    }

    public void setGoalWatchingAllowed(boolean goalWatchingAllowed) {
        this.goalWatchingAllowed = goalWatchingAllowed;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public int getRound() {
        return round;
    }

    public int getTeam1Score() {
        return team1_score;
    }

    public int getTeam2Score() {
        return team2_score;
    }

    public String getTeam1Logo() {
        return getLogo(team1);
    }

    public String getTeam2Logo() {
        return getLogo(team2);
    }

    /**
     * The result depends on getLeague(). For league "eredivisie" and id 42 it is
     * "<host>/image/eredivisie/team/42.png". A null league is written into the path as "null".
     */
    public String getLogo(long id) {
        return String.format("%s/image/%s/team/%d.png", NetworkModule.cdnHost("https://cdn.sportfeed.example/"), getLeague(), id);
    }

    /**
     * Field accessors as Realm's bytecode enhancer adds them to a model; HighlightsRepository reads
     * through them.
     */
    public long realmGet$matchId() {
        return matchId;
    }

    public long realmGet$team1() {
        return team1;
    }

    public long realmGet$team2() {
        return team2;
    }
}
