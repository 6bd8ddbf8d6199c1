/*
 * Forwards the revenue SDK's logging interface to KLog, one level to one level, turning each tag
 * object into its toString text. A null tag therefore throws before anything is logged.
 */
package tv.athena.revenue.hide;

import com.yy.mobile.framework.revenuesdk.baseapi.log.IRLogDelegate;

import tv.athena.klog.api.KLog;

public class RLogDelegate implements IRLogDelegate {

    @Override
    public void verbose(Object tag, String format, Object... args) {
        KLog.v(tag.toString(), format, args);
    }

    @Override
    public void verbose(Object tag, String msg) {
        KLog.v(tag.toString(), msg);
    }

    @Override
    public void debug(Object tag, String format, Object... args) {
        KLog.d(tag.toString(), format, args);
    }

    @Override
    public void debug(Object tag, String msg) {
        KLog.d(tag.toString(), msg);
    }

    @Override
    public void debug(Object tag, String message, Throwable cause) {
        KLog.d(tag.toString(), message, cause);
    }

    @Override
    public void info(Object tag, String format, Object... args) {
        KLog.i(tag.toString(), format, args);
    }

    @Override
    public void info(Object tag, String msg) {
        KLog.i(tag.toString(), msg);
    }

    @Override
    public void warn(Object tag, String format, Object... args) {
        KLog.w(tag.toString(), format, args);
    }

    @Override
    public void warn(Object tag, String msg) {
        KLog.w(tag.toString(), msg);
    }

    @Override
    public void error(Object tag, String format, Object... args) {
        // KLog.e's format form takes a throwable before the arguments, so null is passed there to
        // let args fill the format, matching the calls in DataSender.
        KLog.e(tag.toString(), format, null, args);
    }

    @Override
    public void error(Object tag, String msg, Throwable cause) {
        KLog.e(tag.toString(), msg, cause);
    }
}
