/*
 * Drives the two background pickers under Robolectric and checks what they store in the
 * backgroundControl preference and how they show it. backgroundactivity saves every tap at once
 * and moves a check-mark drawable to the tapped slot. backgroundactivity_start asks for
 * confirmation in a styled dialog, and only on the positive button does it store the choice and
 * finish.
 */
package com.lanvotro.forhuman.openquotes;

import static com.lanvotro.forhuman.openquotes.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {

    /**
     * Check-mark views are indexed by slot, so an array index equals the stored backgroundControl
     * value.
     */
    private static final int[] MARKS = {R.id.backgroundSelectImage0, R.id.backgroundSelectImage1,
            R.id.backgroundSelectImage2, R.id.backgroundSelectImage3, R.id.backgroundSelectImage4,
            R.id.backgroundSelectImage5, R.id.backgroundSelectImage6, R.id.backgroundSelectImage7};

    /** The slot whose button has the check mark, or -1 when none has. */
    private static int markedSlot(Activity activity) {
        int marked = -1;
        for (int slot = 0; slot < MARKS.length; slot++) {
            // A slot counts as marked when its background was inflated from backcheck_white; if
            // several match, the highest slot wins.
            if (shadowOf(activity.findViewById(MARKS[slot]).getBackground()).getCreatedFromResId() == R.drawable.backcheck_white) {
                marked = slot;
            }
        }
        return marked;
    }

    @Test
    public void pickerSavesEachTapAndMarksTheSlot() {
        // Committed before the activity is built, so its onCreate reads 5.
        prefs().edit().putInt("backgroundControl", 5).commit();
        backgroundactivity activity = Robolectric.buildActivity(backgroundactivity.class).setup().get();
        assertEquals(5, markedSlot(activity));

        // Both a slot's layout and its image react to taps, and each is tried once here.
        activity.findViewById(R.id.backgroundSelectLayout3).performClick();
        assertEquals(3, prefs().getInt("backgroundControl", 0));
        assertEquals(3, markedSlot(activity));
        activity.findViewById(R.id.backgroundSelectImage7).performClick();
        assertEquals(7, prefs().getInt("backgroundControl", 0));
        assertEquals(7, markedSlot(activity));

        // Finishing keeps the last tap; there is no separate save step.
        activity.findViewById(R.id.backgroundFinishButton).performClick();
        assertEquals(app().getString(R.string.setting_noti_replay_after_adjust), toastText());
        assertTrue(activity.isFinishing());
        assertEquals(7, prefs().getInt("backgroundControl", 0));
    }

    @Test
    public void valuesEightToThirteenMarkNoSlot() {
        // Values past slot 7 leave every mark off, and slot 0 keeps the plain button colour
        // instead of a check drawable.
        for (int value = 8; value <= 13; value++) {
            prefs().edit().putInt("backgroundControl", value).commit();
            backgroundactivity activity = Robolectric.buildActivity(backgroundactivity.class).setup().get();
            assertEquals(-1, markedSlot(activity));
            assertEquals(app().getColor(R.color.background_select_button),
                    ((ColorDrawable) activity.findViewById(MARKS[0]).getBackground()).getColor());
        }
    }

    @Test
    public void firstRunPickerStoresOnlyAConfirmedChoice() {
        // No backgroundControl is preset, so the contains check below shows that cancelling stored
        // nothing.
        backgroundactivity_start activity = Robolectric.buildActivity(backgroundactivity_start.class).setup().get();
        activity.findViewById(R.id.backgroundSelectLayout2_start).performClick();
        AlertDialog dialog = dialog(R.string.start_background_content_2);
        TextView content = dialog.findViewById(android.R.id.message);
        // The confirmation uses the styled colours for its content, its positive button and its
        // window background.
        assertEquals(app().getColor(R.color.dialog_content), content.getCurrentTextColor());
        assertEquals(app().getColor(R.color.dialog_button),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(app().getColor(R.color.dialog_background),
                ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());

        // Cancelling stores nothing, and afterwards the back key leaves the picker open.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs().contains("backgroundControl"));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.backgroundSelectLayout6_start).performClick();
        // Confirming slot 6 stores it, sets back_start_ok to 1, which LockScreenActivity's
        // first-run dialog reads, and closes the picker.
        click(dialog(R.string.start_background_content_6), AlertDialog.BUTTON_POSITIVE);
        assertEquals(6, prefs().getInt("backgroundControl", 0));
        assertEquals(1, prefs().getInt("back_start_ok", 0));
        assertTrue(activity.isFinishing());
    }
}
