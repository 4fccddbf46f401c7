/*
 * Stand-in for Firebase's app entry point, whose services can't be had here: p(Context) starts
 * Firebase by keeping the application context for the other Firebase stand-ins.
 */
package s4;

import android.content.Context;

public class d_2 {
    private static Context applicationContext;

    public static void p(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context applicationContext() {
        return applicationContext;
    }
}
