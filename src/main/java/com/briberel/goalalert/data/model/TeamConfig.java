/*
 * Per-team feature and message settings read from JSON with Gson, where each @SerializedName names
 * the JSON key for its field. The public no-argument constructor lets Gson create an empty
 * instance and fill the fields. The getters read the flags and message texts; setters exist only
 * for the watching and external-playback permission flags and team switching. Through a Parcel
 * only two flags survive: writeToParcel writes goalWatchingAllowed and teamSwitchingllowed, and
 * the Parcel constructor reads those back. Every other field leaves a Parcel at its default value
 * (false, 0 or null).
 */
package com.briberel.goalalert.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeamConfig implements Parcelable {
    public boolean enabled;
    /**
     * The Java name differs from the JSON key, so a search for one will not find the other.
     */
    @SerializedName("goal_external_playback_enabled")
    public boolean goalChromeCastAllowed;


    @SerializedName("goal_watching_allowed")
    public boolean goalWatchingAllowed;
    @SerializedName("team_switching_allowed")
    public boolean teamSwitchingllowed;
    @SerializedName("highlights_watching_allowed")
    public boolean highlightsWatchingAllowed;
    @SerializedName("highlight_show_empty_message")
    public boolean highlightShowEmptyMessage;
    /**
     * Highlight messages come in two parallel groups of text, number and URL: one under the
     * available keys and one under the empty keys. The show-empty and show-highlight flags sit
     * beside them.
     */
    @SerializedName("highlight_available_message")
    public String highlightAvailableMessage;
    @SerializedName("highlight_available_message_id")
    public int highlightAvailableMessageId;
    @SerializedName("highlight_available_message_url")
    public String highlightAvailableMessageUrl;
    @SerializedName("highlight_show_highlight_message")
    public boolean highlightShowHighlightMessage;
    @SerializedName("highlight_empty_message")
    public String highlightEmptyMessage;
    @SerializedName("highlight_empty_message_id")
    public int highlightEmptyMessageId;
    @SerializedName("highlight_empty_message_url")
    public String highlightEmptyMessageUrl;
    @SerializedName("highlights_external_playback_enabled")
    public boolean highlightsChromeCastAllowed;
    @SerializedName("interview_watching_allowed")
    public boolean interviewWatchingAllowed;

    /**
     * This getter sits above its field, but it reads the interview_watching_allowed value declared
     * just before it.
     */
    public boolean isInterviewWatchingAllowed() {
        return interviewWatchingAllowed;
    }

    @SerializedName("interview_external_playback_enabled")
    public boolean interviewChromeCastAllowed;

    /**
     * General message group, made of text, number, URL and a show flag, read through getMessage,
     * getMessageId, getMessageUrl and isShowMessage.
     */
    @SerializedName("message")
    public String message;


    @SerializedName("message_id")
    public int messageId;
    @SerializedName("message_url")
    public String messageUrl;
    @SerializedName("show_message")
    public boolean showMessage;

    /**
     * Gson calls this constructor and then sets the fields by reflection; any key missing from the
     * JSON leaves its field at the Java default.
     */
    public TeamConfig() {
    }

    public String getMessage() {
        return message;
    }



    public int getMessageId() {
        return messageId;
    }



    public String getMessageUrl() {
        return messageUrl;
    }



    public boolean isShowMessage() {
        return showMessage;
    }



    public String getHighlightAvailableMessage() {
        return highlightAvailableMessage;
    }



    public int getHighlightAvailableMessageId() {
        return highlightAvailableMessageId;
    }



    public String getHighlightAvailableMessageUrl() {
        return highlightAvailableMessageUrl;
    }



    public String getHighlightEmptyMessage() {
        return highlightEmptyMessage;
    }



    public int getHighlightEmptyMessageId() {
        return highlightEmptyMessageId;
    }



    public String getHighlightEmptyMessageUrl() {
        return highlightEmptyMessageUrl;
    }



    public boolean isHighlightShowEmptyMessage() {
        return highlightShowEmptyMessage;
    }

    public boolean isHighlightShowHighlightMessage() {
        return highlightShowHighlightMessage;
    }



    public boolean isHighlightsChromeCastAllowed() {
        return highlightsChromeCastAllowed;
    }



    public boolean isHighlightsWatchingAllowed() {
        return highlightsWatchingAllowed;
    }



    public boolean isGoalChromeCastAllowed() {
        return goalChromeCastAllowed;
    }



    public boolean isGoalWatchingAllowed() {
        return goalWatchingAllowed;
    }

    public boolean isInterviewChromeCastAllowed() {
        return interviewChromeCastAllowed;
    }


    public boolean isTeamSwitchingllowed() {
        return teamSwitchingllowed;
    }



    public void setGoalChromeCastAllowed(boolean goalChromeCastAllowed) {
        this.goalChromeCastAllowed = goalChromeCastAllowed;
    }



    public void setGoalWatchingAllowed(boolean goalWatchingAllowed) {
        this.goalWatchingAllowed = goalWatchingAllowed;
    }

    public void setHighlightsChromeCastAllowed(boolean highlightsChromeCastAllowed) {
        this.highlightsChromeCastAllowed = highlightsChromeCastAllowed;
    }

    public void setHighlightsWatchingAllowed(boolean highlightsWatchingAllowed) {
        this.highlightsWatchingAllowed = highlightsWatchingAllowed;
    }

    public void setInterviewChromeCastAllowed(boolean interviewChromeCastAllowed) {
        this.interviewChromeCastAllowed = interviewChromeCastAllowed;
    }

    public void setInterviewWatchingAllowed(boolean interviewWatchingAllowed) {
        this.interviewWatchingAllowed = interviewWatchingAllowed;
    }

    public void setTeamSwitchingllowed(boolean teamSwitchingllowed) {
        this.teamSwitchingllowed = teamSwitchingllowed;
    }





    /**
     * The platform calls createFromParcel, which sends the Parcel to the protected constructor
     * below.
     */
    public static final Creator<TeamConfig> CREATOR = new Creator<TeamConfig>() {
        @Override
        public TeamConfig createFromParcel(Parcel in) {
            return new TeamConfig(in);
        }

        @Override
        public TeamConfig[] newArray(int size) {
            return new TeamConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, in this order; the Parcel constructor must
        // read them back in the same order.
        dest.writeByte((byte) (goalWatchingAllowed ? 1 : 0));
        dest.writeByte((byte) (teamSwitchingllowed ? 1 : 0));
    }

    protected TeamConfig(Parcel in) {
        // A byte of 1 becomes true and 0 becomes false; any other nonzero byte also reads as true.
        goalWatchingAllowed = in.readByte() != 0;
        teamSwitchingllowed = in.readByte() != 0;
    }
}
