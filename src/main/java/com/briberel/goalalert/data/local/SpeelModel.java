/*
 * Holds a match listing with a league, a like count, a match id, a start value, both team ids and
 * both team names, filled by Gson from the annotated JSON keys and stored by Realm. Unlike
 * MatchModel, start is kept as a String rather than a Date, so no date parsing happens here. Only
 * league has a public getter and setter. The other fields are read through the public fields or
 * the realmGet$ methods.
 */
package com.briberel.goalalert.data.local;

import com.google.gson.annotations.SerializedName;

import io.realm.com_briberel_goalalert_data_local_SpeelModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

public class SpeelModel implements com_briberel_goalalert_data_local_SpeelModelRealmProxyInterface, RealmModel {

    public String league;
    public int likes;
    @SerializedName("match_id")
    public long matchId;
    public String start;
    @SerializedName("team1_id")
    public long team1;
    @SerializedName("team1_name")
    public String team1Name;
    @SerializedName("team2_id")
    public long team2;
    @SerializedName("team2_name")
    public String team2Name;

    /**
     * Realm needs this public no-argument constructor, and all fields start at zero or null.
     */
    public SpeelModel() {
        // Realm proxies set up their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getLeague() {
        return realmGet$league();
    }

    public void setLeague(String league) {
        realmSet$league(league);
    }

    /**
     * Each realmGet$/realmSet$ pair reads or writes one field directly. These methods implement
     * the proxy interface, so their names and types must match what that interface declares.
     */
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
    public String realmGet$start() {
        return start;
    }

    @Override
    public long realmGet$team1() {
        return team1;
    }

    @Override
    public String realmGet$team1Name() {
        return team1Name;
    }

    @Override
    public long realmGet$team2() {
        return team2;
    }

    @Override
    public String realmGet$team2Name() {
        return team2Name;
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

    public void realmSet$start(String value) {
        start = value;
    }

    public void realmSet$team1(long value) {
        team1 = value;
    }

    public void realmSet$team1Name(String value) {
        team1Name = value;
    }

    public void realmSet$team2(long value) {
        team2 = value;
    }

    public void realmSet$team2Name(String value) {
        team2Name = value;
    }
}
