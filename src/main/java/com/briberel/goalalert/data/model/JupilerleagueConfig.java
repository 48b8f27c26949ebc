/*
 * League-level switches for goal watching and team switching, which Gson reads from the snake_case
 * keys in the annotations and which can be passed between components as a Parcelable. Both flags
 * are false when their keys are missing from the JSON.
 */
package com.briberel.goalalert.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JupilerleagueConfig implements Parcelable {
    public static final Parcelable.Creator<JupilerleagueConfig> CREATOR = new Parcelable.Creator<JupilerleagueConfig>() {
        @Override
        public JupilerleagueConfig createFromParcel(Parcel source) {
            return new JupilerleagueConfig(source);
        }

        @Override
        public JupilerleagueConfig[] newArray(int size) {
            return new JupilerleagueConfig[size];
        }
    };
    @SerializedName("is_goal_watching_allowed")
    public boolean goalWatchingAllowed;
    @SerializedName("is_team_switching_allowed")
    public boolean teamSwitchingllowed;

    public boolean isGoalWatchingAllowed() {
        return goalWatchingAllowed;
    }

    public void setGoalWatchingAllowed(boolean goalWatchingAllowed) {
        this.goalWatchingAllowed = goalWatchingAllowed;
    }

    public boolean isTeamSwitchingllowed() {
        return teamSwitchingllowed;
    }

    public void setTeamSwitchingllowed(boolean teamSwitchingllowed) {
        this.teamSwitchingllowed = teamSwitchingllowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 for true and 0 for false, with goal watching first; the
        // Parcel constructor reads them in the same order.
        dest.writeByte(this.goalWatchingAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.teamSwitchingllowed ? (byte) 1 : (byte) 0);
    }

    /**
     * No-arg constructor for Gson and plain creation; both flags start false.
     */
    public JupilerleagueConfig() {
    }

    protected JupilerleagueConfig(Parcel in) {
        // Nonzero means true, so the values match the bytes that writeToParcel wrote.
        this.goalWatchingAllowed = in.readByte() != 0;
        this.teamSwitchingllowed = in.readByte() != 0;
    }
}
