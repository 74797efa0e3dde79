/*
 * Stand-in for the host app's string helpers.
 */
package com.yy.mobile.util;

public class StringUtils {

    /**
     * 0 for null or anything that is not a whole number.
     */
    public static int safeParseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
