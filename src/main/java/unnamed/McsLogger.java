/*
 * A static wrapper around android.util.Log that can be switched on or off. Each level has its own
 * flag, and every message method checks that flag together with the master enable flag before
 * logging tagPrefix + separator + msg. The message goes under either the fixed "mcssdk---" tag or
 * a tag the caller gives. All flags and strings are public mutable statics shared across the
 * process, so a change made anywhere affects every later call. The two exception methods check
 * only errorEnable, and they skip the prefix.
 */
package unnamed;

import android.util.Log;

public class McsLogger {
    /**
     * Prefixes the message, not the tag: with the defaults, debug("x") logs "MCS-->x" under the
     * tag "mcssdk---".
     */
    public static String tagPrefix = "MCS";
    public final static String defaultTag = "mcssdk---";
    /**
     * Info and verbose start off while debug, warn and error start on, so only the latter three
     * print until the others are enabled.
     */
    public static boolean infoEnable = false;
    public static boolean debugEnable = true;
    public static boolean errorEnable = true;
    /**
     * Master switch, checked by every level method except errorException and errorWithThrowable.
     */
    public static boolean enable = true;
    public static boolean warnEnable = true;
    public static boolean verboseEnable = false;
    public static String separator = "-->";

    public McsLogger() {
    }

    public static void setTagPrefix(String tagPrefix) {
        McsLogger.tagPrefix = tagPrefix;
    }

    public static void verbose(String msg) {
        if (verboseEnable && enable) {
            Log.v("mcssdk---", tagPrefix + separator + msg);
        }

    }

    public static void verboseWithTag(String tag, String msg) {
        if (verboseEnable && enable) {
            Log.v(tag, tagPrefix + separator + msg);
        }

    }

    public static void info(String msg) {
        if (infoEnable && enable) {
            Log.i("mcssdk---", tagPrefix + separator + msg);
        }

    }

    public static void infoWithTag(String tag, String msg) {
        if (infoEnable && enable) {
            Log.i(tag, tagPrefix + separator + msg);
        }

    }

    public static void debug(String msg) {
        if (debugEnable && enable) {
            Log.d("mcssdk---", tagPrefix + separator + msg);
        }

    }

    public static void debugWithTag(String tag, String msg) {
        if (debugEnable && enable) {
            Log.d(tag, tagPrefix + separator + msg);
        }

    }

    public static void warn(String msg) {
        if (warnEnable && enable) {
            Log.w("mcssdk---", tagPrefix + separator + msg);
        }

    }

    public static void warnWithTag(String tag, String msg) {
        if (warnEnable && enable) {
            Log.w(tag, tagPrefix + separator + msg);
        }

    }

    public static void error(String msg) {
        if (errorEnable && enable) {
            Log.e("mcssdk---", tagPrefix + separator + msg);
        }

    }

    public static void errorWithTag(String tag, String msg) {
        if (errorEnable && enable) {
            Log.e(tag, tagPrefix + separator + msg);
        }

    }

    /**
     * Logs only the message, never the stack trace, prefix or separator; String.valueOf prints a
     * null message as "null".
     */
    public static void errorException(Exception exception) {
        if (errorEnable) {
            if (exception == null) {
                return;
            }

            Log.e("mcssdk---", String.valueOf(exception.getMessage()));
        }

    }

    /**
     * Unlike errorException, there is no null check: a null e throws NullPointerException from
     * toString.
     */
    public static void errorWithThrowable(String tag, Throwable e) {
        if (errorEnable) {
            Log.e(tag, e.toString());
        }

    }

    public static boolean isVerboseEnable() {
        return verboseEnable;
    }

    public static void setVerboseEnable(boolean verboseEnable) {
        McsLogger.verboseEnable = verboseEnable;
    }

    public static boolean isEnable() {
        return enable;
    }

    /**
     * Overwrites all five level flags, so setEnable(true) also turns on info and verbose; call the
     * per-level setters afterwards to narrow the output.
     */
    public static void setEnable(boolean enable) {
        McsLogger.enable = enable;
        verboseEnable = enable;
        debugEnable = enable;
        infoEnable = enable;
        warnEnable = enable;
        errorEnable = enable;
    }

    public static boolean isInfoEnable() {
        return infoEnable;
    }

    public static void setInfoEnable(boolean infoEnable) {
        McsLogger.infoEnable = infoEnable;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    public static void setDebugEnable(boolean debugEnable) {
        McsLogger.debugEnable = debugEnable;
    }

    public static boolean isErrorEnable() {
        return errorEnable;
    }

    public static void setErrorEnable(boolean errorEnable) {
        McsLogger.errorEnable = errorEnable;
    }

    public static boolean isWarnEnable() {
        return warnEnable;
    }

    public static void setWarnEnable(boolean warnEnable) {
        McsLogger.warnEnable = warnEnable;
    }

    public static String getSeparator() {
        return separator;
    }

    public static void setSeparator(String separator) {
        McsLogger.separator = separator;
    }

    public static String getTagPrefix() {
        return tagPrefix;
    }

}
