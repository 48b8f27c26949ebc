/*
 * Shared string constants that league fields are compared against.
 */
package com.briberel.goalalert.data.model;

public interface LeagueType {
    String JP = "jupilerleague";
    String KNV = "knvbbeker";
    String ER = "eredivisie";
    String DUTCH_WOMEN = "dutchwomen";
}
