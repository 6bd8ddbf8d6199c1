/*
 * Event wrapping a GiftBagAcquireMessage with the app id and used channel inherited from
 * BaseRevenueEvent, returned unchanged by its getter.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAcquireMessage;

public class GiftBagAcquireUnicastEvent extends BaseRevenueEvent {

    private GiftBagAcquireMessage mMessage;

    public GiftBagAcquireUnicastEvent(int appId, int usedChannel, GiftBagAcquireMessage message) {
        super(appId, usedChannel);
        this.mMessage = message;
    }

    public GiftBagAcquireMessage getmMessage() {
        return mMessage;
    }
}
