/*
 * Realm model pairing a league with a badge count, read from JSON where the count arrives under
 * the key "badgecount". The public getters go through the realmGet$ accessors rather than the
 * fields, so that a Realm-managed proxy overriding those accessors serves stored values.
 */
package com.briberel.goalalert.data.local;

import com.google.gson.annotations.SerializedName;

import io.realm.com_briberel_goalalert_data_local_BadgeModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

public class BadgeModel implements RealmModel, com_briberel_goalalert_data_local_BadgeModelRealmProxyInterface {
    String league;
    /**
     * Kept as a String, not a number, so callers needing a numeric count must parse it.
     */
    @SerializedName("badgecount")
    String badgeCount;

    public BadgeModel() {
        // a Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBadgeCount() {
        return realmGet$badgeCount();
    }

    public String getLeague() {
        return realmGet$league();
    }

    @Override
    public String realmGet$badgeCount() {
        return badgeCount;
    }

    @Override
    public String realmGet$league() {
        return league;
    }

    public void realmSet$badgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void realmSet$league(String league) {
        this.league = league;
    }

}
