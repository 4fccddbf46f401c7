/*
 * Stand-in for Firebase Cloud Messaging, whose server can't be had here: getInstance() gives the
 * instance, and getToken() a finished task holding a registration token made on this device, kept for the process.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // Already complete; the real task waits on the server.
        return Tasks.forResult(token);
    }
}
