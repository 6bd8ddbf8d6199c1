/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.data;

/** A push channel that the SDK loads by name. */
public interface IDataProtocolAdapter {
    void initProtocol();

    void subscribeBroadcast(long topSid, long subSid);

    void unSubscribeBroadcast(long topSid, long subSid);
}
