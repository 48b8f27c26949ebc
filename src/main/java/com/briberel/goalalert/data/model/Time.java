/*
 * Pair of a long time value and a string tz, both public.
 */
package com.briberel.goalalert.data.model;

public class Time {
    public long time;
    public String tz;
}
