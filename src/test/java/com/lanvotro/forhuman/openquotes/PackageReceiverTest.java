/*
 * Sends the app's package-replaced broadcast and checks that ScreenService is started when
 * "playonoff" is absent or 0, and stopped when it is 1. idle() runs the main looper so the
 * broadcast is delivered before the started and stopped service queues are read.
 */
package com.lanvotro.forhuman.openquotes;

import static com.lanvotro.forhuman.openquotes.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {

    @Test
    public void updateStartsOrStopsTheServicePerPlaySetting() {
        app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        idle();
        assertEquals(ScreenService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        prefs().edit().putInt("playonoff", 1).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        idle();
        // The start from the first broadcast was already removed from the queue at the earlier
        // check, so null here means the second broadcast started nothing.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(ScreenService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }
}
