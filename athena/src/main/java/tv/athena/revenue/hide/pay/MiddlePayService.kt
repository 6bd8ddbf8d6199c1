/*
 * Runs the middle pay flow on the revenue SDK's pay and gift services. A payment first claims the
 * app-wide recharging flag through startRecharging, then asks the pay service for unconsumed
 * purchases. The callback objects built here carry the payment's arguments and continue it from
 * there. Only doPayProduct's final success or failure clears the flag again.
 * getChargeRequestParams fills the charge request fields shared by the hang-job and pay paths.
 */
package tv.athena.revenue.hide.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.yy.mobile.framework.revenuesdk.IRevenue
import com.yy.mobile.framework.revenuesdk.baseapi.IResult
import com.yy.mobile.framework.revenuesdk.baseapi.IToken
import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean
import com.yy.mobile.framework.revenuesdk.baseapi.PurchaseStatus
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.PayType
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo
import com.yy.mobile.framework.revenuesdk.payapi.request.ChargeCurrencyReqParams
import java.lang.ref.WeakReference
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.MiddleRevenueConfig
import tv.athena.revenue.api.pay.IMiddlePayService
import tv.athena.revenue.api.pay.params.MiddlePayWithProductInfoParams
import tv.athena.revenue.api.pay.params.MiddlePayWithProductsParams

/**
 * The middle pay flow: each payment first asks the pay service for unconsumed purchases, and the
 * callbacks in this package take it from there. Only one payment runs at a time, app-wide.
 */
class MiddlePayService(val config: MiddleRevenueConfig, private val revenue: IRevenue) : IMiddlePayService {

    /**
     * The flag lives in the companion, so one value covers every MiddlePayService instance;
     * volatile makes a reset from a callback thread visible to the next startRecharging.
     */
    companion object {
        @Volatile
        private var paying = false
    }

    /**
     * Handler bound to the main looper; anything posted through it runs on the main thread.
     */
    val mHandler = Handler(Looper.getMainLooper())

    /**
     * Read from revenue on every access rather than cached.
     */
    val payService: IAppPayService
        get() = revenue.appPayService

    /** True from the start of a payment until its final result. */
    var recharging: Boolean
        get() = paying
        set(value) {
            paying = value
        }

    override fun payWithProductInfo(params: MiddlePayWithProductInfoParams) {
        val hangCallback = PayWithProductInfoCallback(this, params.activity, params.info, params.uid, params.token, params.useChannel, params.currencyType, params.payType, params.subscriptionType, params.tokenCallback, params.chargeSource, params.returnUrl, params.expandMap, params.callback)
        // The callback is built first; if another payment holds the flag, startRecharging has
        // already failed params.callback and hasHangPayJobs is never called.
        if (!startRecharging(params.callback)) return
        payService.hasHangPayJobs(params.activity, hangCallback)
    }

    override fun payWithProducts(params: MiddlePayWithProductsParams) {
        val hangCallback = PayWithProductsCallback(this, params.activity, params.info, params.uid, params.token, params.payType, params.tokenCallback, params.nickName, params.propsId, params.receiverUid, params.receiverNickName, params.receiverSid, params.returnUrl, params.callback)
        // Same claim-then-check order as payWithProductInfo, with a callback that also carries the
        // gift's propsId and receiver fields.
        if (!startRecharging(params.callback)) return
        payService.hasHangPayJobs(params.activity, hangCallback)
    }

    override fun doHangJobByProductId(act: Activity, productId: String, uid: Long, token: String, payType: PayType, tokenCallback: IToken?, callback: IResult<String>?) {
        // Does not claim the recharging flag, so it runs even while a payment holds it; channel
        // and currency come from the config, and the subscription type is NORMAL_CHARGE's 0.
        payService.hasHangPayJobs(act, HasHangPayJobsCallback(this, act, callback, productId, uid, token, config.useChannel, config.currencyType, payType, IMiddlePayService.SubscriptType.NORMAL_CHARGE.value, tokenCallback))
    }

    /**
     * Test-and-set under the class lock, so two threads cannot both see false and both proceed.
     * Example: A claims the flag and gets true, then B gets onFail(-1, "recharging", null) and
     * false.
     */
    private fun startRecharging(callback: IResult<String>?): Boolean {
        synchronized(MiddlePayService::class.java) {
            if (!recharging) {
                recharging = true
                return true
            }
        }
        // Reached only when the flag was already set; the refusal is logged and the callback, if
        // any, is failed outside the lock.
        KLog.i("MiddlePayService", "正在充值中，拒绝新的支付")
        callback?.onFail(-1, "recharging", null)
        return false
    }

