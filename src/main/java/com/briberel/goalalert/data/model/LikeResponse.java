/*
 * Holds a match id, a like count and one Like per goal.
 */
package com.briberel.goalalert.data.model;

import java.util.List;

public class LikeResponse {
    public long match_id;
    public int like_count;
    public List<Like> goals;

}
