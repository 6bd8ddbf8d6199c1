/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.gift;

import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.reporter.IGiftReporter;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;

public interface IGiftService {
    void addGiftEventCallback(IGiftEventCallback callback);

    void setGiftReporter(IGiftReporter reporter);

    void sendGift(SendGiftParam param, IGiftRequestCallback<SendGiftResult> callback);
}
