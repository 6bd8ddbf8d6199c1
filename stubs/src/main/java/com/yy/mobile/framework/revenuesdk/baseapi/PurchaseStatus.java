/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi;

public enum PurchaseStatus {
    PAY_SUCCESS, PAY_FAIL
}
