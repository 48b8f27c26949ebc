/*
 * Response wrapper holding a count, a next value and a list of SpeelModel entries; the getter and
 * setter pass the list reference through unchanged.
 */
package com.briberel.goalalert.data.model;

import com.briberel.goalalert.data.local.SpeelModel;

import java.util.List;

public class SpeelResponse {

    public int total;

    public String next;

    public List<SpeelModel> matches;

    public List<SpeelModel> getMatches() {
        return matches;
    }

    public void setMatches(List<SpeelModel> matches) {
        this.matches = matches;
    }
}
