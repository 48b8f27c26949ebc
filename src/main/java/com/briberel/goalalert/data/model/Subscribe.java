/*
 * Response carrying a status, two team numbers, a message and a boolean mute flag per team.
 */
package com.briberel.goalalert.data.model;

public class Subscribe {
    public int status;
    public int team1;
    public int team2;
    public String message;
    public boolean mute_team1;
    public boolean mute_team2;
}
