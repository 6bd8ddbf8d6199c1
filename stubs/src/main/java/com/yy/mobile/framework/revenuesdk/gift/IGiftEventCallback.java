/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.gift;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAcquireMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAddMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.MultiGiftInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;

public interface IGiftEventCallback {
    void onGiftBroadcastInfo(int appId, int impId, GiftBroInfo info);

    void onGiftComboFinishInfo(int appId, int impId, GiftComboFinishInfo info);

    void onGiftBagAddUnicast(int appId, int impId, GiftBagAddMessage message);

    void onGiftBagAcquireUnicast(int appId, int impId, GiftBagAcquireMessage message);

    void onPackageWalletUpdate(int appId, int impId, PackageWalletUpdateMessage message);

    void onMultiGiftBroadcastInfo(int appId, int impId, MultiGiftInfo info);
}
