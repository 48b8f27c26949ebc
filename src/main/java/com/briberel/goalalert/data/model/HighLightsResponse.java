/*
 * Gson target for one page of highlights: a total count, a next value and the list of matches.
 */
package com.briberel.goalalert.data.model;

import com.briberel.goalalert.data.local.HighLightsModel;

import java.util.List;

public class HighLightsResponse {

    public int total;
    public String next;
    public List<HighLightsModel> matches;

}
