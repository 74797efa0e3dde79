/*
 * Stand-in for the host app's basic configuration, set by the host at start-up.
 */
package com.yy.mobile.config;

import android.content.Context;

public class BasicConfig {

    private static final BasicConfig INSTANCE = new BasicConfig();
    private Context mAppContext;
    private boolean mDebuggable;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    public boolean isDebuggable() {
        return mDebuggable;
    }

    public void setDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
    }
}
