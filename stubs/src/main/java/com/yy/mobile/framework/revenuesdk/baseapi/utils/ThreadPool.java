/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ThreadPool {
    private static final ThreadPool DEFAULT = new ThreadPool();

    private final ScheduledExecutorService networkIO = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "revenue-network-io");
        t.setDaemon(true);
        return t;
    });

    public static ThreadPool getDefault() {
        return DEFAULT;
    }

    public ScheduledExecutorService networkIO() {
        return networkIO;
    }
}
