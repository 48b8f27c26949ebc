/*
 * Holds a match's video data: team ids, names and scores, status, start, and the goal and
 * interview lists as local models. Fields map by name, except the two highlight flags, which have
 * explicit JSON keys.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;
import com.briberel.goalalert.data.local.InterviewModel;
import com.briberel.goalalert.data.local.ScoreModel;

import java.util.Date;
import java.util.List;

public class MatchVideoResponse {
    public long match_id;
    public int likes;
    public String minute;
    public long team1_id;
    public String team1_name;
    public int team1_score;
    public long team2_id;
    public String team2_name;
    public int team2_score;
    public String status;
    public Date start;
    public boolean highlightsvideo;
    public List<ScoreModel> goals;
    public List<InterviewModel> interviews;

    /**
     * Gson reads the key highlights_watching_allowed into this field; if the key is absent, the
     * field stays false.
     */
    @SerializedName("highlights_watching_allowed")
    public boolean highlightsWatchingAllowed;

    @SerializedName("highlights_external_playback_enabled")
    public boolean highlightsWatchingExternalAllowed;

}
