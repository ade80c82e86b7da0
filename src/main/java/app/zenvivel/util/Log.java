/*
 * Every method checks Util.isDebugable() on each call before writing. String.valueOf makes a null
 * message log as "null" instead of failing.
 */
package app.zenvivel.util;

import app.util.Util;

/**
 * The app's logger: forwards to android.util.Log in debuggable builds and stays silent in release
 * builds.
 */
public class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        if (Util.isDebugable()) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Util.isDebugable()) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (Util.isDebugable()) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Writes the whole stack trace at error level under the fixed tag Exception.
     */
    public static void printStackTrace(Exception e) {
        if (Util.isDebugable()) {
            android.util.Log.e("Exception", android.util.Log.getStackTraceString(e));
        }
    }
}
