/*
 * Holds two permission flags that Gson reads from JSON keys, and passes them between Android
 * components as a Parcelable. writeToParcel writes goalWatchingAllowed first and
 * teamSwitchingllowed second, one byte each. The Parcel constructor must read them back in that
 * same order, or the two flags swap.
 */
package com.briberel.goalalert.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KnvbBekkerConfig implements Parcelable {

    @SerializedName("is_goal_watching_allowed")
    public boolean goalWatchingAllowed;

    @SerializedName("is_team_switching_allowed")
    public boolean teamSwitchingllowed;

    public boolean isGoalWatchingAllowed() {
        return goalWatchingAllowed;
    }

    public boolean isTeamSwitchingllowed() {
        return teamSwitchingllowed;
    }

    public void setGoalWatchingAllowed(boolean goalWatchingAllowed) {
        this.goalWatchingAllowed = goalWatchingAllowed;
    }

    public void setTeamSwitchingllowed(boolean teamSwitchingllowed) {
        this.teamSwitchingllowed = teamSwitchingllowed;
    }

    public KnvbBekkerConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as byte 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.goalWatchingAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.teamSwitchingllowed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel order: the first byte is goalWatchingAllowed, the second is
     * teamSwitchingllowed.
     */
    protected KnvbBekkerConfig(Parcel in) {
        this.goalWatchingAllowed = in.readByte() != 0;
        this.teamSwitchingllowed = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild the object through the protected constructor;
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<KnvbBekkerConfig> CREATOR = new Parcelable.Creator<KnvbBekkerConfig>() {
        @Override
        public KnvbBekkerConfig createFromParcel(Parcel source) {
            return new KnvbBekkerConfig(source);
        }

        @Override
        public KnvbBekkerConfig[] newArray(int size) {
            return new KnvbBekkerConfig[size];
        }
    };
}
