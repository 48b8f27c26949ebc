/*
 * Gson target for a video list reply: a status, a message and the list of video models under data.
 */
package com.briberel.goalalert.data.model;

import com.briberel.goalalert.data.local.InternationalVideoModel;

import java.util.List;

public class InternationalVideoListResponse {

    public int status;
    public String message;
    public List<InternationalVideoModel> data;


}
