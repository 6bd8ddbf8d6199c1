/*
 * Runs the second stage of a product purchase: once the gift request returns a SendGiftResult, its
 * confirmUrl becomes the payload for payWithProductId on the service's payService. The service's
 * recharging flag is cleared at every end point: a missing activity, a gift-request failure, and
 * payment success or failure. Start and status events go to the caller's IPayCallback without
 * touching the flag.
 */
package tv.athena.revenue.hide.pay

import android.app.Activity
import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean
import com.yy.mobile.framework.revenuesdk.baseapi.PurchaseStatus
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.PayType
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo
import java.lang.ref.WeakReference
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.pay.IMiddlePayService

class DoPayProductsCallback(private val service: MiddlePayService, private val actWeak: WeakReference<Activity>, private val callback: IPayCallback<String>?, private val uid: Long, private val token: String, private val returnUrl: String, private val params: SendGiftParam, private val payType: PayType, private val act: Activity, private val info: ProductInfo) : IGiftRequestCallback<SendGiftResult> {
    override fun onSuccess(result: SendGiftResult) {
        KLog.i("MiddlePayService", "result,confirmUrl:${result.resInfo.confirmUrl},expand:${result.resInfo.expend}")
        // The confirmUrl from the gift result is passed to the payment call as its payload string.
        val payLoad = result.resInfo.confirmUrl
        val activity = actWeak.get()
        // If the weakly held activity has been collected, the purchase stops with code -1 and
        // recharging is reset before returning.
        if (activity == null) {
            callback?.onFail(-1, "activity ==null", null)
            service.recharging = false
            return
        }
        // The charge parameters reuse the gift param's expand value and always use the
        // NORMAL_CHARGE subscription value.
        val chargeParams = service.getChargeRequestParams(uid, token, returnUrl, params.expand, payType, IMiddlePayService.SubscriptType.NORMAL_CHARGE.value)
        service.payService.payWithProductId(act, info, chargeParams, payLoad, payType, object : IPayCallback<String> {
            override fun onSuccess(result: String?, payCallBackBean: PayCallBackBean?) {
                KLog.i("MiddlePayService", "doPayProducts,onSuccess,result:$result")
                callback?.onSuccess(result, payCallBackBean)
                // recharging is cleared only after the caller is told, so the flag is still set
                // while the caller's onSuccess runs.
                service.recharging = false
            }

            override fun onFail(code: Int, failReason: String?, payCallBackBean: PayCallBackBean?) {
                KLog.i("MiddlePayService", "doPayProducts,onFail,code:$code,failReason:$failReason")
                callback?.onFail(code, failReason, payCallBackBean)
                service.recharging = false
            }

            override fun onPayStart() {
                KLog.i("MiddlePayService", "doPayProducts,onPayStart")
                callback?.onPayStart()
            }

            override fun onPayStatus(status: PurchaseStatus?, payCallBackBean: PayCallBackBean?) {
                callback?.onPayStatus(status, payCallBackBean)
            }
        })
    }

    override fun onFail(code: Int, failReason: String) {
        callback?.onFail(code, failReason, null)
        service.recharging = false
    }
}
