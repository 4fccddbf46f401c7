/*
 * Stand-in for Google Mobile Ads' banner view; no ad service is reached here. loadAd(request)
 * "loads" by showing a plain grey placeholder of the ad size and telling the listener's
 * onAdLoaded(). destroy(), pause() and resume() have nothing to do.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private AdSize size;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is discarded; loadAd() succeeds without it, whereas the real SDK needs it to request
     * an ad.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
        if (listener != null) listener.onAdLoaded();
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(size.widthDp * density), widthMeasureSpec),
                resolveSize(Math.round(size.heightDp * density), heightMeasureSpec));
    }
}
