/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.payapi.bean;

public class ProductInfo {
    public String productId;
    /** The currency bought, in hundredths. */
    public long destAmount;
    /** The price, or null when unknown. */
    public Double srcAmount;
}
