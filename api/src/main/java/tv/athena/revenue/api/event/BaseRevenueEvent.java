/*
 * Common base for revenue events sent as SlyMessage, carrying an app id and used channel fixed at
 * construction.
 */
package tv.athena.revenue.api.event;

import tv.athena.core.sly.SlyMessage;

public class BaseRevenueEvent implements SlyMessage {

    protected int appId;

    protected int usedChannel;

    public BaseRevenueEvent(int appId, int usedChannel) {
        this.appId = appId;
        this.usedChannel = usedChannel;
    }


    public int getAppId() {
        return appId;
    }

    public int getUsedChannel() {
        return usedChannel;
    }
}
