/*
 * Realm model for one team whose images live under the "eredivisie" folder, implementing TeamModel
 * for code shared across leagues. Values arrive from JSON via Gson names and pass through
 * realmGet$/realmSet$ accessors, so a Realm-managed proxy can override them; the checked flag is
 * the one property kept only in a plain field. Unlike DutchWomenLeagueTeamModel, caption and name
 * are stored separately, and the league reported is a fixed string.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.com_briberel_goalalert_data_local_EredivisieTeamModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

public class EredivisieTeamModel implements TeamModel, RealmModel, com_briberel_goalalert_data_local_EredivisieTeamModelRealmProxyInterface {


    private String league; // league name (get is overridden)
    /**
     * Gson reads this from "team_id"; both image paths are derived from it.
     */
    @SerializedName("team_id")
    private long team_id;
    private String caption;
    private String logo;
    @SerializedName("ranking_seq")
    private int rankingSeq;
    @SerializedName("ranking_number")
    private int rankingNumber;
    private String name;
    @SerializedName("onboarding_seq")
    private int onboardingSeq;
    /**
     * Only wins is renamed from JSON (key "for"); against, played and points use their field
     * names.
     */
    @SerializedName("for")
    public int wins;
    public int against;
    public int played;
    public int points;

    public EredivisieTeamModel() {
        // a Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Set directly by setChecked and read by isChecked, without any realm accessor.
     */
    private boolean checked; /// whether this team is checked

    // fake getters
    @Override
    public String getHeader() {
        // Joins the CDN host, the folder "eredivisie", and "header_" plus the team id; team id 7
        // gives a path ending in "/image/eredivisie/team/header_7.png".
        return String.format("%s/image/%s/team/%s.png", NetworkModule.cdnHost("https://cdn.scoreapp.example/"), "eredivisie",
                "header_" + getTeamId());
    }

    @Override
    public String getLogo() {
        // Formats the numeric id with %d, so id 7 gives a path ending in
        // "/image/eredivisie/team/7.png"; whatever setLogo stored plays no part.
        return String.format("%s/image/%s/team/%d.png", NetworkModule.cdnHost("https://cdn.scoreapp.example/"), "eredivisie",
                getTeamId());
    }

    @Override
    public int getAgainst() {
        return realmGet$against();
    }


    @Override
    public String getLeague() {
        // Returns the constant regardless of what setLeague or the JSON stored; that stored value
        // is reachable only through realmGet$league.
        return "eredivisie";
    }

    /**
     * Reads the team id through the accessor, so a managed proxy's stored id drives both image
     * paths.
     */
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
        // Caption and name are separate fields here, so setting one leaves the other unchanged.
        realmSet$caption(caption);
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
        // Bypasses realmSet$, unlike every other setter in this class.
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
    public void setLeague(String league) {
        // Stores the value, but getLeague never reads it.
        realmSet$league(league);
    }

    @Override
    public void setPlayed(int played) {
        realmSet$played(played);
    }

    @Override
    public void setPoints(int points) {
        realmSet$points(points);
    }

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
        // Reads the caption field, which is independent of getName's value.
        return realmGet$caption();
    }

    /**
     * The accessors return the plain fields; the public getters call these so that a Realm-managed
     * proxy can serve stored values instead.
     */
    @Override
    public int realmGet$against() {
        return against;
    }

    @Override
    public String realmGet$caption() {
        return caption;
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
     * The writers set the plain fields; the public setters route through them so that a managed
     * proxy can redirect each write.
     */
    public void realmSet$against(int against) {
        this.against = against;
    }

    public void realmSet$caption(String caption) {
        this.caption = caption;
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
