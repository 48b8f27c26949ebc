/*
 * Realm-persisted row of a league standings table, filled by Gson from JSON keys with the same
 * names; team_id is the primary key, so there is one row per team.
 */
package com.briberel.goalalert.data.local;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class StandModel implements RealmModel {

    @PrimaryKey
    public long team_id;
    public int position;
    public String name;
    public String short_name;
    public int won;
    public int drawn;
    public int lost;
    public int played;
    /**
     * The JSON key is a Java keyword, so the field is named _for and the annotation maps it back.
     */
    @SerializedName("for")
    public int _for;
    public int against;
    public int points;
}
