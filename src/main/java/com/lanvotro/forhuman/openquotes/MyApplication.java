package com.lanvotro.forhuman.openquotes;

import android.content.Context;

public class MyApplication extends k0.b_2 {

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context is attached before this is passed to k0.a_2.l.
        super.attachBaseContext(base);
        k0.a_2.l(MyApplication.this);
    }
}
