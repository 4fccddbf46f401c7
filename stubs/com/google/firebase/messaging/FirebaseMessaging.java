/*
 * Stand-in for Firebase Cloud Messaging, whose server can't be had here: f() gives the instance,
 * and i() a finished task holding a registration token made on this device, kept for the process.
 */
package com.google.firebase.messaging;

import java.util.UUID;

import b4.i_2;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging f() {
        return INSTANCE;
    }

    public i_2 i() {
        return new i_2(token, null);
    }
}
