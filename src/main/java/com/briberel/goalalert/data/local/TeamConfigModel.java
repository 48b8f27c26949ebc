/*
 * Realm model for one league's team settings: the league key, two team ids and a mute flag for
 * each, read and written through plain getters and setters. getLogo builds a team image URL from
 * the CDN host, the stored league and a given team id. Gson fills muteTeam1 and muteTeam2 from the
 * snake_case keys named in their annotations.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class TeamConfigModel implements RealmModel {

    /**
     * Strings equal to the field names team1 and team2, for code that refers to those fields by
     * name.
     */
    public  static final String TEAM_1_FIELD = "team1";
    public static final String TEAM_2_FIELD = "team2";

    public String league;
    public Integer team1;
    public Integer team2;
    @SerializedName("mute_team1")
    public Boolean muteTeam1;
    @SerializedName("mute_team2")
    public Boolean muteTeam2;

    public String getLeague() {
        return league;
    }

    public String getLogo(Integer teamId) {
        // Fills the pattern host/image/league/team/id.png, so league "eredivisie" with id 12 gives
        // a path ending in /image/eredivisie/team/12.png; a null league or id is printed as
        // "null", because String.format writes null arguments that way.
        return String.format("%s/image/%s/team/%d.png", NetworkModule.cdnHost("https://cdn.scores.example/"), getLeague(), teamId);
    }

    public Boolean getMuteTeam1() {
        return muteTeam1;
    }

    public Boolean getMuteTeam2() {
        return muteTeam2;
    }

    public Integer getTeam1() {
        return team1;
    }

    public Integer getTeam2() {
        return team2;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setMuteTeam1(Boolean muteTeam1) {
        this.muteTeam1 = muteTeam1;
    }

    public void setMuteTeam2(Boolean muteTeam2) {
        this.muteTeam2 = muteTeam2;
    }

    public void setTeam1(Integer team1) {
        this.team1 = team1;
    }

    public void setTeam2(Integer team2) {
        this.team2 = team2;
    }

    /**
     * Field accessors as Realm's bytecode enhancer adds them to a model; MatchRepository reads
     * through them.
     */
    public String realmGet$league() {
        return league;
    }

    public Integer realmGet$team1() {
        return team1;
    }

    public Integer realmGet$team2() {
        return team2;
    }
}
