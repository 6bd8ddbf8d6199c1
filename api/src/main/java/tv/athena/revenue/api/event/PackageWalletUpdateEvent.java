/*
 * Event carrying a package-wallet update message with the appId and channel passed in; gift
 * callbacks post it as a Sly event.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;

/**
 * Event pairing a PackageWalletUpdateMessage with the appId and usedChannel passed in.
 */
public class PackageWalletUpdateEvent extends BaseRevenueEvent {

    private PackageWalletUpdateMessage mMessage;

    public PackageWalletUpdateEvent(int appId, int usedChannel, PackageWalletUpdateMessage message) {
        super(appId, usedChannel);
        this.mMessage = message;
    }

    /**
     * Returns the message exactly as the constructor received it, null included.
     */
    public PackageWalletUpdateMessage getmMessage() {
        return mMessage;
    }
}
