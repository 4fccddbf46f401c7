/*
 * Stand-in for Google Mobile Ads' banner view; no ad service is reached here. b(request) "loads"
 * by showing a plain grey placeholder of the ad size and telling the listener's n(). a(), c() and
 * d() (destroy, pause, resume) have nothing to do.
 */
package d2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class h_2 extends View {
    private c_2 listener;
    private g_2 size;
    private boolean loaded;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void setAdSize(g_2 size) {
        this.size = size;
    }

    public void b(f_2 request) {
        loaded = true;
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
        if (listener != null) listener.n();
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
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
