package com.briberel.goalalert;

/**
 * Keys of push data, intent extras and analytics maps, request codes and fixed values. Where one
 * class writes a value and another reads it, both names hold the same key.
 */
public final class AppConstants {

    /**
     * Private and never called, so the class cannot be instantiated; it holds only static fields.
     */
    private AppConstants() {
    }

    /** Header "bundle" sent with every request. */
    public static final String bundleId = "com.briberel.goalalert";

    /** Prefix of the signed video-token secret; no key is shipped. */
    public static final String VIDEO_SECRET_PREFIX = "";

    /** Carrier added when FALLBACK_VALUE is set; none is made up. */
    public static final String DEFAULT_CARRIER = "";

    // Push data keys, also the extras of the notification intent that the splash screen reads.
    public static final String TYPE = "type";
    /**
     * PUSH_TYPE is the same key as TYPE, EXTRA_LEAGUE, EXTRA_LEAGUE_CODE and KEY_TYPE: all are
     * "type".
     */
    public static final String PUSH_TYPE = TYPE;
    public static final String MESSAGE = "message";
    public static final String PUSH_MESSAGE = MESSAGE;
    public static final String MSG_TYPE = "msg_type";
    public static final String PUSH_CHANNEL = MSG_TYPE;
    public static final String PUSH_ID = "push_id";
    public static final String MATCH_ID = "match_id";
    public static final String SCORE_ID = "score_id";
    public static final String TEAM_HOME_ID = "team_home_id";
    public static final String TEAM_AWAY_ID = "team_away_id";
    public static final String TIMESTAMP = "timestamp";
    public static final String ACTION = "action";
    public static final String PREVIEW = "preview";
    public static final String VERIFY = "verify";
    public static final String CATEGORY_ID = "category_id";

    // Routing extras from the splash screen and the push dialogs to the main screen, and its
    // arguments to the international videos screen.
    public static final String EVENT_ID = CATEGORY_ID;
    /**
     * These four names and EVENT_ID all resolve to "category_id". Putting two of them into one
     * Intent or Bundle keeps only the last value written.
     */
    public static final String EXTRA_EVENT_ID = CATEGORY_ID;
    public static final String EXTRA_VIDEO_ID = CATEGORY_ID;
    public static final String EXTRA_CATEGORY_ID = CATEGORY_ID;
    public static final String QUICK_START = "quick_start";
    /**
     * EXTRA_OPEN_VIDEO and QUICK_START are one key, so they cannot carry different values in one
     * intent.
     */
    public static final String EXTRA_OPEN_VIDEO = QUICK_START;
    /**
     * A league extra uses the same key as the push type, so setting one overwrites the other in
     * the same intent.
     */
    public static final String EXTRA_LEAGUE = TYPE;
    public static final String EXTRA_LEAGUE_CODE = TYPE;
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";

    // SyncService extras.
    public static final String PARAM_MSG = "param_msg";
    public static final String PARAM_MSG_TYPE = "param_msg_type";

    // Analytics map keys.
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_MATCH_ID = "matchid";

    // Request codes of the share targets.
    public static final int INSTAGRAM_REQUEST_CODE = 301;
    public static final int TWITTER_REQUEST_CODE = 302;
    public static final int FACEBOOK_MESSENGER_REQUEST_CODE = 303;
    public static final int WHATSAPP_REQUEST_CODE = 304;
}
