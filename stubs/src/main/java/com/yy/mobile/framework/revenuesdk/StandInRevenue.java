/* Stand-in for the revenue SDK's billing (stubs/, see README): no store or wallet can be had, so every
 * payment and gift answers unpaid and the store holds no unconsumed purchase. Only a test's own call to
 * markPaid or addUnconsumedPurchase changes that. */
package com.yy.mobile.framework.revenuesdk;

import android.app.Activity;

import com.yy.mobile.framework.revenuesdk.baseapi.IResult;
import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean;
import com.yy.mobile.framework.revenuesdk.baseapi.PurchaseStatus;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.reporter.HiidoReport.CReportResponse;
import com.yy.mobile.framework.revenuesdk.gift.IGiftEventCallback;
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback;
import com.yy.mobile.framework.revenuesdk.gift.IGiftService;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.reporter.IGiftReporter;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService;
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback;
import com.yy.mobile.framework.revenuesdk.payapi.IPayListener;
import com.yy.mobile.framework.revenuesdk.payapi.PayType;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo;
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.PayOrderResult;
import com.yy.mobile.framework.revenuesdk.payapi.reporter.IPayReporter;
import com.yy.mobile.framework.revenuesdk.payapi.request.ChargeCurrencyReqParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInRevenue implements IRevenue, IGiftService, IAppPayService {
    private static final String TAG = "StandInRevenue";
    /** The code of a payment or gift that was not paid. */
    public static final int UNPAID = 402;
    /** The code of a hang job whose purchase the store does not hold. */
    public static final int NO_PURCHASE = 404;

    private static volatile boolean paid;
    private static final List<PurchaseInfo> unconsumed = new CopyOnWriteArrayList<>();
    private static final AtomicInteger orderSeq = new AtomicInteger();

    private final int appId;
    private final List<IPayListener> payListeners = new CopyOnWriteArrayList<>();
    private IGiftReporter giftReporter;
    private IPayReporter payReporter;

    StandInRevenue(int appId) {
        this.appId = appId;
    }

    /** For tests only: makes payments and gifts succeed (true) or answer unpaid (false). */
    public static void markPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** For tests only: puts a purchase in the store whose currency was not delivered. */
    public static void addUnconsumedPurchase(PurchaseInfo info) {
        unconsumed.add(info);
    }

    @Override
    public IGiftService getGiftService() {
        return this;
    }

    @Override
    public IAppPayService getAppPayService() {
        return this;
    }

    @Override
    public void updateConfig(RevenueConfig config) {
        RevenueConfigCenter.addConfig(appId, config);
    }

    /** The stand-in decodes no gift pushes, so it raises no gift events and keeps no callback. */
    @Override
    public void addGiftEventCallback(IGiftEventCallback callback) {
    }

    @Override
    public void setGiftReporter(IGiftReporter reporter) {
        giftReporter = reporter;
    }

    @Override
    public void sendGift(SendGiftParam param, IGiftRequestCallback<SendGiftResult> callback) {
        RLog.info(TAG, "sendGift appId=%d, uid=%d, propsId=%d, count=%d, recvUid=%d, sid=%d", appId, param.uid,
                param.propsId, param.count, param.recvUid, param.sid);
        if (giftReporter != null) {
            giftReporter.onSendGiftToUserResault(new CReportResponse());
        }
        if (!paid) {
            callback.onFail(UNPAID, "unpaid");
            return;
        }
        String order = "gift-" + orderSeq.incrementAndGet();
        callback.onSuccess(new SendGiftResult(new SendGiftResult.ResInfo(param.returnUrl + "?orderId=" + order,
                param.expand)));
    }

    @Override
    public void addPayListener(IPayListener listener) {
        payListeners.add(listener);
    }

    @Override
    public void setPayReporter(IPayReporter reporter) {
        payReporter = reporter;
    }

    @Override
    public void hasHangPayJobs(Activity act, IResult<List<PurchaseInfo>> callback) {
        callback.onSuccess(new ArrayList<>(unconsumed), null);
    }

    @Override
    public void doHangJob(Activity act, PurchaseInfo info, ChargeCurrencyReqParams params, IResult<String> callback) {
        if (payReporter != null) {
            payReporter.onDoHangJob(new CReportResponse());
        }
        if (!unconsumed.remove(info)) {
            callback.onFail(NO_PURCHASE, "no such purchase", null);
            return;
        }
        callback.onSuccess(info.orderId, new PayCallBackBean(info.orderId));
        notifyStatus(info.orderId, PurchaseStatus.PAY_SUCCESS);
    }

    @Override
    public void payWithProductId(Activity act, ProductInfo info, ChargeCurrencyReqParams params, String payLoad,
                                 PayType payType, IPayCallback<String> callback) {
        String orderId = "pay-" + orderSeq.incrementAndGet();
        RLog.info(TAG, "pay appId=%d, uid=%d, product=%s, payType=%s, payLoad=%s, order=%s", appId, params.uid,
                info.productId, payType, payLoad, orderId);
        PayCallBackBean bean = new PayCallBackBean(orderId);
        callback.onPayStart();
        if (payReporter != null) {
            payReporter.onPayStart(new CReportResponse());
        }
        if (paid) {
            callback.onSuccess(orderId, bean);
        } else {
            callback.onFail(UNPAID, "unpaid", bean);
        }
        notifyStatus(orderId, paid ? PurchaseStatus.PAY_SUCCESS : PurchaseStatus.PAY_FAIL);
    }

    private void notifyStatus(String orderId, PurchaseStatus status) {
        for (IPayListener listener : payListeners) {
            listener.onOrderStatus(new PayOrderResult(orderId, status));
        }
    }
}
