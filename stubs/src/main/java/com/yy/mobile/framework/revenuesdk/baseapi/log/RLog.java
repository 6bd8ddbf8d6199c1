/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's log: through the delegates added, else through android.util.Log. */
public final class RLog {
    private static final List<IRLogDelegate> delegates = new CopyOnWriteArrayList<>();

    private RLog() {
    }

    public static void addLogDelegate(IRLogDelegate delegate) {
        delegates.add(delegate);
    }

    public static void debug(Object tag, String format, Object... args) {
        if (delegates.isEmpty()) {
            Log.d(String.valueOf(tag), format(format, args));
        }
        for (IRLogDelegate d : delegates) {
            if (args.length == 0) {
                d.debug(tag, format);
            } else {
                d.debug(tag, format, args);
            }
        }
    }

    public static void info(Object tag, String format, Object... args) {
        if (delegates.isEmpty()) {
            Log.i(String.valueOf(tag), format(format, args));
        }
        for (IRLogDelegate d : delegates) {
            if (args.length == 0) {
                d.info(tag, format);
            } else {
                d.info(tag, format, args);
            }
        }
    }

    public static void error(Object tag, String format, Object... args) {
        if (delegates.isEmpty()) {
            Log.e(String.valueOf(tag), format(format, args));
        }
        for (IRLogDelegate d : delegates) {
            d.error(tag, format, args);
        }
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
