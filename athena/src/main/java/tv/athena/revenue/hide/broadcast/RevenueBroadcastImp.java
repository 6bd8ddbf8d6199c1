/*
 * Forwards register and unRegister to the shared RevenueMessageCenter singleton, so every instance
 * feeds the same listener set.
 */
package tv.athena.revenue.hide.broadcast;

import tv.athena.revenue.api.IRevenueBroadcast;

/**
 * Registers app listeners with RevenueMessageCenter.
 */
public class RevenueBroadcastImp implements IRevenueBroadcast {

    @Override
    public void register(RevenueMessageCenter.RevenueMessageListener listener) {
        RevenueMessageCenter.INSTANCE.register(listener);
    }

    @Override
    public void unRegister(RevenueMessageCenter.RevenueMessageListener listener) {
        RevenueMessageCenter.INSTANCE.unRegister(listener);
    }
}
