/*
 * Stand-in for the host app's logger: prints each line, formatting printf-style when arguments are given.
 */
package com.yy.mobile.util.log;

public class MLog {

    public static void info(String tag, String msg, Object... args) {
        print("I", tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        print("W", tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        print("E", tag, msg, args);
    }

    private static void print(String level, String tag, String msg, Object[] args) {
        System.out.println(level + "/" + tag + ": " + (args.length > 0 ? String.format(msg, args) : msg));
    }
}
