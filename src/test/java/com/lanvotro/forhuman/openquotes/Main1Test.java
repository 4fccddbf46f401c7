/*
 * Robolectric tests of the Main1 settings screen. Each test builds Main1 through its whole
 * lifecycle, clicks one control, then checks what Main1 wrote to the "my" preferences. It also
 * checks how the control now looks, the toast, and which activity or service was started.
 * Preferences are written through TestSupport.prefs() and read back by a freshly launched
 * LockScreenActivity, so assertLockScreenText tests a setting from the click through to the lock
 * screen. Any preset preference must be committed before open(), because Main1 reads it while
 * being set up.
 */
package com.lanvotro.forhuman.openquotes;

import static com.lanvotro.forhuman.openquotes.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class Main1Test {

    /**
     * setup() runs create, start, resume and makes the window visible, so click listeners and the
     * initial highlight are in place when get() returns.
     */
    private static Main1 open() {
        return Robolectric.buildActivity(Main1.class).setup().get();
    }

    private static int backgroundRes(Main1 activity, int id) {
        // getCreatedFromResId gives the drawable resource the background was inflated from, so the
        // asserts compare resource ids rather than pixels.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Launches a new LockScreenActivity on every call so it re-reads the stored settings. sizeSp
     * is converted to pixels with the test display metrics, so 16 sp at density 1 is 16 px,
     * compared within 0.01 px.
     */
    private static void assertLockScreenText(float sizeSp, int gravity) {
        TextView verse = launch().findViewById(R.id.bibletext);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                app().getResources().getDisplayMetrics()), verse.getTextSize(), 0.01f);
        // The mask keeps only the horizontal bits, so any vertical gravity on the verse doesn't
        // affect the comparison.
        assertEquals(gravity, verse.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void textSizeChoiceIsStoredHighlightedAndUsedByTheLockScreen() {
        Main1 activity = open();
        TextView small = activity.findViewById(R.id.TextSmallButton);
        TextView middle = activity.findViewById(R.id.TextMiddleButton);
        TextView large = activity.findViewById(R.id.TextLargeButton);
        // With nothing stored, the middle button is the highlighted one; the later middle click
        // shows that middle means the value 0.
        assertEquals(Color.BLACK, middle.getCurrentTextColor());

        small.performClick();
        // Mapping traced by this test: small stores 1 and gives 16 sp, large stores 2 and gives 24
        // sp, middle stores 0 and gives 20 sp. The chosen button turns black and the others
        // translucent black.
        assertEquals(1, prefs().getInt("textsize", 0));
        assertEquals(Color.BLACK, small.getCurrentTextColor());
        assertEquals(Color.parseColor("#30000000"), middle.getCurrentTextColor());
        assertEquals(app().getString(R.string.setting_noti_replay_after_adjust), toastText());
        assertLockScreenText(16, Gravity.CENTER_HORIZONTAL);

        large.performClick();
        assertEquals(2, prefs().getInt("textsize", 0));
        assertEquals(Color.BLACK, large.getCurrentTextColor());
        assertLockScreenText(24, Gravity.CENTER_HORIZONTAL);

        middle.performClick();
        // The default of 2 proves that 0 was really written, not that the key is missing.
        assertEquals(0, prefs().getInt("textsize", 2));
        assertLockScreenText(20, Gravity.CENTER_HORIZONTAL);
    }

    @Test
    public void alignButtonsGetTheDrawablesTheCodeNames() {
        Main1 activity = open();
        // Alignment codes are center 0, left 1 and right 2. Each click puts the _on drawable on
        // the new choice and the _off drawable on the previous one.
        assertEquals(R.drawable.align_center_on, backgroundRes(activity, R.id.TextCenter));
        assertEquals(R.drawable.align_left_off, backgroundRes(activity, R.id.TextLeft));

        activity.findViewById(R.id.TextLeft).performClick();
        assertEquals(1, prefs().getInt("textalign", 0));
        assertEquals(R.drawable.align_left_on, backgroundRes(activity, R.id.TextLeft));
        assertEquals(R.drawable.align_center_off, backgroundRes(activity, R.id.TextCenter));
        // Size stays at 20 sp because textsize is never set in this test.
        assertLockScreenText(20, Gravity.LEFT);

        activity.findViewById(R.id.TextRight).performClick();
        assertEquals(2, prefs().getInt("textalign", 0));
        assertEquals(R.drawable.align_right_on, backgroundRes(activity, R.id.TextRight));
        assertEquals(R.drawable.align_left_off, backgroundRes(activity, R.id.TextLeft));
        assertLockScreenText(20, Gravity.RIGHT);

        activity.findViewById(R.id.TextCenter).performClick();
        // As above, the default of 2 proves that 0 was stored.
        assertEquals(0, prefs().getInt("textalign", 2));
        // Right was the previous choice, so it is the one switched off.
        assertEquals(R.drawable.align_right_off, backgroundRes(activity, R.id.TextRight));
    }

    @Test
    public void playSwitchStopsAndStartsTheServiceAndClearsTheLockSwitch() {
        // The play switch is checked when "playonoff" is 0 or absent, so 0 means playing and 1
        // means stopped. Presetting the lock flag makes both switches start checked.
        prefs().edit().putInt("lockscreenfrontback", 1).commit();
        Main1 activity = open();
        Switch play = activity.findViewById(R.id.playonoffswitch);
        Switch lock = activity.findViewById(R.id.lockscreenfrontbackswitch);
        assertTrue(play.isChecked());
        assertTrue(lock.isChecked());

        play.performClick();
        // Turning play off stores 1, clears the lock flag and unchecks the lock switch. It also
        // stops ScreenService.
        assertEquals(1, prefs().getInt("playonoff", 0));
        assertEquals(0, prefs().getInt("lockscreenfrontback", 1));
        assertFalse(lock.isChecked());
        // getNextStoppedService removes the entry it returns from Robolectric's queue, so each
        // stop is seen only once.
        assertEquals(ScreenService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        // The second click checks play again: it stores 0, starts ScreenService and shows the
        // adjust-ok toast.
        play.performClick();
        assertEquals(0, prefs().getInt("playonoff", 1));
        assertEquals(ScreenService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(app().getString(R.string.setting_noti_adjust_ok), toastText());
    }

    @Test
    public void lockSwitchShowsHelpAndForcesPlayOn() {
        // Play is stored as stopped so the test can see the lock switch force it back on.
        prefs().edit().putInt("playonoff", 1).commit();
        Main1 activity = open();
        Switch play = activity.findViewById(R.id.playonoffswitch);
        assertFalse(play.isChecked());

        ((View) activity.findViewById(R.id.lockscreenfrontbackswitch)).performClick();
        assertEquals(1, prefs().getInt("lockscreenfrontback", 0));
        assertEquals(0, prefs().getInt("playonoff", 1));
        assertTrue(play.isChecked());
        // Turning the lock switch on also starts ScreenService and shows the lock help dialog. The
        // toast appears only after the dialog's positive button is pressed.
        assertNotNull(shadowOf(app()).getNextStartedService());

        click(dialog(R.string.lockhelp_title), AlertDialog.BUTTON_POSITIVE);
        assertEquals(app().getString(R.string.setting_noti_adjust_ok), toastText());
    }

    @Test
    public void aboutShowsTheDayCountAndItsDialog() {
        // The base time is 2 days and 1 minute ago, which the screen shows as day 3: whole days
        // elapsed plus one. The extra minute keeps the elapsed time past the 2-day mark.
        prefs().edit().putLong("basetimelong", System.currentTimeMillis() - 2 * 86_400_000L - 60_000).commit();
        Main1 activity = open();
        TextView about = activity.findViewById(R.id.startandend_text);
        assertTrue(about.getText().toString().endsWith("오늘은 3일째"));

        about.performClick();
        // dialog(String) matches either the title or the message, so a dialog with this text in
        // either place is found.
        assertNotNull(dialog("MINUS to ZERO"));
    }

    @Test
    public void rowsOpenReviewShareBackgroundAndAdRemoval() {
        Main1 activity = open();
        activity.findViewById(R.id.ReviewLayout).performClick();
        // getNextStartedActivity pops intents in start order, so each row's intent is read right
        // after its click.
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        // The store link ends with the app's own package id.
        assertTrue(review.getDataString().endsWith("id=com.lanvotro.forhuman.openquotes"));

        activity.findViewById(R.id.TogetherLayout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, whose wrapped intent carries the share text from
        // resources.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app().getString(R.string.setting_information_share_main_ment),
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.BackgroundSelect).performClick();
        assertEquals(backgroundactivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ADdeleteLayout).performClick();
        assertEquals(BuyPointActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.HelpLayout).performClick();
        // Under the default locale the help row starts nothing; helpOpensInKorean shows that under
        // "ko" it opens a view intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "ko")
    public void helpOpensInKorean() {
        Main1 activity = open();
        activity.findViewById(R.id.HelpLayout).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void newbieAndNoDieSettingsTrimTheScreen() {
        // Both flags are committed before open() because Main1 reads them while building its
        // layout.
        prefs().edit().putInt("run_newbie", 1).putInt("noDieInt", 1).commit();
        Main1 activity = open();

        // These rows are removed from the view tree, so findViewById gives null, while the
        // separator lines stay in place with their height set to 0.
        assertNull(activity.findViewById(R.id.playonoff_layout));
        assertNull(activity.findViewById(R.id.lockfrontback_title_layout));
        assertNull(activity.findViewById(R.id.lockfrontback_main_layout));
        assertEquals(0, activity.findViewById(R.id.set_line_1).getLayoutParams().height);
        assertEquals(0, activity.findViewById(R.id.lockfrontback_title_line_top).getLayoutParams().height);
        assertEquals(0, activity.findViewById(R.id.lockfrontback_title_line_bottom).getLayoutParams().height);
    }
}
