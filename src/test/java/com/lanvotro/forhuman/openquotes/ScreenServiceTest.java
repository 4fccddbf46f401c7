/*
 * Tests ScreenService and the receivers it registers. start() stores basetimelong and runs create
 * plus one start command, as the system would. Tests then read the foreground notification, the
 * registered receivers or the service's message field, or broadcast SCREEN_OFF and read the
 * activity that was started. ScreenReceiver.lockActivityLaunched is static and keeps its value
 * between tests, so it is reset before each one.
 */
package com.lanvotro.forhuman.openquotes;

import static com.lanvotro.forhuman.openquotes.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ScreenServiceTest {

    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86_400_000L;

    @Before
    public void clearReceiverFlag() {
        ScreenReceiver.lockActivityLaunched = 0;
    }

    /** Starts the service as the system does, with basetimelong that many days ago. */
    private static ServiceController<ScreenService> start(long daysAgo) {
        // The extra minute keeps the elapsed time just past a whole number of days; daysAgo 0
        // shows as day 1.
        prefs().edit().putLong("basetimelong", System.currentTimeMillis() - daysAgo * DAY - 60_000).commit();
        // startCommand(0, 1) passes no flags and start id 1.
        return Robolectric.buildService(ScreenService.class).create().startCommand(0, 1);
    }

    private static boolean registered(Class<?> receiver, String action) {
        // Searches Robolectric's list of receivers registered at run time, matching both the
        // receiver type and an action in its filter.
        return shadowOf(app()).getRegisteredReceivers().stream().anyMatch(
                w -> receiver.isInstance(w.broadcastReceiver) && w.intentFilter.hasAction(action));
    }

    @Test
    public void startPostsForegroundNotificationAndRegistersReceivers() {
        ScreenService service = start(0).get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertEquals(app().getString(R.string.click_play),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(registered(ScreenReceiver.class, Intent.ACTION_SCREEN_OFF));
        assertTrue(registered(PackageReceiver.class, Intent.ACTION_PACKAGE_REPLACED));
        // 0 days elapsed gives the first day's message, with no year prefix.
        assertEquals("1일째 명언", service.message);
    }

    @Test
    public void dayQuoteFollowsTheYear() {
        // Traced from these values: day = daysAgo % 365 + 1 and year = daysAgo / 365 + 1, with a
        // prefix only from year 2. So 34 gives day 35, 365 gives year 2 day 1, 729 gives year 2
        // day 365, and 730 gives year 3 day 1. 1095 is year 4, which gives the famement_over text.
        assertEquals("35일째 명언", start(34).get().message);
        assertEquals("(2년차) 1일째 명언", start(365).get().message);
        assertEquals("(2년차) 365일째 명언", start(729).get().message);
        assertEquals("(3년차) 1일째 명언", start(730).get().message);
        assertEquals(app().getString(R.string.famement_over), start(1095).get().message);
    }

    @Test
    public void newbieGetsNotificationWithoutQuote() {
        // Newbie mode still posts the foreground notification but leaves message null.
        prefs().edit().putInt("run_newbie", 1).commit();
        ScreenService service = start(3).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNull(service.message);
    }

    @Test
    public void restartReRegistersTheScreenReceiver() {
        ServiceController<ScreenService> controller = start(0);
        // destroy() unregisters the screen receiver. Calling onStartCommand again on the same
        // instance, with start id 2, registers it once more.
        controller.destroy();
        assertFalse(registered(ScreenReceiver.class, Intent.ACTION_SCREEN_OFF));

        controller.get().onStartCommand(new Intent(), 0, 2);
        assertTrue(registered(ScreenReceiver.class, Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void screenOffOpensTheLockScreenOnce() {
        start(0);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();

        // The first screen-off moves onoffhelp from 0 to 1.
        assertEquals(1, prefs().getInt("onoffhelp", 0));
        Intent lock = shadowOf(app()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        // NEW_TASK is required because the activity is started from a receiver, not from an
        // activity.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, ScreenReceiver.lockActivityLaunched);
    }

    @Test
    public void todoModeOpensTheLockScreenOnlyWithTodos() {
        prefs().edit().putInt("todoRunControl", 1).putInt("onoffhelp", 2).commit();
        start(0);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(2, prefs().getInt("onoffhelp", 0));

        prefs().edit().putInt("todoSize", 3).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ScreenReceiver.lockActivityLaunched);
    }
}
