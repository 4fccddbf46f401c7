/*
 * Exercises LockScreenActivity end to end under Robolectric. Each test seeds preferences or the
 * container database, launches the activity, and checks the verse shown, the stored counters and
 * flags, the dialogs raised and the intents started. Launches within one test share the same
 * preferences and database. Several tests rely on that to step a counter through several launches.
 */
package com.lanvotro.forhuman.openquotes;

import static com.lanvotro.forhuman.openquotes.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    @Before
    public void clearReceiverFlag() {
        // The flag is static and outlives a test, so a value left by the screen-off test would
        // make the next launch skip ahead a verse.
        ScreenReceiver.lockActivityLaunched = 0;
    }

    private static String verse(LockScreenActivity activity) {
        return ((TextView) activity.findViewById(R.id.bibletext)).getText().toString();
    }

    private static String clipboard() {
        return ((ClipboardManager) app().getSystemService(ClipboardManager.class)).getText().toString();
    }

    @Test
    public void firstLaunchStoresFirstRunStateAndShowsVerseOnBlue() {
        // On a fresh install's first launch the launch counter starts at 1 and backgroundControl
        // defaults to 5, which shows as blue. Verse 1 appears, and test verse strings are the
        // number followed by 번 구절.
        LockScreenActivity activity = launch();

        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals(1, read("twoControlTable"));
        assertEquals(1, prefs().getInt("onecheck1", 0));
        assertEquals(1, prefs().getInt("run_newbie", 0));
        assertEquals(1004, prefs().getInt("noDieInt", 0));
        assertEquals(5, prefs().getInt("backgroundControl", 0));
        assertTrue(prefs().getLong("basetimelong", 0) > 0);
        assertEquals(app().getColor(R.color.background_blue),
                ((ColorDrawable) activity.findViewById(R.id.back1).getBackground()).getColor());
        assertEquals("1번 구절", verse(activity));
        // The daily remote-config refresh stores update_string's default.
        assertEquals(0, prefs().getInt("update_version_int", -1));
        // Once the daily refresh has run, replayday holds today's yyyyMMdd value.
        assertEquals(date(0), prefs().getInt("replayday", 0));
    }

    @Test
    public void previousAndNextWrapAtBothEnds() {
        LockScreenActivity activity = launch();
        View right = activity.findViewById(R.id.right_layout);
        View left = activity.findViewById(R.id.left_layout);

        // Trace: 1, right to 2, left to 1, left wraps to 1350 and is saved as biblenumber, then
        // right wraps back to 1.
        right.performClick();
        assertEquals("2번 구절", verse(activity));
        left.performClick();
        left.performClick();
        assertEquals("1350번 구절", verse(activity));
        assertEquals(1350, prefs().getInt("biblenumber", 0));
        right.performClick();
        assertEquals("1번 구절", verse(activity));
    }

    @Test
    public void eachPartShowsItsOwnVerse() {
        // Both sides of each part boundary are covered, so an off-by-one in a part's first verse
        // number shows up as wrong text or an index error.
        for (int number : new int[]{450, 451, 900, 901}) {
            prefs().edit().putInt("biblenumber", number).commit();
            assertEquals(number + "번 구절", verse(launch()));
        }
    }

    @Test
    public void screenOffLaunchAdvancesTheVerseOnce() {
        // The screen-off flag advances the stored 1350, which wraps to 1, and is then cleared, so
        // the second launch stays on 1.
        prefs().edit().putInt("biblenumber", 1350).commit();
        ScreenReceiver.lockActivityLaunched = 1;

        assertEquals("1번 구절", verse(launch()));
        assertEquals(0, ScreenReceiver.lockActivityLaunched);
        assertEquals("1번 구절", verse(launch()));
    }

    @Test
    public void copyPutsVerseOnClipboardAndToasts() {
        LockScreenActivity activity = launch();
        activity.findViewById(R.id.copylayout).performClick();

        // The clipboard gets the verse with lockscreenactivity_copy appended.
        assertEquals("1번 구절" + app().getString(R.string.lockscreenactivity_copy), clipboard());
        assertEquals(app().getString(R.string.lockscreenactivity_copy_finish), toastText());
    }

    @Test
    public void shareOpensChooserAndKeepsScreenOnNextLeave() {
        grantPermissions();
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity activity = controller.get();
        // Clears the intents started during setup, so the next one read is the chooser.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.sharelayout).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("1번 구절" + app().getString(R.string.lockscreenactivity_mentshare_ment),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // share_no_finish is set so that the user leave caused by the chooser does not finish the
        // lock screen.
        assertEquals(1, prefs().getInt("share_no_finish", 0));

        // The first leave consumes the flag, setting it back to 0, and keeps the activity; the
        // second leave finishes it.
        controller.userLeaving();
        assertFalse(activity.isFinishing());
        assertEquals(0, prefs().getInt("share_no_finish", 1));
        controller.userLeaving();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verseTapAndLongPressOfferCopyAndShare() {
        LockScreenActivity activity = launch();
        // A long press opens the R.array.copy list, and item 0 copies the verse with the copyshare
        // text appended.
        activity.findViewById(R.id.bibletext).performLongClick();
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(app().getResources().getStringArray(R.array.copy), list.getItems());
        list.clickOnItem(0);
        assertEquals("1번 구절" + app().getString(R.string.lockscreenactivity_copyshare_copyment), clipboard());
        assertEquals(app().getString(R.string.lockscreenactivity_copyshare_copyok), toastText());

        // A plain tap opens the same kind of list; item 1 starts the share chooser and sets
        // share_no_finish, as the share button does.
        activity.findViewById(R.id.bibletext).performClick();
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(1, prefs().getInt("share_no_finish", 0));
    }

    @Test
    public void settingsOpensMain1WithoutLeavingTheScreen() {
        LockScreenActivity activity = launch();
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.settingslayout).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main1.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from firing, so opening settings does
        // not count as the user leaving.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) != 0);
    }

    @Test
    public void reviewCounterCountsToFiftyThenAsks() {
        // Trace: 49 becomes 50 with no dialog, and the launch at 50 shows review_1. After No the
        // count reads 51, and the next launch makes it 52. From 89 the count reaches 90 silently,
        // the launch at 90 shows review_2, and No there sets 500.
        prefs().edit().putInt("reviewcount", 49).commit();
        launch();
        assertEquals(50, prefs().getInt("reviewcount", 0));
        assertNull(dialog(R.string.review_1_title));

        launch();
        AlertDialog first = dialog(R.string.review_1_title);
        click(first, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(51, prefs().getInt("reviewcount", 0));
        launch();
        assertEquals(52, prefs().getInt("reviewcount", 0));

        prefs().edit().putInt("reviewcount", 89).commit();
        launch();
        assertEquals(90, prefs().getInt("reviewcount", 0));
        assertNull(dialog(R.string.review_2_title));
        launch();
        click(dialog(R.string.review_2_title), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(500, prefs().getInt("reviewcount", 0));
    }

    @Test
    public void reviewYesOpensTheStoreListing() {
        // A count of 50 shows review_1 on this launch. Yes sets 500 and opens a VIEW intent whose
        // data ends with this app's package id.
        prefs().edit().putInt("reviewcount", 50).commit();
        LockScreenActivity activity = launch();
        shadowOf(activity).clearNextStartedActivities();
        click(dialog(R.string.review_1_title), AlertDialog.BUTTON_POSITIVE);

        assertEquals(500, prefs().getInt("reviewcount", 0));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.lanvotro.forhuman.openquotes"));
    }

    @Test
    public void surpriseDialogShowsOnceAfterFirstScreenOff() {
        // With onoffhelp unset no surprise dialog appears; when it is set to 1 the dialog shows
        // and the flag moves to 2.
        launch();
        assertNull(dialog(R.string.main_surprise_title));

        prefs().edit().putInt("onoffhelp", 1).commit();
        launch();
        assertNotNull(dialog(R.string.main_surprise_title));
        assertEquals(2, prefs().getInt("onoffhelp", 0));
    }

    @Test
    public void firstRunDialogAppliesTheChosenBackground() {
        // back_start_ok 1 marks a confirmed first-run picker choice. The launch shows main_first,
        // clears back_start_ok, sets one_help_gui and applies background 2 as the bergen colour.
        prefs().edit().putInt("back_start_ok", 1).putInt("backgroundControl", 2).putInt("onecheck1", 1).commit();
        LockScreenActivity activity = launch();

        assertNotNull(dialog(R.string.main_first_title));
        assertEquals(0, prefs().getInt("back_start_ok", 1));
        assertEquals(1, prefs().getInt("one_help_gui", 0));
        assertEquals(app().getColor(R.color.background_bergen),
                ((ColorDrawable) activity.findViewById(R.id.back1).getBackground()).getColor());
    }

    @Test
    public void launchCounterStopsAtHundredAndThenShowsBanner() {
        // Trace: 99 becomes 100 and the ad area stays at zero height. The next launch keeps 100,
        // puts an AdView in the container and collapses ad_pre instead.
        write("twoControlTable", 99);
        LockScreenActivity activity = launch();
        assertEquals(100, read("twoControlTable"));
        assertEquals(0, activity.findViewById(R.id.ad_view_container).getLayoutParams().height);

        activity = launch();
        assertEquals(100, read("twoControlTable"));
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(0, activity.findViewById(R.id.ad_pre).getLayoutParams().height);
    }

    @Test
    public void launchCounterSurvivesAnOlderDatabase() {
        // Builds the container database by hand with only twoControlTable, holding 41, at version
        // 2. Launching must keep that row, counting on to 42, and add an empty adControlTable.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("container"), null);
        old.execSQL("create table twoControlTable (name integer)");
        old.execSQL("insert into twoControlTable (name) values (41)");
        old.setVersion(2);
        old.close();

        launch();
        assertEquals(42, read("twoControlTable"));
        assertEquals(-1, read("adControlTable"));
    }

    @Test
    public void adExpiryDateDecidesTheBanner() {
        // With the counter at 100 the banner depends only on the expiry date. Today still hides
        // it, while yesterday shows it and resets the stored date to 0.
        write("twoControlTable", 100);
        write("adControlTable", date(0));
        LockScreenActivity activity = launch();
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(0, activity.findViewById(R.id.ad_view_container).getLayoutParams().height);

        write("adControlTable", date(-1));
        activity = launch();
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(0, read("adControlTable"));
    }

    @Test
    public void updatePromptOnlyForANewerVersion() {
        // A stored remote version of 1 raises no update prompt, while 2 does.
        prefs().edit().putInt("update_version_int", 1).commit();
        launch();
        assertNull(dialog(R.string.update_119_title));

        // replayday is set to today so that the daily refresh does not replace the 2 with
        // update_string's default.
        prefs().edit().putInt("update_version_int", 2).putInt("replayday", date(0)).commit();
        LockScreenActivity activity = launch();
        shadowOf(activity).clearNextStartedActivities();
        click(dialog(R.string.update_119_title), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionPromptsOpenTheirSettings() {
        LockScreenActivity activity = launch();
        // The first launch asks for POST_NOTIFICATIONS. The battery prompt and the overlay prompt
        // then each lead to their own settings screen.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).clearNextStartedActivities();

        click(dialog(R.string.main_permission_content2), AlertDialog.BUTTON_POSITIVE);
        Intent battery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The battery request names this package in a package: URI.
        assertEquals("package:" + app().getPackageName(), battery.getDataString());

        click(dialog(R.string.main_permission_content), AlertDialog.BUTTON_POSITIVE);
        // The overlay settings screen is started for a result, which the next test feeds back.
        Intent overlay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
    }

    @Test
    public void overlayResultPromptsAgainOrStartsTheBackgroundPicker() {
        LockScreenActivity activity = launch();
        click(dialog(R.string.main_permission_content), AlertDialog.BUTTON_POSITIVE);
        Intent overlay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A result while overlays are still refused shows the overlay prompt again; idle() lets
        // queued main-thread work run before the check.
        shadowOf(activity).receiveResult(overlay, 0, null);
        idle();
        assertNotNull(dialog(R.string.main_permission_content));

        // Once overlays are allowed, the same result starts backgroundactivity_start and sets
        // one_help_gui.
        ShadowSettings.setCanDrawOverlays(true);
        click(dialog(R.string.main_permission_content), AlertDialog.BUTTON_POSITIVE);
        overlay = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(overlay, 0, null);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(backgroundactivity_start.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, prefs().getInt("one_help_gui", 0));
    }

    @Test
    public void pauseStartsTheServiceOnlyWhenPlayIsOn() {
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
        // With playonoff unset, pausing starts ScreenService; once it is set to 1, pausing starts
        // nothing.
        controller.pause();
        assertEquals(ScreenService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        prefs().edit().putInt("playonoff", 1).commit();
        controller.resume().pause();
        // getNextStartedService removes what it returns, so null here means the second pause
        // started no service.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void backKeyFinishes() {
        LockScreenActivity activity = launch();
        // Back finishes the lock screen, unlike the first-run picker, which stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