    /**
     * False for a null activity, one that is finishing, or one already destroyed.
     */
    fun isActivityOk(act: Activity?): Boolean = act != null && !act.isFinishing && !act.isDestroyed

    /**
     * Returns the first purchase with an equal productId, or null when none match; a null
     * productId matches a purchase whose productId is also null.
     */
    fun getPurchaseInfoByProductId(productId: String?, purchases: List<PurchaseInfo>): PurchaseInfo? =
        purchases.firstOrNull { it.productId == productId }

    /**
     * Builds a fresh request on each call, with appId, channel and currency from the config;
     * doHangJob and doPayProduct then overwrite channel and currency with their own arguments.
     */
    fun getChargeRequestParams(uid: Long, token: String, returnUrl: String, expand: String?, payType: PayType, subscriptionType: Int): ChargeCurrencyReqParams {
        val params = ChargeCurrencyReqParams()
        params.appId = config.appId
        params.uid = uid
        params.token = token
        params.usedChannel = config.useChannel
        params.currencyType = config.currencyType
        params.payType = payType
        params.subscriptionType = subscriptionType
        params.returnUrl = returnUrl
        params.expand = expand
        return params
    }

    fun doHangJob(act: Activity, uid: Long, token: String, useChannel: Int, currencyType: Int, payType: PayType, subscriptionType: Int, purchaseInfo: PurchaseInfo, tokenCallback: IToken?, callback: IResult<String>?) {
        // Uses an empty returnUrl and null expand; the passed useChannel and currencyType replace
        // the config's, so config channel 3 with argument 5 sends 5. DoHangJobCallback passes the
        // result on to callback.
        val params = getChargeRequestParams(uid, token, "", null, payType, subscriptionType)
        params.usedChannel = useChannel
        params.currencyType = currencyType
        payService.doHangJob(act, purchaseInfo, params, DoHangJobCallback(callback))
    }

    fun doPayProduct(act: Activity, payType: PayType, uid: Long, token: String, info: ProductInfo, useChannel: Int, currencyType: Int, subscriptionType: Int, chargeSource: Int, returnUrl: String, expandMap: Map<*, *>?, callback: IPayCallback<String>?, tokenCallback: IToken?) {
        // expandMap becomes a JSON string through fastjson; a null map leaves expand null.
        val params = getChargeRequestParams(uid, token, returnUrl, expandMap?.let { JSON.toJSONString(it) }, payType, subscriptionType)
        params.usedChannel = useChannel
        params.currencyType = currencyType
        params.chargeSource = chargeSource
        // The wrapper relays every event to callback. Only success and failure clear the flag, and
        // only after callback returns, so a payment started from inside callback's onSuccess or
        // onFail is still refused.
        payService.payWithProductId(act, info, params, null, payType, object : IPayCallback<String> {
            override fun onSuccess(result: String?, payCallBackBean: PayCallBackBean?) {
                KLog.i("MiddlePayService", "doPayProduct,onSuccess,result:$result")
                callback?.onSuccess(result, payCallBackBean)
                recharging = false
            }

            override fun onFail(code: Int, failReason: String?, payCallBackBean: PayCallBackBean?) {
                KLog.i("MiddlePayService", "doPayProduct,onFail,code:$code,failReason:$failReason")
                callback?.onFail(code, failReason, payCallBackBean)
                recharging = false
            }

            override fun onPayStart() {
                callback?.onPayStart()
            }

            override fun onPayStatus(status: PurchaseStatus?, payCallBackBean: PayCallBackBean?) {
                callback?.onPayStatus(status, payCallBackBean)
            }
        })
    }

    /** Sends the gift first; DoPayProductsCallback then pays for it. */
    fun doPayProducts(act: Activity, payType: PayType, uid: Long, token: String, nickName: String?, propsId: Int, info: ProductInfo, receiverUid: Long, receiverNickName: String?, receiverSid: Long, returnUrl: String, callback: IPayCallback<String>?) {
        val params = SendGiftParam()
        params.uid = uid
        params.nickName = nickName
        params.propsId = propsId
        // The gift is sent as a single unit; the receiver fields come from the caller.
        params.count = 1
        params.recvUid = receiverUid
        params.recvNickName = receiverNickName
        params.sid = receiverSid
        params.returnUrl = returnUrl
        // The gift send's answer goes to DoPayProductsCallback, which is handed the built gift
        // params and every payment argument.
        revenue.giftService.sendGift(params, DoPayProductsCallback(this, WeakReference(act), callback, uid, token, returnUrl, params, payType, act, info))
    }
}
