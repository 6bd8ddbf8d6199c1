/*
 * App-facing registry for RevenueMessage listeners; messages posted from any thread are delivered
 * to them on the main thread.
 */
package tv.athena.revenue.api;

import tv.athena.revenue.hide.broadcast.RevenueMessageCenter.RevenueMessageListener;

/**
 * Lets an app receive RevenueMessages, such as order status, on the main thread.
 */
public interface IRevenueBroadcast {

    void register(RevenueMessageListener listener);

    void unRegister(RevenueMessageListener listener);
}
