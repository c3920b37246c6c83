// Stand-in for the ad SDK's logger: writes through android.util.Log, or to stderr where Log cannot run (a plain JVM).
package com.kwad.sdk.core.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    static void write(int priority, String tag, String msg, Throwable t) {
        String text = String.valueOf(msg) + (t == null ? "" : '\n' + Log.getStackTraceString(t));
        try {
            Log.println(priority, String.valueOf(tag), text);
        } catch (Throwable noAndroidLog) {
            System.err.println(tag + ": " + text);
        }
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void trace(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void printStackTrace(Throwable t) {
        write(Log.WARN, "KsAdSDK", "", t);
    }

    public static void printStackTraceOnly(Throwable t) {
        if (t != null) {
            t.printStackTrace();
        }
    }
}
