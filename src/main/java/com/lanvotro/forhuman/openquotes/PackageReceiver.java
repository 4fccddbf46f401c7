/*
 * Restores the play setting after the app is updated. On ACTION_MY_PACKAGE_REPLACED it reads
 * "playonoff" from the "my" preferences. A value of 0 starts ScreenService, using
 * startForegroundService on Android 8.0 and later, and a value of 1 stops it. Any other action or
 * stored value does nothing, and both fields are reloaded on each broadcast before use.
 */
package com.lanvotro.forhuman.openquotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

public class PackageReceiver extends BroadcastReceiver {
    int playOnOffState = 0; //1=>off
    //SharedPreference를 사용하고 값을 적용시키는데 필요하다.
    private SharedPreferences prefs = null;

    // 앱이 업데이트되면 재생 설정에 맞춰 서비스를 시작하거나 멈춤.
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {

            prefs = context.getSharedPreferences("my", Context.MODE_PRIVATE);
            playOnOffState = prefs.getInt("playonoff", 0);
            if(playOnOffState == 0) {
                Intent serviceIntent = new Intent(context.getApplicationContext(), ScreenService.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.getApplicationContext().startForegroundService(serviceIntent);
                }else{
                    context.getApplicationContext().startService(serviceIntent);
                }
            }else if(playOnOffState == 1){
                Intent serviceIntent = new Intent(context.getApplicationContext(), ScreenService.class);
                context.getApplicationContext().stopService(serviceIntent);
            }
        }
	}
}
