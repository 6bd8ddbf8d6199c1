/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.gift.callbackresult;

public class SendGiftResult {
    public final ResInfo resInfo;

    public SendGiftResult(ResInfo resInfo) {
        this.resInfo = resInfo;
    }

    /** The gift order: the url that confirms its payment, and the request's expand echoed. */
    public static class ResInfo {
        public final String confirmUrl;
        public final String expend;

        public ResInfo(String confirmUrl, String expend) {
            this.confirmUrl = confirmUrl;
            this.expend = expend;
        }
    }
}
