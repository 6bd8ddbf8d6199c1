/*
 * Event carrying a GiftBroInfo gift broadcast payload alongside the app id and channel fields of
 * BaseRevenueEvent.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;

public class GiftBroadcastInfoEvent extends BaseRevenueEvent {

    private GiftBroInfo mBroInfo;

    public GiftBroadcastInfoEvent(int appId, int usedChannel, GiftBroInfo broInfo) {
        super(appId, usedChannel);
        this.mBroInfo = broInfo;
    }

    public GiftBroInfo getmBroInfo() {
        return mBroInfo;
    }
}
