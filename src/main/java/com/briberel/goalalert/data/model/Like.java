/*
 * Gson fills score_id from the goal_id key; the other fields map by name.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;

public class Like {

    @SerializedName("goal_id")
    public long score_id;
    public boolean like;
    public int like_count;

}
