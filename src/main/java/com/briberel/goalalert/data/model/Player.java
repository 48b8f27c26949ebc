/*
 * Plain holder for one player's fields, with no methods or checks.
 */
package com.briberel.goalalert.data.model;

public class Player {
    public long id;
    public long birh_date;
    public int jersey_number;
    public String first_name;
    public String last_name;
    public String fullname;
    public String country;
    public String type;
}
