/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.httpapi.callback;

import okhttp3.Request;

public interface HttpDataCallBack {
    /** result is the response body text. */
    void onMessageSuccess(Object result);

    void onMessageFail(Request request, Exception e);
}
