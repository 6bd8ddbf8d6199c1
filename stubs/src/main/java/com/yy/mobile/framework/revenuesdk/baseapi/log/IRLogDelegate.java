/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.log;

/** Where the app wants the SDK's log lines written. */
public interface IRLogDelegate {
    void verbose(Object tag, String format, Object... args);

    void verbose(Object tag, String msg);

    void debug(Object tag, String format, Object... args);

    void debug(Object tag, String msg);

    void debug(Object tag, String message, Throwable cause);

    void info(Object tag, String format, Object... args);

    void info(Object tag, String msg);

    void warn(Object tag, String format, Object... args);

    void warn(Object tag, String msg);

    void error(Object tag, String format, Object... args);

    void error(Object tag, String msg, Throwable cause);
}
