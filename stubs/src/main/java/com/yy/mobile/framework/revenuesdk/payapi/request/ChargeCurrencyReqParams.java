/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.payapi.request;

import com.yy.mobile.framework.revenuesdk.payapi.PayType;

/** Who pays, through which channel, and where the pay page returns. */
public class ChargeCurrencyReqParams {
    public int appId;
    public long uid;
    public String token;
    public int usedChannel;
    public int currencyType;
    public PayType payType;
    public int subscriptionType;
    public int chargeSource;
    public String returnUrl;
    public String expand;
}
