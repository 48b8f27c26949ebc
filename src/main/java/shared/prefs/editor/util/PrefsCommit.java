/*
 * Each call opens an editor, writes one key and commits synchronously on the calling thread; the
 * boolean that commit returns is dropped.
 */
package shared.prefs.editor.util;

import android.content.SharedPreferences;

/**
 * Writes one preference value and commits it at once.
 */
public final class PrefsCommit {

    private PrefsCommit() {
    }

    public static void commitBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void commitInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
