/*
 * Stand-in for the app store's billing service, which can't be had here. It is not a purchase
 * flow: every purchase answers unpaid, unless a test has called setPaidForTest(true).
 */
package billing;

import android.app.Activity;

public final class StoreBilling {
    private static boolean paid;

    private StoreBilling() {
    }

    /** Returns whether the store reports productId as paid for. */
    public static boolean purchase(Activity activity, String productId) {
        return paid;
    }

    /** For tests only: makes later purchases answer paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }
}
