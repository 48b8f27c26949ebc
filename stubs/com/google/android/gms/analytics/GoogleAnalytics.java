package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Stand-in for Google Analytics' GoogleAnalytics: makes trackers whose hits are kept in memory and
 * never sent. A tracker's id is given, or read from an XML resource holding a string named
 * "ga_trackingId" (the tracker configuration file).
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new GoogleAnalytics(app);
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public Tracker newTracker(int configResId) {
        // Only ga_trackingId is read from the file; Google Analytics also applies the other
        // tracker settings it holds.
        return new Tracker(readTrackingId(configResId));
    }

    /** No activity hits are made automatically here, so a stop has nothing to end. */
    public void reportActivityStop(Activity activity) {
    }

    private String readTrackingId(int configResId) {
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    return parser.nextText().trim();
                }
            }
            return null;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable tracker configuration " + configResId, e);
        } finally {
            parser.close();
        }
    }
}
