/*
 * Mutable holder for one pay request built from a product, with the same fields as the order
 * variant except payTypeExpand. Assign the lateinit activity and info before any read, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package tv.athena.revenue.api.pay.params

import android.app.Activity
import com.yy.mobile.framework.revenuesdk.baseapi.IToken
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.PayType
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo
import tv.athena.revenue.api.pay.IMiddlePayService

class MiddlePayWithProductInfoParams {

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
    var expandMap: Map<String, Any>? = null

    /**
     * The result arrives as a String here, not as PayOrderResult.
     */
    var callback: IPayCallback<String>? = null

    var tokenCallback: IToken? = null

}
