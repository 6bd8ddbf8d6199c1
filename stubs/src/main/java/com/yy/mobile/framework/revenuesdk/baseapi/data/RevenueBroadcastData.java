/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.data;

public class RevenueBroadcastData extends RevenueUnicastData {
    public long groupType;
    public long groupId;

    @Override
    public String toString() {
        return "RevenueBroadcastData{groupType=" + groupType + ", groupId=" + groupId + ", " + super.toString() + '}';
    }
}
