/*
 * Stand-in for the host app's preference store, kept in memory.
 */
package com.yy.mobile.util.pref;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonPref {

    private static final CommonPref INSTANCE = new CommonPref();
    private final Map<String, Integer> mInts = new ConcurrentHashMap<>();

    public static CommonPref instance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        return mInts.getOrDefault(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mInts.put(key, value);
    }
}
