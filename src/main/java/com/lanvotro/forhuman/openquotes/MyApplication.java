package com.lanvotro.forhuman.openquotes;

import android.content.Context;

public class MyApplication extends androidx.multidex.MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context is attached before this is passed to MultiDex.install.
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(MyApplication.this);
    }
}
