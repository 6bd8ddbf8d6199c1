/*
 * Event reporting a finished gift combo: it holds the GiftComboFinishInfo passed in, plus the app
 * id and used channel from BaseRevenueEvent.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo;

public class GiftComboFinishInfoEvent extends BaseRevenueEvent {

    private GiftComboFinishInfo mComboFinishInfo;

    public GiftComboFinishInfoEvent(int appId, int usedChannel, GiftComboFinishInfo comboFinishInfo) {
        super(appId, usedChannel);
        this.mComboFinishInfo = comboFinishInfo;
    }

    public GiftComboFinishInfo getmComboFinishInfo() {
        return mComboFinishInfo;
    }
}
