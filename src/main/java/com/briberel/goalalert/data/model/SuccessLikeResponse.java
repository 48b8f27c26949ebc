/*
 * Response carrying a status, two like counts and a message.
 */
package com.briberel.goalalert.data.model;

public class SuccessLikeResponse {
    public int status;
    public int likes;
    public int likes_count;
    public String message;
}
