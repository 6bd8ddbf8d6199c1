/*
 * Builds one IRevenueService the way a host app does and keeps it for every test in the JVM. It
 * also supplies the config that service is initialised with, a reader for Robolectric's captured
 * log, and a callback that records what it is told. service() must come before anything that reads
 * the pay service, because it sets the app context, builds the service and initialises it, in that
 * order. Since the instance is shared, state one test leaves in it is seen by the next.
 */
package tv.athena.revenue.hide;

import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean;
import com.yy.mobile.framework.revenuesdk.baseapi.PurchaseStatus;
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tv.athena.revenue.api.IRevenueService;
import tv.athena.revenue.api.IRevenueService$$AxisBinder;
import tv.athena.revenue.api.MiddleRevenueConfig;
import tv.athena.util.RuntimeInfo;

/** Plays the host app: one RevenueService for all tests, built as the app builds it. */
public final class TestHost {
    public static final int APP_ID = 1;
    /**
     * Null until the first service() call, then never replaced, so every test class gets the same
     * instance and its leftover state.
     */
    private static IRevenueService service;

    private TestHost() {
    }

    public static IRevenueService service() {
        if (service == null) {
            // The app context is set before the service is built and initialised, the same order
            // ExampleActivity uses.
            RuntimeInfo.setSAppContext(RuntimeEnvironment.getApplication());
            service = new IRevenueService$$AxisBinder().buildAxisPoint(IRevenueService.class);
            service.initRevenue(config(APP_ID));
        }
        return service;
    }

    /**
     * Returns a new config on each call, so a caller may change it freely; only appId varies, and
     * every other field is fixed.
     */
    public static MiddleRevenueConfig config(int appId) {
        MiddleRevenueConfig config = new MiddleRevenueConfig();
        config.setAppId(appId);
        config.setServerName("revenue");
        config.setFunctionName("pay");
        config.setHdid("hd-1");
        config.setCountry("CN");
        config.setLanguage("zh");
        config.setPackageName("tv.app");
        config.setVersion("3.7");
        config.setUseChannel(3);
        config.setCurrencyType(4);
        return config;
    }

    /** What reached a tag's log, each line once (every initRevenue adds one more RLog delegate). */
    public static List<String> log(String tag) {
        // distinct() removes the copies that extra delegates add, but it also merges a line that
        // really was logged twice, so counts can't be read from this list.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).distinct().collect(Collectors.toList());
    }

    /** Records what a pay or result callback is told. */
    public static class Recorder implements IPayCallback<String> {
        /**
         * Filled in call order and never cleared, so indexes count every earlier call; for
         * example, a refused pay leaves exactly ["fail:-1"].
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(String result, PayCallBackBean bean) {
            events.add("success:" + result);
        }

        @Override
        public void onFail(int code, String failReason, PayCallBackBean bean) {
            // Only the code is kept; the reason and the bean are dropped, so tests compare codes
            // alone.
            events.add("fail:" + code);
        }

        @Override
        public void onPayStart() {
            events.add("start");
        }

        @Override
        public void onPayStatus(PurchaseStatus status, PayCallBackBean bean) {
            events.add("status:" + status);
        }
    }
}
