/*
 * Handles the list of pending purchases fetched for one product. On success it moves to the
 * service's handler and checks the activity. If a purchase for productId is found, it runs
 * doHangJob on it and passes that outcome to the caller. It only looks for pending work and never
 * starts a new payment. Failures with any code other than 0 or 301 clear recharging and are
 * reported.
 */
package tv.athena.revenue.hide.pay

import android.app.Activity
import com.yy.mobile.framework.revenuesdk.baseapi.IResult
import com.yy.mobile.framework.revenuesdk.baseapi.IToken
import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean
import com.yy.mobile.framework.revenuesdk.payapi.PayType
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo
import tv.athena.klog.api.KLog

class HasHangPayJobsCallback(private val service: MiddlePayService, private val act: Activity, private val callback: IResult<String>?, private val productId: String, private val uid: Long, private val token: String, private val useChannel: Int, private val currencyType: Int, private val payType: PayType, private val subscriptionType: Int, private val tokenCallback: IToken?) : IResult<List<PurchaseInfo>> {
    override fun onSuccess(result: List<PurchaseInfo>, payCallBackBean: PayCallBackBean?) {
        // The rest runs on whatever thread mHandler posts to, not on the thread that delivered the
        // result.
        service.mHandler.post(object : Runnable {
            override fun run() {
                // If isActivityOk rejects the activity, recharging is cleared and the caller gets
                // code -1 along with the payCallBackBean from the list query.
                if (!service.isActivityOk(act)) {
                    service.recharging = false
                    callback?.onFail(-1, "Activity没有准备好", payCallBackBean)
                    return
                }
                val purchaseInfo = service.getPurchaseInfoByProductId(productId, result)
                if (purchaseInfo != null) {
                    KLog.i("MiddlePayService", "有未消耗的订单，result=$purchaseInfo")
                    // subscriptionType is passed as a raw Int here, while
                    // PayWithProductInfoCallback takes the enum and reads its value.
                    service.doHangJob(act, uid, token, useChannel, currencyType, payType, subscriptionType, purchaseInfo, tokenCallback, object : IResult<String> {
                        override fun onSuccess(result: String?, payCallBackBean: PayCallBackBean?) {
                            callback?.onSuccess(result, payCallBackBean)
                        }

                        override fun onFail(code: Int, failReason: String?, payCallBackBean: PayCallBackBean?) {
                            callback?.onFail(code, failReason, payCallBackBean)
                        }
                    })
                    return
                }

                KLog.i("MiddlePayService", "该商品没有未消耗的订单")
            }
        })
    }

    override fun onFail(code: Int, failReason: String?, payCallBackBean: PayCallBackBean?) {
        KLog.i("MiddlePayService", "没有未消耗的订单,=$code, failReason=$failReason")
        // Codes 0 and 301 are not treated as errors
        if (code != 0 && code != 301) {
            service.recharging = false
            KLog.i("MiddlePayService", "出现异常")
            callback?.onFail(code, failReason, payCallBackBean)
            return
        }
    }
}
