/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.payapi;

import android.app.Activity;

import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo;
import com.yy.mobile.framework.revenuesdk.payapi.reporter.IPayReporter;
import com.yy.mobile.framework.revenuesdk.payapi.request.ChargeCurrencyReqParams;

import java.util.List;

public interface IAppPayService {
    void addPayListener(IPayListener listener);

    void setPayReporter(IPayReporter reporter);

    /** The store's purchases whose currency was not delivered. */
    void hasHangPayJobs(Activity act, IResult<List<PurchaseInfo>> callback);

    /** Delivers and consumes one such purchase; the result is its orderId. */
    void doHangJob(Activity act, PurchaseInfo info, ChargeCurrencyReqParams params, IResult<String> callback);

    /** Pays for a product; payLoad travels with the order. The result is the orderId. */
    void payWithProductId(Activity act, ProductInfo info, ChargeCurrencyReqParams params, String payLoad,
                          PayType payType, IPayCallback<String> callback);
}
