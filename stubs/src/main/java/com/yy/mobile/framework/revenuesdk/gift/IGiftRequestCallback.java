/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.gift;

public interface IGiftRequestCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String failReason);
}
