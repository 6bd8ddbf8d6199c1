/*
 * Wraps an IResult<String> so that each success or failure of the hang-job step is logged under
 * the MiddlePayService tag before it is passed on unchanged to the optional caller callback.
 */
package tv.athena.revenue.hide.pay

import com.yy.mobile.framework.revenuesdk.baseapi.IResult
import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean
import tv.athena.klog.api.KLog

class DoHangJobCallback(private val callback: IResult<String>?) : IResult<String> {
    override fun onSuccess(result: String?, payCallBackBean: PayCallBackBean?) {
        KLog.i("MiddlePayService", "doHangJobAndPayProduct onSuccess result=$result")
        // When the callback is null, the outcome is only logged.
        callback?.onSuccess(result, payCallBackBean)
    }

    override fun onFail(code: Int, failReason: String?, payCallBackBean: PayCallBackBean?) {
        KLog.i("MiddlePayService", "doHangJobAndPayProduct onFail code=$code,failReason=$failReason")
        callback?.onFail(code, failReason, payCallBackBean)
    }

}
