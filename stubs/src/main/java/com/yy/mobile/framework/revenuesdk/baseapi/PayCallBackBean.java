/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi;

/** Details of a pay callback: the order it concerns. */
public class PayCallBackBean {
    public final String orderId;

    public PayCallBackBean(String orderId) {
        this.orderId = orderId;
    }
}
