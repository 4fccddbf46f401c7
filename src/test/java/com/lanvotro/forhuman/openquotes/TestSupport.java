/*
 * Static helpers shared by the app's tests. They reach the application and its "my" preferences,
 * launch LockScreenActivity, grant permissions and run the main looper. They also find shown
 * dialogs and the latest toast, and read or write the app's "container" SQLite database. Helpers
 * that cause posted work, launch() and click(), call idle() themselves, so callers can assert
 * right after.
 */
package com.lanvotro.forhuman.openquotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import storage.ControlDatabaseHelper;

/** Shared steps of the app's tests. */
final class TestSupport {
    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The tests assert on this file after clicks, so it must be the
        // same file the app writes its settings to.
        return app().getSharedPreferences("my", 0);
    }

    /** Launches the lock screen as the launcher does and lets its posted work run. */
    static LockScreenActivity launch() {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Idling after setup lets work the activity posted, up to one second ahead, run before
        // callers check its views.
        idle();
        return activity;
    }

    /** Grants the overlay permission and the battery exemption, so their prompts stay away. */
    static void grantPermissions() {
        ShadowSettings.setCanDrawOverlays(true);
        // Both settings are kept by Robolectric shadows, so the code under test sees them as
        // already granted.
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), true);
    }

    static void idle() {
        // idleFor moves the paused main looper's clock forward one second and runs everything due
        // by then; work posted further ahead stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The showing dialog with this title or content, or null. */
    static AlertDialog dialog(int textRes) {
        return dialog(app().getString(textRes));
    }

    static AlertDialog dialog(String text) {
        // getShownDialogs also lists dismissed dialogs, hence the isShowing check. String.valueOf
        // turns a null title or message into the text "null" instead of throwing. The first match
        // in list order is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && (text.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))
                    || text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    static void click(AlertDialog dialog, int button) {
        // idle() runs the work the button click posts, such as toasts and dismissal.
        dialog.getButton(button).performClick();
        idle();
    }

    static String toastText() {
        // Expects the latest toast to use a custom view containing R.id.withfriend; with no toast
        // shown, getLatestToast gives null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.withfriend)).getText().toString();
    }

    static SQLiteDatabase database() {
        // Each call opens a new connection, which the callers close with try-with-resources.
        return new ControlDatabaseHelper(app(), "container", null, 3).getWritableDatabase();
    }

    /** The last value in the table's name column, or -1 when it has no row. */
    static int read(String table) {
        // The table name is joined straight into the SQL, so it must be a known table name.
        // moveToLast picks the last row the query returns.
        try (SQLiteDatabase db = database(); Cursor cursor = db.rawQuery("select name from " + table, null)) {
            return cursor.moveToLast() ? cursor.getInt(0) : -1;
        }
    }

    static void write(String table, int value) {
        try (SQLiteDatabase db = database()) {
            // The value is bound as a parameter; only the table name is joined into the statement.
            db.execSQL("insert into " + table + " (name) values (?)", new Object[]{value});
        }
    }

    /** Today moved by days, as yyyyMMdd. */
    static int date(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so -1 on the first of a month gives
        // the last day of the month before. Calendar uses the default time zone.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()));
    }
}
