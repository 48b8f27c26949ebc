/*
 * getFullName joins the first and last name with a space; a null part prints as "null".
 */
package com.briberel.goalalert.data.model;

public class Ranking {
    public long id;

    public String first_name;
    public String last_name;
    public String image;
    public int amount;
    public long team_id;
    public String team;


    public String getFullName() {
        return first_name + " " + last_name;
    }
}
