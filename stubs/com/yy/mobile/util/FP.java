/*
 * Stand-in for the host app's functional helpers.
 */
package com.yy.mobile.util;

public class FP {

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
