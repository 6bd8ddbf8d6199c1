/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.payapi.callbackresult;

import com.yy.mobile.framework.revenuesdk.baseapi.PurchaseStatus;

/** An order and its status. */
public class PayOrderResult {
    public final String orderId;
    public final PurchaseStatus status;

    public PayOrderResult(String orderId, PurchaseStatus status) {
        this.orderId = orderId;
        this.status = status;
    }

    @Override
    public String toString() {
        return "PayOrderResult{orderId=" + orderId + ", status=" + status + '}';
    }
}
