/*
 * Response with a status, the e and st strings, and a video link.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;

public class VideoUrl {
    public int status;
    /**
     * The JSON key video_url is stored in the field named video.
     */
    @SerializedName("video_url")
    public String video;
    public String e;
    public String st;
}
