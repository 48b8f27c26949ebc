/*
 * Integer codes for the video kinds: SCORE is 1, HIGHLIGHT is 2 and INTERVIEW is 3.
 */
package com.briberel.goalalert.data.model;

public interface VideoType {
    int SCORE = 1;
    int HIGHLIGHT = 2;
    int INTERVIEW = 3;
}
