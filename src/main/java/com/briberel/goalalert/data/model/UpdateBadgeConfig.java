/*
 * Request value holding a league and a badge count, both as strings and set only through the
 * constructor.
 */
package com.briberel.goalalert.data.model;

public class UpdateBadgeConfig {
    String league;
    String badgecount;

    public UpdateBadgeConfig(String league, String badgecount) {
        this.league = league;
        this.badgecount = badgecount;
    }
}
