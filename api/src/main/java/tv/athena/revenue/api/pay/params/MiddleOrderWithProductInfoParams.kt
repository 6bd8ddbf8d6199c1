/*
 * Mutable holder for one order request built from a product, filled field by field and then passed
 * on whole. Assign the lateinit activity and info before any read, or Kotlin throws
 * UninitializedPropertyAccessException; the other fields start from defaults such as Google Play.
 */
package tv.athena.revenue.api.pay.params

import android.app.Activity
import com.yy.mobile.framework.revenuesdk.baseapi.IToken
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.PayType
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.PayOrderResult
import tv.athena.revenue.api.pay.IMiddlePayService

class MiddleOrderWithProductInfoParams {

    lateinit var activity: Activity
    var payType: PayType = PayType.GOOGLE_PLAY
    var uid: Long = 0
    var token: String = ""
    lateinit var info: ProductInfo
    var useChannel: Int = 0
    var currencyType: Int = 0
    var subscriptionType: IMiddlePayService.SubscriptType = IMiddlePayService.SubscriptType.NORMAL_CHARGE
    var chargeSource: IMiddlePayService.ChargeSource = IMiddlePayService.ChargeSource.WALLET_CHARGE
    var returnUrl: String = ""
    var payTypeExpand: String = ""
    var expandMap: Map<String, Any>? = null

    /**
     * Typed for PayOrderResult, whereas the two pay parameter classes use String callbacks.
     */
    var callback: IPayCallback<PayOrderResult>? = null

    var tokenCallback: IToken? = null

}
