/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.data;

import java.util.ArrayList;

/** Sends one marshalled request; retry holds the delays (ms) between tries, null for the default. */
public interface IRevenueDataSender {
    void sendData(int appId, String seq, ArrayList<Integer> retry, byte[] data);
}
