/*
 * Stand-in for Google Mobile Ads' entry point; no ad service is reached here. a(..) hands an
 * initialisation status to the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

import j2.b_2;
import j2.c_2;

public class MobileAds {
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
