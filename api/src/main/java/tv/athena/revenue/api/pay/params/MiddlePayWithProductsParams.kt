/*
 * Mutable holder for a pay request that names a receiver (uid, nickname, sid) and a propsId
 * alongside the product. As in the other holders, activity and info are lateinit and must be set
 * before any read, or UninitializedPropertyAccessException is thrown.
 */
package tv.athena.revenue.api.pay.params

import android.app.Activity
import com.yy.mobile.framework.revenuesdk.baseapi.IToken
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.PayType
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo

class MiddlePayWithProductsParams {

    lateinit var activity: Activity
    var payType: PayType = PayType.GOOGLE_PLAY
    var uid: Long = 0
    var token: String = ""
    var nickName: String = ""
    var propsId: Int = 0
    lateinit var info: ProductInfo
    var receiverUid: Long = 0
    var receiverNickName: String = ""
    var receiverSid: Long = 0
    var returnUrl: String = ""

    var callback: IPayCallback<String>? = null

    var tokenCallback: IToken? = null

}
