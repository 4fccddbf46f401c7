/*
 * Runs the ad-removal purchase when the buy button is tapped. On success it replaces the single
 * stored expiry date with one AD_FREE_DAYS ahead. Either outcome is reported in a centred custom
 * toast.
 */
package com.lanvotro.forhuman.openquotes;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import billing.StoreBilling;
import storage.ControlDatabaseHelper;

/**
 * Ad removal. A paid purchase stores an ad-expiry date (yyyyMMdd) AD_FREE_DAYS days from today in
 * adControlTable; LockScreenActivity hides the ad area while that date is today or later.
 */
public class BuyPointActivity extends Activity implements View.OnClickListener {

    static final int AD_FREE_DAYS = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buypoint);
        // Zero animations here and in finish() make the screen appear and leave without a
        // transition.
        overridePendingTransition(0, 0);
        findViewById(R.id.buy_button).setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        // Every key, back included, is reported as unhandled; back finishes the activity first.
        return false;
    }

    @Override
    public void onClick(View v) {
        String message;
        if (StoreBilling.purchase(this, "ad_remove")) {
            Calendar expiry = Calendar.getInstance();
            expiry.add(Calendar.DAY_OF_MONTH, AD_FREE_DAYS);
            // Formatting as yyyyMMdd and then parsing gives an integer whose order matches date
            // order, so a later date is always a larger number.
            int expiryDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(expiry.getTime()));
            ControlDatabaseHelper dbHelper = new ControlDatabaseHelper(this, "container", null, 3);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Clearing before inserting keeps exactly one row, so a second purchase counts 30 days
            // from today rather than from the old expiry.
            dbHelper.resetAdControl(database);
            dbHelper.insertAdControl(database, expiryDate);
            dbHelper.close();
            message = getString(R.string.buypoint_ok);
        } else {
            message = getString(R.string.buypoint_fail);
        }
        // The toast's view comes from toast_layout, with the message placed in its withfriend
        // TextView.
        View toast_layout = getLayoutInflater().inflate(
                R.layout.toast_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        ((TextView) toast_layout.findViewById(R.id.withfriend)).setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toast_layout);
        toast.show();
    }
}
