/*
 * Logging facade whose v, d, i, w, e and map methods all have empty bodies, so every call discards
 * its tag and message. Callers still build their arguments, such as the concatenated strings in
 * Global, before the call.
 */
package com.taldavia.themethod.utils;

import java.util.Map;

public class LogUtil {
    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;
    private static final int NOTHING = 6;

    // logging is switched off
    private static final int level = NOTHING;

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void map(String tag, Map<String, String> m) {
    }
}
