/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The config of each initialised appId. */
public final class RevenueConfigCenter {
    private static final Map<Integer, RevenueConfig> configs = new ConcurrentHashMap<>();

    private RevenueConfigCenter() {
    }

    static void addConfig(int appId, RevenueConfig config) {
        configs.put(appId, config);
    }

    /** The config of appId, or null before RevenueSdk.initRevenue(appId, ...). */
    public static RevenueConfig getConfig(int appId) {
        return configs.get(appId);
    }
}
