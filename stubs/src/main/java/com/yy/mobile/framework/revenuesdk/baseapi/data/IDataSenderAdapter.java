/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.data;

import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType;

/** A data sender that the SDK loads by name and sets up with init. */
public interface IDataSenderAdapter extends IRevenueDataSender {
    void init(String hostId, String pakageName, String version, String httpUrl, ProtocolType protoType);
}
