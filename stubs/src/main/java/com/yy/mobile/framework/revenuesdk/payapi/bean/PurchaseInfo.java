/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.payapi.bean;

/** A store purchase whose currency has not been delivered yet. */
public class PurchaseInfo {
    public String productId;
    public String orderId;

    @Override
    public String toString() {
        return "PurchaseInfo{productId=" + productId + ", orderId=" + orderId + '}';
    }
}
