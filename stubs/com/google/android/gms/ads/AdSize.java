/*
 * Stand-in for Google Mobile Ads' banner size: getCurrentOrientationAnchoredAdaptiveBannerAdSize(
 * context, width) gives a banner of that width in dp and the standard banner height.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height is always 50 dp here, while the real SDK computes an adaptive height for the
        // device.
        return new AdSize(width, 50);
    }
}
