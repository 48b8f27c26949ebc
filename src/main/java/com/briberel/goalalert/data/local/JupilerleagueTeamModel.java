/*
 * Stores a team row for one fixed league in Realm, keyed by team id, and serves as the object Gson
 * fills from JSON with ordering, ranking and standings numbers. getLogo and getHeader build CDN
 * image URLs from the team id and a fixed league path segment, not from the stored logo or league
 * fields. Caption has no field of its own here: getCaption and setCaption read and write name. The
 * checked flag lives only in memory and is lost when the row is reloaded from Realm.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class JupilerleagueTeamModel implements TeamModel, RealmModel {

    public int against;
    /**
     * The JSON key "for" cannot be a Java field name because it is a keyword, so its value is
     * stored in wins.
     */
    @SerializedName("for")
    public int wins;
    /**
     * Realm primary key, filled from team_id, so one stored row exists per team.
     */
    @PrimaryKey
    @SerializedName("team_id")
    private long team_id;
    @SerializedName("onboarding_seq")
    private int onboardingSeq;

    @SerializedName("ranking_seq")
    private int rankingSeq;
    @SerializedName("ranking_number")
    private int rankingNumber;
    private String name;

    /**
     * setLogo writes this field, but no getter returns it, because getLogo builds its URL from the
     * team id.
     */
    private String logo;
    private String league;

    public int played;

    public int points;
    // Selection state only, not stored in Realm
    @Ignore
    private boolean checked;

    public JupilerleagueTeamModel() {
    }

    public int getAgainst() {
        return against;
    }

    public void setAgainst(int against) {
        this.against = against;
    }

    /**
     * Caption and name are the same value in this class, so setCaption overwrites name.
     */
    public String getCaption() {
        return getName();
    }

    public void setCaption(String caption) {
        this.setName(caption);
    }

    /**
     * Uses %s because the last path part is text. For team 12 this gives "<host>/image/<fixed
     * segment>/team/header_12.png". JupilerleagueTeamModel.this refers to the same object as this.
     */
    public String getHeader() {
        return String.format("%s/image/%s/team/%s.png", NetworkModule.cdnHost("https://cdn.sportfeed.example/"), "jupilerleague", "header_" + JupilerleagueTeamModel.this.getTeamId());
    }

    public String getLeague() {
        return league;
    }

    /**
     * The Override shows that TeamModel declares setLeague. The league stored here does not change
     * the URLs from getLogo or getHeader.
     */
    @Override
    public void setLeague(String league) {
        this.league = league;
    }

    /**
     * %d takes the long id directly, so team 12 gives "<host>/image/<fixed segment>/team/12.png".
     */
    public String getLogo() {
        return String.format("%s/image/%s/team/%d.png", NetworkModule.cdnHost("https://cdn.sportfeed.example/"), "jupilerleague", getTeamId());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnboardingSeq() {
        return onboardingSeq;
    }

    public void setOnboardingSeq(int onboardingSeq) {
        this.onboardingSeq = onboardingSeq;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getRankingNumber() {
        return rankingNumber;
    }

    public void setRankingNumber(int rankingNumber) {
        this.rankingNumber = rankingNumber;
    }

    public int getRankingSeq() {
        return rankingSeq;
    }

    public void setRankingSeq(int rankingSeq) {
        this.rankingSeq = rankingSeq;
    }

    public long getTeamId() {
        return team_id;
    }

    public void setTeamId(long teamId) {
        this.team_id = teamId;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


}
