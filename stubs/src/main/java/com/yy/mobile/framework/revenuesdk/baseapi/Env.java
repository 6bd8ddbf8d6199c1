/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi;

public final class Env {
    private static final Env INSTANCE = new Env();

    /** The signal channel's service type of the revenue service. */
    public final int SERVICE_REVENUE = 7;

    public static Env instance() {
        return INSTANCE;
    }
}
