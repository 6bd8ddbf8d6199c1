/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.data;

import java.util.Arrays;

public class RevenueUnicastData {
    public long uid;
    public long cmd;
    public String serverName;
    public String funcName;
    public byte[] message;
    public String jsonData;

    @Override
    public String toString() {
        return "RevenueUnicastData{uid=" + uid + ", cmd=" + cmd + ", serverName=" + serverName + ", funcName="
                + funcName + ", message=" + Arrays.toString(message) + ", jsonData=" + jsonData + '}';
    }
}
