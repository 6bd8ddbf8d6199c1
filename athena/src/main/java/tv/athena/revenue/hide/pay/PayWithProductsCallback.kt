/*
 * Handles the answer to a pending-purchase query by settling any pending order for the same
 * product before opening payment. onSuccess posts its work to service.mHandler, checks the
 * activity, looks up a purchase matching info.productId, and, if one is found, passes it to
 * doHangJob as a NORMAL_CHARGE before calling doPayProducts. onFail skips both the handler and the
 * activity check. Every path either calls doPayProducts with the constructor's arguments unchanged
 * or sets service.recharging to false.
 */
package tv.athena.revenue.hide.pay

import android.app.Activity
import com.yy.mobile.framework.revenuesdk.baseapi.IResult
import com.yy.mobile.framework.revenuesdk.baseapi.IToken
import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.PayType
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.pay.IMiddlePayService
import tv.athena.revenue.api.pay.MiddlePayStatus

/**
 * Result handler for the pending-purchase query made before paying for info. Each path either
 * starts doPayProducts or clears service.recharging and stops.
 */
internal class PayWithProductsCallback(
    private val service: MiddlePayService,
    private val act: Activity,
    private val info: ProductInfo,
    private val uid: Long,
    private val token: String,
    private val payType: PayType,
    private val callbackToken: IToken?,
    private val nickName: String?,// 　用户昵称
    private val propsId: Int,  // 道具ID
    private val receiverUid: Long,
    private val receiverNickName: String?,
    private val receiverSid: Long,
    private val returnUrl: String,
    private val callback: IPayCallback<String>?
) : IResult<List<PurchaseInfo>> {
    override fun onSuccess(
        result: List<PurchaseInfo>,
        payCallBackBean: PayCallBackBean?
    ) {
        // Everything after this point runs later on mHandler's thread, so onSuccess itself returns
        // at once.
        service.mHandler.post {
            // On this path the callback is never invoked, so the caller gets no result at all,
            // only a reset recharging flag.
            if (!service.isActivityOk(act)) {
                service.recharging = false
                return@post
            }
            val productId = info.productId
            // The list is searched by product ID alone. For example, a list that holds pending
            // purchases only for other products gives null here and goes straight to payment.
            val purchaseInfo = service.getPurchaseInfoByProductId(productId, result)
            if (purchaseInfo != null) {
                KLog.i("MiddlePayService", "有未消耗的订单，result=$purchaseInfo")
                // Whatever the outcome of the pending order, the payment flow continues
                service.doHangJob(
                    act,
                    uid,
                    token,
                    service.config.useChannel,
                    service.config.currencyType,
                    payType,
                    IMiddlePayService.SubscriptType.NORMAL_CHARGE.value,
                    purchaseInfo,
                    callbackToken,
                    object : IResult<String> {
                        // Both branches make the same call. The String result, failure code and
                        // reason from doHangJob are all dropped, so the caller cannot tell whether
                        // the pending order was settled.
                        override fun onSuccess(
                            result: String?,
                            payCallBackBean: PayCallBackBean?
                        ) {
                            service.doPayProducts(
                                act, payType, uid, token, nickName, propsId, info,
                                receiverUid, receiverNickName, receiverSid, returnUrl, callback
                            )
                        }

                        override fun onFail(
                            code: Int,
                            failReason: String?,
                            payCallBackBean: PayCallBackBean?
                        ) {
                            service.doPayProducts(
                                act, payType, uid, token, nickName, propsId, info,
                                receiverUid, receiverNickName, receiverSid, returnUrl, callback
                            )
                        }
                    }
                )
            } else {
                // A null lookup also covers an empty result list.
                KLog.i("MiddlePayService", "该商品没有未消耗的订单，调起支付界面")
                service.doPayProducts(
                    act, payType, uid, token, nickName, propsId, info,
                    receiverUid, receiverNickName, receiverSid, returnUrl, callback
                )
            }
        }
    }

    /**
     * This callback is not posted to mHandler. doPayProducts or callback.onFail therefore run on
     * whatever thread reports the failure, and the activity is never checked first.
     */
    override fun onFail(
        code: Int,
        failReason: String?,
        payCallBackBean: PayCallBackBean?
    ) {
        KLog.i("MiddlePayService", "没有未消耗的订单，调起支付界面,=$code, failReason=$failReason")
        // Only codes 0 and 301 go on to payment. Any other code clears recharging and reports
        // MiddlePayStatus.UNKNOWN with the original payCallBackBean, so code and failReason reach
        // only the log.
        if (code == 0 || code == 301) {
            service.doPayProducts(
                act, payType, uid, token, nickName, propsId, info, receiverUid,
                receiverNickName, receiverSid, returnUrl, callback
            )
        } else {
            // The flag is reset before the caller is notified, so it is already false when
            // callback.onFail runs.
            service.recharging = false
            KLog.i("MiddlePayService", "出现异常")
            callback?.onFail(
                MiddlePayStatus.UNKNOWN.code, MiddlePayStatus.UNKNOWN.message, payCallBackBean
            )
        }
    }
}
