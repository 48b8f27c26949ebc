/*
 * Holds a status, a message and a list of MutedStatus entries.
 */
package com.briberel.goalalert.data.model;

import java.util.List;

public class MutedCategoriesResponse {
    public int status;
    public String message;
    public List<MuteVideoCategoryResponse.MutedStatus> data;
}
