package com.lanvotro.forhuman.openquotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class ScreenReceiver extends BroadcastReceiver {
    static int lockActivityLaunched = 0;
    /**
     * Static, so it is shared by all receiver instances; a nonzero value skips the next checked
     * launch.
     */
    private static int lockActivityPending = 0;
    /**
     * Per-broadcast copies of stored values, reloaded on each screen-off.
     */
    int todoSize = 0;
    int todoRunControl = 0;
    int onOffHelp = 0;

    //SharedPreference를 사용하고 값을 적용시키는데 필요하다.
    private SharedPreferences prefs = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.e("ContentValues","스크린 온!!");
            prefs = context.getSharedPreferences("my", Context.MODE_PRIVATE);
            todoSize = prefs.getInt("todoSize", 0);
            onOffHelp = prefs.getInt("onoffhelp", 0);
            todoRunControl = prefs.getInt("todoRunControl", 0);
            // onoffhelp starts at 0 and is written as 1 on the first screen-off, so later
            // broadcasts read 1.
            if (onOffHelp == 0){
                onOffHelp = 1;
                prefs = context.getSharedPreferences("my", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("onoffhelp", onOffHelp);
                editor.apply();
            }
            //Prefs 가져오기는 여기까지.

            if(todoRunControl == 0) {
                //잠금화면적용
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (lockActivityPending == 0) {
                        //잠금화면은 무조건 한번만 실행되도록...
                        lockActivityLaunched = 1;
                        Intent mainIntent = new Intent(context.getApplicationContext(), LockScreenActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an activity.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(mainIntent);
                    }
                    // Cleared whether or not the launch was skipped, so one suppression lasts for
                    // only one screen-off.
                    lockActivityPending = 0;
                } else {
                    // Below Android 6.0, the launch ignores lockActivityPending and leaves it
                    // unchanged.
                    lockActivityLaunched = 1;
                    Intent mainIntent = new Intent(context.getApplicationContext(), LockScreenActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(mainIntent);
                }
            }else if(todoRunControl == 1){
                if(todoSize == 0){
                    return;//해야할 일이 없는 경우
                }
                //잠금화면적용
                if (lockActivityPending == 0) {
                    //잠금화면은 무조건 한번만 실행되도록...
                    Intent mainIntent = new Intent(context.getApplicationContext(), LockScreenActivity.class);
                    // Unlike the mode 0 branch, this path has no version check and does not set
                    // lockActivityLaunched.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(mainIntent);
                }
                lockActivityPending = 0;
            }
        }
    }
}
