/*
 * Stores a team row for another fixed league in Realm, keyed by team id, and serves as the object
 * Gson fills from JSON with ordering, ranking and standings numbers. Its image URLs are built from
 * the team id and a fixed league path segment, not from the stored logo or league fields. Unlike
 * the other team model, caption is a separate stored field independent of name. The checked flag
 * lives only in memory and is not stored in Realm.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class KnvbbekerTeamModel implements TeamModel, RealmModel {

    /**
     * Realm primary key, filled from the JSON key team_id, so one stored row exists per team.
     */
    @PrimaryKey
    @SerializedName("team_id")
    private long team_id;

    @SerializedName("onboarding_seq")
    private int onboardingSeq;

    /**
     * caption has no SerializedName, so Gson fills it only from a key named caption. Changing name
     * does not change it.
     */
    private String caption;
    private String league;

    private String name;
    /**
     * setLogo writes this field, but getLogo ignores it and derives its URL from the team id.
     */
    private String logo;
    @SerializedName("ranking_seq")
    private int rankingSeq;
    @SerializedName("ranking_number")
    private int rankingNumber;

    /**
     * The JSON key "for" is a Java keyword, so its value is stored in wins.
     */
    @SerializedName("for")
    public int wins;
    public int against;


    public int points;

    public int played;

    // Selection state only, not stored in Realm
    @Ignore
    private boolean checked;

    /**
     * Realm needs this public no-arg constructor, and Gson uses it to create instances.
     */
    public KnvbbekerTeamModel() {
    }

    public int getAgainst() {
        return against;
    }

    public void setAgainst(int against) {
        this.against = against;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * For team 12 this gives "<host>/image/<fixed segment>/team/header_12.png". %s is used because
     * "header_" is joined to the id as text before formatting.
     */
    public String getHeader() {
        return String.format("%s/image/%s/team/%s.png", NetworkModule.cdnHost("https://cdn.sportfeed.example/"), "knvbbeker", "header_" + KnvbbekerTeamModel.this.getTeamId());
    }





    public String getLeague() {
        return league;
    }

    /**
     * The Override shows that TeamModel declares setLeague. The value stored here does not change
     * the URLs from getLogo or getHeader.
     */
    @Override
    public void setLeague(String league) {
        this.league = league;
    }

    /**
     * %d formats the long id directly, so team 12 gives "<host>/image/<fixed
     * segment>/team/12.png".
     */
    public String getLogo() {
        return String.format("%s/image/%s/team/%d.png", NetworkModule.cdnHost("https://cdn.sportfeed.example/"), "knvbbeker", getTeamId());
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

    /**
     * Holds selection state only. A copy read back from Realm starts with checked set to false.
     */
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
