/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.payapi;

public enum PayType {
    ALI_PAY, WECHAT_PAY, GOOGLE_PLAY
}
