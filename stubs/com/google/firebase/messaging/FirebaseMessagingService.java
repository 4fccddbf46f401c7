/*
 * Stand-in for Firebase Cloud Messaging's service, whose server can't be had here: a plain
 * service whose onNewToken and onMessageReceived the app overrides.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
