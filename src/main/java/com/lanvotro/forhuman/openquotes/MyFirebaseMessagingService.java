/*
 * Receives Firebase Cloud Messaging callbacks: each refreshed registration token is logged under
 * the MyFirebaseMsgService tag and passed to sendRegistrationToServer, and incoming messages
 * arrive in onMessageReceived.
 */
package com.lanvotro.forhuman.openquotes;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    //새로운 토큰이 생성될때 onNewToken 콜백이 호출됨
    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    private void sendRegistrationToServer(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
