/*
 * Singleton pay listener that wraps each order-status notice in a pooled RevenueMessage and posts
 * it to RevenueMessageCenter, which hands it to app listeners on the main thread.
 */
package tv.athena.revenue.hide;

import com.yy.mobile.framework.revenuesdk.payapi.IPayListener;
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.PayOrderResult;

import tv.athena.revenue.api.msg.RevenueMessage;
import tv.athena.revenue.api.msg.RevenueMessageWhat;
import tv.athena.revenue.hide.broadcast.RevenueMessageCenter;

/**
 * Turns each order-status notice of the pay service into an onOrderStatus RevenueMessage.
 */
public enum PayEventCallbackImpl implements IPayListener {

    INSTANCE;

    @Override
    public void onOrderStatus(PayOrderResult notice) {
        RevenueMessageCenter.INSTANCE.post(RevenueMessage.obtain(RevenueMessageWhat.onOrderStatus, notice));
    }
}
