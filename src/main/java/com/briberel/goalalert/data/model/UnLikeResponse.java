/*
 * Response carrying a status, a like count, a message and a list of GoalLike entries, each holding
 * one goal_id.
 */
package com.briberel.goalalert.data.model;

import java.util.ArrayList;

public class UnLikeResponse {
    public int status;
    public int likes_count;
    public String message;
    public ArrayList<GoalLike> likes;

    public class GoalLike {
        public int goal_id;
    }
}
