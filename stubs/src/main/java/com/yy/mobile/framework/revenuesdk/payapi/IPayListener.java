/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.payapi;

import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.PayOrderResult;

/** Told the status of every order the pay service handles. */
public interface IPayListener {
    void onOrderStatus(PayOrderResult notice);
}
