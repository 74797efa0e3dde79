package com.yy.mobile.util;

/**
 * Stand-in for the host app's functional helpers.
 */
public class FP {

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
