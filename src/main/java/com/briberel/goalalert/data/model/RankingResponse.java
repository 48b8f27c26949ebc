/*
 * getRanking returns the players list itself, which is null when absent.
 */
package com.briberel.goalalert.data.model;

import com.briberel.goalalert.data.local.RankingModel;

import java.util.List;

public class RankingResponse {
    public String next;
    public List<RankingModel> players;
    public int total;

    public List<RankingModel> getRanking() {
        return players;
    }

}
