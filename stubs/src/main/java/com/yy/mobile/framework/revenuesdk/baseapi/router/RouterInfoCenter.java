/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.router;

import android.content.Context;
import android.content.SharedPreferences;

/** Per-cmd routes kept in the context's SharedPreferences. */
public final class RouterInfoCenter {
    private static final String PREFS = "revenue_router_info";

    private RouterInfoCenter() {
    }

    public static void putRouterInfo(Context context, int cmd, RouterInfo info) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(cmd + ".service", info.serviceName)
                .putString(cmd + ".function", info.functionName)
                .apply();
    }

    /** The route stored for cmd, or null. */
    public static RouterInfo getRouterInfo(Context context, int cmd) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(cmd + ".service")) {
            return null;
        }
        RouterInfo info = new RouterInfo();
        info.serviceName = prefs.getString(cmd + ".service", null);
        info.functionName = prefs.getString(cmd + ".function", null);
        return info;
    }
}
