package com.briberel.goalalert.ui.splash;

/**
 * Analytics channels of the pushes the splash screen routes.
 */
final class ScoreCategories {

    private ScoreCategories() {
    }

    /**
     * The channel of an international-video push, the one its notification carries under
     * AppConstants.PUSH_CHANNEL; a start from the launcher shortcut carries none, so it is fixed here.
     */
    static String getVideoChannel() {
        // The same value for every call. Nothing from the push or intent is read here.
        return "vi";
    }
}
