/*
 * Decides how to start a product payment after the pending-purchase query returns. On the
 * service's handler it checks the activity. If a pending purchase exists for the same productId,
 * it settles that purchase through doHangJob and then calls doPayProduct, whatever the hang job's
 * outcome. If there is none, it calls doPayProduct directly. A query failure with code 0 or 301
 * also goes on to doPayProduct, while any other code clears recharging and reports the failure to
 * the caller. Every path that reaches doPayProduct passes the same captured arguments, with the
 * subscription and charge-source enums turned into their values.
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

class PayWithProductInfoCallback(private val service: MiddlePayService, private val act: Activity, private val info: ProductInfo, private val uid: Long, private val token: String, private val useChannel: Int, private val currencyType: Int, private val payType: PayType, private val subscriptionType: IMiddlePayService.SubscriptType, private val tokenCallback: IToken?, private val chargeSource: IMiddlePayService.ChargeSource, private val returnUrl: String, private val expandMap: Map<*, *>?, private val callback: IPayCallback<String>?) : IResult<List<PurchaseInfo>> {

    override fun onSuccess(result: List<PurchaseInfo>, payCallBackBean: PayCallBackBean?) {
        service.mHandler.post(object : Runnable {
            override fun run() {
                // An activity rejected by isActivityOk ends the flow here with recharging cleared
                // and no call to the caller.
                if (!service.isActivityOk(act)) {
                    service.recharging = false
                    return
                }
                val productId = info.productId
                val purchaseInfo = service.getPurchaseInfoByProductId(productId, result)
                if (purchaseInfo != null) {
                    KLog.i("MiddlePayService", "有未消耗的订单，result=$purchaseInfo")
                    // The pending purchase is settled first, so a new payment for the same product
                    // starts only after the old one has been handled.
                    service.doHangJob(act, uid, token, useChannel, currencyType, payType, subscriptionType.value, purchaseInfo, tokenCallback, object : IResult<String> {
                        override fun onSuccess(result: String?, payCallBackBean: PayCallBackBean?) {
                            service.doPayProduct(act, payType, uid, token, info, useChannel, currencyType, subscriptionType.value, chargeSource.value, returnUrl, expandMap, callback, tokenCallback)
                            return
                        }

                        // A failed hang job does not block the new payment: the failure is dropped
                        // and doPayProduct runs just as it does on success.
                        override fun onFail(code: Int, failReason: String?, payCallBackBean: PayCallBackBean?) {
                            service.doPayProduct(act, payType, uid, token, info, useChannel, currencyType, subscriptionType.value, chargeSource.value, returnUrl, expandMap, callback, tokenCallback)
                        }
                    })
                    return
                }
                KLog.i("MiddlePayService", "该商品没有未消耗的订单，调起支付界面")
                service.doPayProduct(act, payType, uid, token, info, useChannel, currencyType, subscriptionType.value, chargeSource.value, returnUrl, expandMap, callback, tokenCallback)
                return

            }
        })
    }

    override fun onFail(code: Int, failReason: String?, payCallBackBean: PayCallBackBean?) {
        KLog.i("MiddlePayService", "没有未消耗的订单，调起支付界面,=$code, failReason=$failReason")
        // Codes 0 and 301 are not treated as errors; the payment goes on
        if (code != 0 && code != 301) {
            service.recharging = false
            KLog.i("MiddlePayService", "出现异常")
            callback?.onFail(code, failReason, payCallBackBean)
            return
        }
        // For example, code 301 skips the branch above and goes on to doPayProduct, while code 500
        // stops there with recharging cleared.
        service.doPayProduct(act, payType, uid, token, info, useChannel, currencyType, subscriptionType.value, chargeSource.value, returnUrl, expandMap, callback, tokenCallback)
    }
}
