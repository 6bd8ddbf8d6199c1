/*
 * Event carrying a MultiGiftInfo gift broadcast payload, with the app id and used channel
 * inherited from BaseRevenueEvent, returned as given.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.MultiGiftInfo;

public class MultiGiftBroadcastInfoEvent extends BaseRevenueEvent {

    private MultiGiftInfo mMultiGiftInfo;

    public MultiGiftBroadcastInfoEvent(int appId, int usedChannel, MultiGiftInfo multiGiftInfo) {
        super(appId, usedChannel);
        this.mMultiGiftInfo = multiGiftInfo;
    }

    public MultiGiftInfo getMultiGiftInfo() {
        return mMultiGiftInfo;
    }
}
