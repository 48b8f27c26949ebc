/*
 * Orders matches by start time, earliest first, through the static FINISHED comparator. Each
 * comparison parses both start strings with yyyy-MM-dd'T'HH:mm:ss.
 */
package com.briberel.goalalert.data.model;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class MatchComparator {


    public static Comparator<Match> FINISHED = new Comparator<Match>() {
        public int compare(Match object1, Match object2) {
            // Both dates stay null if parsing fails. If object1 fails to parse, object2 is never
            // parsed.
            Date date1 = null;
            Date date2 = null;
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                date1 = fmt.parse(object1.start);
                date2 = fmt.parse(object2.start);
            } catch (Exception e) {
                // The message is null when start is null, so it is logged as a string.
                Log.e("MatchComparator", String.valueOf(e.getMessage()));
            }
            // ## Ascending order
            if (date1 != null && date2 != null) {
                // For example, 12:00 against 15:00 on the same day returns -1.
                if (date1.getTime() < date2.getTime())
                    return -1;
                else if (date1.getTime() > date2.getTime())
                    return 1;
                else
                    return 0;
            } else {
                // If either date is missing, the pair counts as equal and 0 is returned.
                Log.e("MatchComparator", " dates  == null");
                return 0;
            }
        }
    };
}
