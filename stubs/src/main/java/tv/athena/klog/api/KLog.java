/* Stand-in for the Athena framework's logger (stubs/, see README): writes through android.util.Log. */
package tv.athena.klog.api;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void v(String tag, String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String format, Throwable error, Object... args) {
        Log.e(tag, format(format, args), error);
    }

    /** Formats only when arguments are given, so a lone message may hold '%'. */
    static String format(String format, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
