/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.data;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageResponse;

/** The SDK's inbox: reports each response, error and push it gets through RLog. */
public enum RevenueDataParser {
    INSTANCE;

    private static final String TAG = "RevenueDataParser";

    public void parserRevenueResponseData(byte[] data) {
        parserRevenueResponseData(0, data);
    }

    public void parserRevenueResponseData(int appId, byte[] data) {
        PSCIMessageResponse response = new PSCIMessageResponse(data);
        RLog.info(TAG, "response appId=%d, from appId=%d, cmd=%d, body=%s", appId, response.appId, response.cmd,
                new String(response.marshall()));
    }

    public void onRequestError(int appId, String seq, int cmd, int code, String message) {
        RLog.info(TAG, "request error appId=%d, seq=%s, cmd=%d, code=%d, message=%s", appId, seq, cmd, code, message);
    }

    public void parserRevenueUnicastData(RevenueUnicastData data) {
        RLog.info(TAG, "unicast %s", data);
    }

    public void parserRevenueBroadcastData(RevenueBroadcastData data) {
        RLog.info(TAG, "broadcast %s", data);
    }
}
