/*
 * Response with a count, a map of named Frame entries, and the e and video_id strings.
 */
package com.briberel.goalalert.data.model;

import java.util.LinkedHashMap;

public class VideoFrames {
    public int count;
    /**
     * A LinkedHashMap keeps entries in insertion order, so the map keeps the order in which the
     * JSON keys were read.
     */
    public LinkedHashMap<String, Frame> files;
    public String e;
    public String video_id;
}
