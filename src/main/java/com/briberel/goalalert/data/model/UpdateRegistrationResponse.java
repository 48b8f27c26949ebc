/*
 * Response with a status, two team numbers, a message and per-team mute values stored as strings.
 */
package com.briberel.goalalert.data.model;

public class UpdateRegistrationResponse {
    public int status;
    public int team1;
    public int team2;
    public String message;
    public String mute_team1;
    public String mute_team2;
}
