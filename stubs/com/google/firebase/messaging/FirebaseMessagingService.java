package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase messaging's FirebaseMessagingService: nothing connects to Firebase here; a
 * push is delivered by calling onMessageReceived on the created service (a test or the launcher
 * does so) and a new token by calling onNewToken. Subclasses override what they handle.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
