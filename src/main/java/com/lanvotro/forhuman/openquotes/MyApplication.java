package com.lanvotro.forhuman.openquotes;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context is attached before this is passed to MultiDex.install.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
