/*
 * Event delivering a gift bag add or update message, tagged with app id and used channel, and
 * returned as given by getmMessage.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAddMessage;

/**
 * 礼包添加、更新
 */
public class GiftBagAddUnicastEvent extends BaseRevenueEvent {

    private GiftBagAddMessage mMessage;

    public GiftBagAddUnicastEvent(int appId, int usedChannel, GiftBagAddMessage message) {
        super(appId, usedChannel);
        this.mMessage = message;
    }

    public GiftBagAddMessage getmMessage() {
        return mMessage;
    }
}
