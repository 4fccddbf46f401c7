/*
 * Taps the buy button once while unpaid and once while paid, checking the toast and the
 * adControlTable row each time.
 */
package com.lanvotro.forhuman.openquotes;

import static com.lanvotro.forhuman.openquotes.TestSupport.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import billing.StoreBilling;

@RunWith(RobolectricTestRunner.class)
public class BuyPointActivityTest {

    /**
     * The paid state is set through a static call, so it outlives this test unless it is cleared
     * here.
     */
    @After
    public void unpaid() {
        StoreBilling.setPaidForTest(false);
    }

    @Test
    public void unpaidStoresNothingAndPaidStoresTheExpiryDate() {
        BuyPointActivity activity = Robolectric.buildActivity(BuyPointActivity.class).setup().get();
        activity.findViewById(R.id.buy_button).performClick();
        assertEquals(app().getString(R.string.buypoint_fail), toastText());
        // In this check, -1 from read stands for an empty table: a failed purchase writes no row.
        assertEquals(-1, read("adControlTable"));

        StoreBilling.setPaidForTest(true);
        activity.findViewById(R.id.buy_button).performClick();
        assertEquals(app().getString(R.string.buypoint_ok), toastText());
        // Uses the same day offset that BuyPointActivity adds, read back as the yyyyMMdd integer.
        assertEquals(date(BuyPointActivity.AD_FREE_DAYS), read("adControlTable"));
    }
}
