/*
 * Receives gift SDK callbacks and republishes each one on the Sly message bus as the matching
 * athena event, passing appId, impId and the payload through unchanged. There is one shared
 * instance, created lazily by getInstance; it holds no other state, so callbacks can arrive in any
 * order and each produces exactly one posted message. Subscribers to the event classes, not this
 * class, decide what happens next.
 */
package tv.athena.revenue.hide;

import com.yy.mobile.framework.revenuesdk.gift.IGiftEventCallback;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAcquireMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAddMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.MultiGiftInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;

import tv.athena.core.sly.Sly;
import tv.athena.revenue.api.event.GiftBagAcquireUnicastEvent;
import tv.athena.revenue.api.event.GiftBagAddUnicastEvent;
import tv.athena.revenue.api.event.GiftBroadcastInfoEvent;
import tv.athena.revenue.api.event.GiftComboFinishInfoEvent;
import tv.athena.revenue.api.event.MultiGiftBroadcastInfoEvent;
import tv.athena.revenue.api.event.PackageWalletUpdateEvent;

public class GiftEventCallbackImpl implements IGiftEventCallback {

    private static GiftEventCallbackImpl mInstance;

    /**
     * Locks on the class for every call, not just the first, so concurrent first calls still
     * create only one instance.
     */
    public static GiftEventCallbackImpl getInstance() {
        synchronized (GiftEventCallbackImpl.class) {
            if (mInstance == null) {
                mInstance = new GiftEventCallbackImpl();
            }
            return mInstance;
        }
    }

    @Override
    public void onGiftBroadcastInfo(int appId, int impId, GiftBroInfo v) {
        // Each callback builds its event with the arguments in the same order and posts it
        // immediately; nothing is filtered, queued or merged.
        Sly.Companion.postMessage(new GiftBroadcastInfoEvent(appId, impId, v));
    }

    @Override
    public void onGiftComboFinishInfo(int appId, int impId, GiftComboFinishInfo v) {
        Sly.Companion.postMessage(new GiftComboFinishInfoEvent(appId, impId, v));
    }

    @Override
    public void onGiftBagAddUnicast(int appId, int impId, GiftBagAddMessage v) {
        Sly.Companion.postMessage(new GiftBagAddUnicastEvent(appId, impId, v));
    }

    @Override
    public void onGiftBagAcquireUnicast(int appId, int impId, GiftBagAcquireMessage v) {
        Sly.Companion.postMessage(new GiftBagAcquireUnicastEvent(appId, impId, v));
    }

    @Override
    public void onPackageWalletUpdate(int appId, int impId, PackageWalletUpdateMessage v) {
        Sly.Companion.postMessage(new PackageWalletUpdateEvent(appId, impId, v));
    }

    @Override
    public void onMultiGiftBroadcastInfo(int appId, int impId, MultiGiftInfo v) {
        Sly.Companion.postMessage(new MultiGiftBroadcastInfoEvent(appId, impId, v));
    }
}
