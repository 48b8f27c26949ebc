/*
 * Holds one ranking entry with a goal count, a seq number, a league, a name, an image and an
 * owning team, read from JSON by Gson and stored by Realm. It implements RealmModel rather than
 * extending RealmObject. Each getter and setter passes through its realmGet$/realmSet$ method, so
 * a Realm proxy can serve stored values. Only teamId and teamName carry @SerializedName, which
 * maps the JSON keys team_id and team_name. The other fields use their own names as keys under
 * Gson's default naming.
 */
package com.briberel.goalalert.data.local;

import com.google.gson.annotations.SerializedName;

import io.realm.com_briberel_goalalert_data_local_RankingModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

public class RankingModel implements RealmModel, com_briberel_goalalert_data_local_RankingModelRealmProxyInterface {
    /**
     * id and teamId are separate fields with separate accessors. id is read from the JSON key id,
     * and teamId comes from team_id.
     */
    private int goals;
    private long id;
    private String image;
    private String league;
    private String name;
    private int seq;
    @SerializedName("team_id")
    private long teamId;

    @SerializedName("team_name")
    private String teamName;

    /**
     * Realm needs this public no-argument constructor, and all fields start at zero or null until
     * set.
     */
    public RankingModel() {
        // Realm proxies set up their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getGoals() {
        return realmGet$goals();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImage() {
        return realmGet$image();
    }

    public String getLeague() {
        return realmGet$league();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getSeq() {
        return realmGet$seq();
    }

    public long getTeamId() {
        return realmGet$teamId();
    }

    public String getTeamName() { return realmGet$teamName(); }

    public void setGoals(int goals) {
        realmSet$goals(goals);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public void setLeague(String league) {
        realmSet$league(league);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setSeq(int seq) {
        realmSet$seq(seq);
    }

    public void setTeamId(long teamId) {
        realmSet$teamId(teamId);
    }

    public void setTeamName(String teamName) {
        realmSet$teamName(teamName);
    }

    /**
     * These accessor bodies are the only place the fields are read or written directly. The public
     * getters and setters call them, so changing a field means changing its pair here too.
     */
    @Override
    public int realmGet$goals() {
        return goals;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$league() {
        return league;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$seq() {
        return seq;
    }

    @Override
    public long realmGet$teamId() {
        return teamId;
    }

    @Override
    public String realmGet$teamName() {
        return teamName;
    }

    public void realmSet$goals(int value) {
        goals = value;
    }

    public void realmSet$id(long value) {
        id = value;
    }

    public void realmSet$image(String value) {
        image = value;
    }

    public void realmSet$league(String value) {
        league = value;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public void realmSet$seq(int value) {
        seq = value;
    }

    public void realmSet$teamId(long value) {
        teamId = value;
    }

    public void realmSet$teamName(String value) {
        teamName = value;
    }
}
