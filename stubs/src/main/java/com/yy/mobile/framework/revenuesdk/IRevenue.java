/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk;

import com.yy.mobile.framework.revenuesdk.gift.IGiftService;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService;

/** One app's gift and pay services. */
public interface IRevenue {
    IGiftService getGiftService();

    IAppPayService getAppPayService();

    void updateConfig(RevenueConfig config);
}
