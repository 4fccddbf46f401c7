/*
 * Stand-in for Google Mobile Ads' banner size: a(context, width) gives a banner of that width in
 * dp and the standard banner height.
 */
package d2;

import android.content.Context;

public class g_2 {
    final int widthDp;
    final int heightDp;

    private g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static g_2 a(Context context, int width) {
        return new g_2(width, 50);
    }
}
