/*
 * Response with a status, two team numbers, a message and per-team mute values held as strings.
 * The two isTeam…Muted methods turn those strings into booleans.
 */
package com.briberel.goalalert.data.model;

import android.text.TextUtils;

public class UpdateResponse {

    public int status;
    public int team1;
    public int team2;
    public String message;
    public String mute_team1;
    public String mute_team2;


    /**
     * Returns true only for the exact string "t"; null, empty, "T" or "true" all give false. The
     * isEmpty check runs first, so equals is never called on null.
     */
    public boolean isTeamTwoMuted() {
        if (!TextUtils.isEmpty(mute_team2) && mute_team2.equals("t")) {
            return true;

        }
        return false;
    }


    public boolean isTeamOneMuted() {
        if (!TextUtils.isEmpty(mute_team1) && mute_team1.equals("t")) {
            return true;

        }
        return false;
    }
}
