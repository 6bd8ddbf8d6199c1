/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk;

import com.yy.mobile.framework.revenuesdk.baseapi.log.IRLogDelegate;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RevenueSdk {
    private static final Map<Integer, IRevenue> revenues = new ConcurrentHashMap<>();

    private RevenueSdk() {
    }

    /** Keeps config for appId and gives the app's revenue instance, replacing an earlier one. */
    public static IRevenue initRevenue(int appId, RevenueConfig config) {
        RevenueConfigCenter.addConfig(appId, config);
        IRevenue revenue = new StandInRevenue(appId);
        revenues.put(appId, revenue);
        return revenue;
    }

    public static IRevenue getRevenue(int appId) {
        return revenues.get(appId);
    }

    public static List<IRevenue> getAllRevenue() {
        return new ArrayList<>(revenues.values());
    }

    public static void addLogDelegate(IRLogDelegate delegate) {
        RLog.addLogDelegate(delegate);
    }
}
