/*
 * Declares the middle platform's pay calls and the Int codes their requests carry; results and
 * refusals reach the app only through the callbacks passed in.
 */
package tv.athena.revenue.api.pay

import android.app.Activity
import com.yy.mobile.framework.revenuesdk.baseapi.IResult
import com.yy.mobile.framework.revenuesdk.baseapi.IToken
import com.yy.mobile.framework.revenuesdk.payapi.PayType
import tv.athena.revenue.api.pay.params.MiddlePayWithProductInfoParams
import tv.athena.revenue.api.pay.params.MiddlePayWithProductsParams

/**
 * Pay entry points of the middle platform. One payment runs at a time: a call made while another
 * is running is refused through its callback.
 */
interface IMiddlePayService {

    /** Finishes an unconsumed purchase of the same product first, then pays for params.info. */
    fun payWithProductInfo(params: MiddlePayWithProductInfoParams)

    /** Sends the gift params.propsId to the receiver, then pays for it with params.info. */
    fun payWithProducts(params: MiddlePayWithProductsParams)

    /** Finishes the unconsumed purchase of productId, if there is one; its result goes to callback. */
    fun doHangJobByProductId(act: Activity, productId: String, uid: Long, token: String, payType: PayType, tokenCallback: IToken?, callback: IResult<String>?)

    /**
     * Int values for a charge request's subscriptionType; NORMAL_CHARGE's 0 is what
     * doHangJobByProductId sends.
     */
    enum class SubscriptType(val value: Int) {
        NORMAL_CHARGE(0)
    }

    /**
     * Int values for a charge request's chargeSource; WALLET_CHARGE passes 1.
     */
    enum class ChargeSource(val value: Int) {
        WALLET_CHARGE(1)
    }
}
