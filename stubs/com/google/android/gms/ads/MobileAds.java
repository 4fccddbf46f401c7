/*
 * Stand-in for Google Mobile Ads' entry point; no ad service is reached here. initialize(..) hands
 * an initialisation status to the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs synchronously here; the real SDK answers asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
