/*
 * Realm model for one team whose images live under the "dutchwomen" folder, implementing TeamModel
 * for code shared across leagues. Properties are filled from JSON through Gson names and are read
 * and written through realmGet$/realmSet$ accessors, so a Realm-managed proxy can override them;
 * only the checked flag bypasses them. Image paths are not stored but built from the CDN host and
 * the team id. Caption and name share one stored field here.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.com_briberel_goalalert_data_local_DutchWomenLeagueTeamModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

public class DutchWomenLeagueTeamModel implements TeamModel, RealmModel, com_briberel_goalalert_data_local_DutchWomenLeagueTeamModelRealmProxyInterface {

    private String league;
    /**
     * Gson fills this from the JSON key "team_id"; both image paths are built from this value.
     */
    @SerializedName("team_id")
    private long team_id;
    private String name;
    private String logo;
    @SerializedName("ranking_seq")
    private int rankingSeq;
    @SerializedName("ranking_number")
    private int rankingNumber;
    @SerializedName("onboarding_seq")
    private int onboardingSeq;
    /**
     * The JSON key "for" is mapped to wins; against, played and points below use their own names
     * as keys.
     */
    @SerializedName("for")
    public int wins;
    public int against;
    public int played;
    public int points;

    public DutchWomenLeagueTeamModel() {
        // a Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Plain field with no realm accessor, so it is read and written directly rather than through a
     * proxy.
     */
    private boolean checked; // whether team is selected/checked

    // fake getters
    @Override
    public String getHeader() {
        // Builds the header image path from the CDN host, the fixed folder name, and "header_"
        // plus the team id; for team id 42 the path ends in
        // "/image/dutchwomen/team/header_42.png".
        return String.format("%s/image/%s/team/%s.png", NetworkModule.cdnHost("https://cdn.scoreapp.example/"), "dutchwomen",
                "header_" + getTeamId());
    }

    @Override
    public String getLogo() {
        // Uses %d with the numeric team id, so for id 42 the path ends in
        // "/image/dutchwomen/team/42.png"; the value stored by setLogo does not affect the result.
        return String.format("%s/image/%s/team/%d.png", NetworkModule.cdnHost("https://cdn.scoreapp.example/"), "dutchwomen",
                getTeamId());
    }

    @Override
    public int getAgainst() {
        return realmGet$against();
    }

    // setters
    @Override
    public void setLeague(String league) {
        realmSet$league(league);
    }

    @Override
    public String getLeague() {
        // Returns the stored league, so it is null until setLeague or the JSON supplies one.
        return realmGet$league();
    }

    @Override
    public long getTeamId() {
        return realmGet$team_id();
    }

    @Override
    public void setTeamId(long id) {
        realmSet$team_id(id);
    }

    @Override
    public void setCaption(String caption) {
        // Caption has no field of its own here, so setCaption and setName overwrite the same
        // stored name.
        realmSet$name(caption);
    }

    @Override
    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void setWins(int wins) {
        realmSet$wins(wins);
    }

    @Override
    public void setOnboardingSeq(int sequence) {
        realmSet$onboardingSeq(sequence);
    }

    @Override
    public void setRankingSeq(int sequence) {
        realmSet$rankingSeq(sequence);
    }

    @Override
    public void setAgainst(int against) {
        realmSet$against(against);
    }

    @Override
    public void setChecked(boolean checked) {
        // Writes the field directly, unlike the other setters, which go through realmSet$
        // accessors.
        this.checked = checked;
    }

    @Override
    public void setRankingNumber(int rankingNumber) {
        realmSet$rankingNumber(rankingNumber);
    }

    @Override
    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    @Override
    public void setPlayed(int played) {
        realmSet$played(played);
    }

    @Override
    public void setPoints(int points) {
        realmSet$points(points);
    }

    // getters

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public int getWins() {
        return realmGet$wins();
    }

    @Override
    public int getPlayed() {
        return realmGet$played();
    }

    @Override
    public int getPoints() {
        return realmGet$points();
    }

    @Override
    public int getOnboardingSeq() {
        return realmGet$onboardingSeq();
    }

    @Override
    public int getRankingSeq() {
        return realmGet$rankingSeq();
    }

    @Override
    public int getRankingNumber() {
        return realmGet$rankingNumber();
    }

    @Override
    public String getCaption() {
        // Returns the name, so getCaption and getName always agree for this team type.
        return realmGet$name();
    }

    /**
     * The Realm accessors return the plain fields; a managed proxy replaces them so that the
     * public getters above see stored values.
     */
    @Override
    public int realmGet$against() {
        return against;
    }

    @Override
    public String realmGet$league() {
        return league;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$onboardingSeq() {
        return onboardingSeq;
    }

    @Override
    public int realmGet$played() {
        return played;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    @Override
    public int realmGet$rankingNumber() {
        return rankingNumber;
    }

    @Override
    public int realmGet$rankingSeq() {
        return rankingSeq;
    }

    @Override
    public long realmGet$team_id() {
        return team_id;
    }

    @Override
    public int realmGet$wins() {
        return wins;
    }

    /**
     * The realmSet$ writers set the plain fields; the public setters call these instead of
     * assigning directly, so a managed proxy can redirect each write.
     */
    public void realmSet$against(int against) {
        this.against = against;
    }

    public void realmSet$league(String league) {
        this.league = league;
    }

    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$onboardingSeq(int onboardingSeq) {
        this.onboardingSeq = onboardingSeq;
    }

    public void realmSet$played(int played) {
        this.played = played;
    }

    public void realmSet$points(int points) {
        this.points = points;
    }

    public void realmSet$rankingNumber(int rankingNumber) {
        this.rankingNumber = rankingNumber;
    }

    public void realmSet$rankingSeq(int rankingSeq) {
        this.rankingSeq = rankingSeq;
    }

    public void realmSet$team_id(long team_id) {
        this.team_id = team_id;
    }

    public void realmSet$wins(int wins) {
        this.wins = wins;
    }

}
