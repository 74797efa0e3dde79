/*
 * Stand-in for the host app's login state: the uid the host has logged in with, 0 before login.
 */
package com.yy.mobile.bizmodel.login;

public class LoginUtil {

    private static volatile long sUid;

    public static long getUid() {
        return sUid;
    }

    public static void setUid(long uid) {
        sUid = uid;
    }
}
