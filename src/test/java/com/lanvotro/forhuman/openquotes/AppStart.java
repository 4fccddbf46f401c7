/*
 * Builds and resumes LockScreenActivity on a fresh Robolectric environment and lets queued
 * main-thread work run. It then reads the verse text and background colour from views. Finally it
 * composes one bitmap of the decor view with each visible AlertDialog drawn centred on top. Output
 * is only printed and written to a file, and nothing is asserted.
 */
package com.lanvotro.forhuman.openquotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README), not part of the test run: a fresh install's first launch of
 * LockScreenActivity, through MyApplication, under Robolectric. Prints what the screen shows and
 * saves its picture, with the open dialogs drawn over it, to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Advancing the paused main looper by one second runs work posted or delayed up to then,
        // so the screen is read in its settled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Application: " + activity.getApplication().getClass().getSimpleName());
        System.out.println("Verse: " + ((TextView) activity.findViewById(R.id.bibletext)).getText());
        int background = ((ColorDrawable) activity.findViewById(R.id.back1).getBackground()).getColor();
        // The mask drops the alpha byte, so 0xFF336699 prints as #336699.
        System.out.printf("Background: #%06X%n", background & 0xFFFFFF);

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        // The shown-dialog list may hold dialogs already dismissed, hence the isShowing check;
        // non-AlertDialogs are skipped because the title and message are read through the
        // AlertDialog shadow.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || !(dialog instanceof AlertDialog)) continue;
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle()
                    + " / " + shadowOf((AlertDialog) dialog).getMessage());
            View window = dialog.getWindow().getDecorView();
            // Saving and restoring keeps each dialog's translation from adding to the next one's.
            canvas.save();
            // Centres the dialog: a 1080-wide screen and a 900-wide dialog give an x offset of 90.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }
}
