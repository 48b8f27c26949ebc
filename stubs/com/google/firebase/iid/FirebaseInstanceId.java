package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId: the push token is made on the device, a random UUID
 * kept in the app's SharedPreferences, so the same install keeps its token.
 */
public class FirebaseInstanceId {
    private static final String PREFS = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The instance of the running application (Firebase finds it without being handed a context). */
    public static FirebaseInstanceId getInstance() {
        // A new object on each call, unlike Firebase's single instance; all of them share one
        // preferences file.
        return new FirebaseInstanceId(ActivityThread.currentApplication());
    }

    /** The token task; the token is made on first use and kept. */
    public Task<InstanceIdResult> getInstanceId() {
        String token = prefs.getString(KEY_TOKEN, null);
        return Task.forResult(new InstanceIdResult(token != null ? token : renewToken()));
    }

    /**
     * Makes and keeps a new token, as Firebase does when it rotates one; a test hands the result
     * to the messaging service's onNewToken, as Firebase would.
     */
    public String renewToken() {
        String token = UUID.randomUUID().toString();
        prefs.edit().putString(KEY_TOKEN, token).apply();
        return token;
    }
}
