/*
 * Gson target for a likes reply: a status code, a message and the list of likes under score_likes.
 */
package com.briberel.goalalert.data.model;

import java.util.List;

public class GetLikeResponse {

    public int status;
    public String message;
    public List<Like> score_likes;

}
