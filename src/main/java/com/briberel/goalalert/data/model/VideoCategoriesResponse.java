/*
 * Response with a status, a message and a list of VideoCategoriesModel entries.
 */
package com.briberel.goalalert.data.model;

import com.briberel.goalalert.data.local.VideoCategoriesModel;

import java.util.List;

public class VideoCategoriesResponse {
    public int status;
    public String message;
    public List<VideoCategoriesModel> categories;
}
