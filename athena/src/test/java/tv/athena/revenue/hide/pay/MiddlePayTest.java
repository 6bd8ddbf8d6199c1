/*
 * Drives MiddlePayService through the shared TestHost service under Robolectric, with
 * StandInRevenue answering as the pay backend. Each test builds params around one activity and
 * product, calls a pay entry point, runs the main looper with idle(), then checks the Recorder
 * events, the recharging flag and StandInRevenue's log. Because the service outlives each test,
 * setUp clears the log and tearDown resets the paid flag and the recharging flag.
 */
package tv.athena.revenue.hide.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.yy.mobile.framework.revenuesdk.StandInRevenue;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;
import com.yy.mobile.framework.revenuesdk.payapi.PayType;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import tv.athena.revenue.api.pay.IMiddlePayService;
import tv.athena.revenue.api.pay.MiddlePayStatus;
import tv.athena.revenue.api.pay.params.MiddlePayWithProductInfoParams;
import tv.athena.revenue.api.pay.params.MiddlePayWithProductsParams;
import tv.athena.revenue.hide.TestHost;
import tv.athena.revenue.hide.TestHost.Recorder;

@RunWith(RobolectricTestRunner.class)
public class MiddlePayTest {

    private Activity act;
    private MiddlePayService pay;
    /**
     * Product "p1" for 600, shared by both param builders and the direct callback constructions.
     */
    private final ProductInfo info = product("p1");

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // The cast reaches setRecharging and getRecharging, which the tests read and force.
        pay = (MiddlePayService) TestHost.service().getMiddleRevenue().getMiddlePayService();
        // Cleared after service(), so the lines of a first initialisation don't count in the log
        // checks.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Both resets are needed because the service is shared; a recharging flag left true would
        // give the next test's first pay the -1 refusal checked below.
        StandInRevenue.markPaid(false);
        pay.setRecharging(false);
    }

    private static ProductInfo product(String id) {
        ProductInfo p = new ProductInfo();
        p.productId = id;
        p.destAmount = 600;
        return p;
    }

    private static PurchaseInfo purchase(String productId, String orderId) {
        PurchaseInfo p = new PurchaseInfo();
        p.productId = productId;
        p.orderId = orderId;
        return p;
    }

    private MiddlePayWithProductInfoParams infoParams(Recorder callback) {
        MiddlePayWithProductInfoParams params = new MiddlePayWithProductInfoParams();
        params.setActivity(act);
        params.setInfo(info);
        params.setUid(8);
        params.setCallback(callback);
        return params;
    }

    private MiddlePayWithProductsParams productsParams(Recorder callback) {
        MiddlePayWithProductsParams params = new MiddlePayWithProductsParams();
        params.setActivity(act);
        params.setInfo(info);
        params.setPropsId(20);
        params.setReceiverUid(9);
        params.setReturnUrl("https://return.test/gift");
        params.setCallback(callback);
        return params;
    }

    /**
     * Anything the tests read after this call has been delivered by the time the main looper's
     * queue is empty.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payWithProductInfoAnswersUnpaidAndRefusesASecondPay() {
        // Params with nothing set must throw, for both entry points, before any callback is used.
        for (Runnable unset : Arrays.<Runnable>asList(() -> pay.payWithProductInfo(new MiddlePayWithProductInfoParams()),
                () -> pay.payWithProducts(new MiddlePayWithProductsParams()))) {
            assertThrows(RuntimeException.class, unset::run);
        }
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        pay.payWithProductInfo(infoParams(first));
        // A second pay while the first is still pending gets only fail:-1 straight away, and the
        // flag stays set until the looper runs.
        pay.payWithProductInfo(infoParams(second));
        assertEquals(Collections.singletonList("fail:-1"), second.events);
        assertTrue(pay.getRecharging());

        idle();
        // Unpaid path: start, then the UNPAID code, and the flag is released.
        assertEquals(Arrays.asList("start", "fail:" + StandInRevenue.UNPAID), first.events);
        assertFalse(pay.getRecharging());
    }

    @Test
    public void payWithProductInfoFinishesUnconsumedPurchaseThenPays() {
        StandInRevenue.markPaid(true);
        // Two unconsumed purchases, only o-1 matching p1, so the test can tell which one the pay
        // finished.
        StandInRevenue.addUnconsumedPurchase(purchase("other", "o-0"));
        StandInRevenue.addUnconsumedPurchase(purchase("p1", "o-1"));
        Recorder callback = new Recorder();
        pay.payWithProductInfo(infoParams(callback));
        idle();

        assertEquals("start", callback.events.get(0));
        assertTrue(callback.events.get(1), callback.events.get(1).startsWith("success:pay-"));
        Recorder hang = new Recorder();
        // After the pay, a hang job for p1 reports nothing while one for "other" still yields o-0,
        // so only the matching purchase was consumed.
        pay.doHangJobByProductId(act, "p1", 8, "", PayType.ALI_PAY, null, hang);
        idle();
        assertTrue(hang.events.isEmpty());
        pay.doHangJobByProductId(act, "other", 8, "", PayType.ALI_PAY, null, hang);
        idle();
        assertEquals(Collections.singletonList("success:o-0"), hang.events);
    }

    @Test
    public void payWithProductsSendsGiftThenPaysWithItsConfirmUrl() {
        Recorder unpaid = new Recorder();
        pay.payWithProducts(productsParams(unpaid));
        idle();
        // An unpaid gift pay gets no "start", only the UNPAID code.
        assertEquals(Collections.singletonList("fail:" + StandInRevenue.UNPAID), unpaid.events);
        assertFalse(pay.getRecharging());

        StandInRevenue.markPaid(true);
        Recorder paid = new Recorder();
        pay.payWithProducts(productsParams(paid));
        idle();
        assertEquals("start", paid.events.get(0));
        assertTrue(paid.events.get(1), paid.events.get(1).startsWith("success:pay-"));
        List<String> log = TestHost.log("StandInRevenue");
        // The gift request carries propsId 20, count 1 and receiver 9, and the pay that follows
        // uses returnUrl with "?orderId=gift-" appended as its payLoad.
        assertTrue(log.toString(), log.stream().anyMatch(l -> l.contains("propsId=20, count=1, recvUid=9")));
        assertTrue(log.toString(), log.stream().anyMatch(l -> l.contains("payLoad=https://return.test/gift?orderId=gift-")));
        assertFalse(pay.getRecharging());
    }

    @Test
    public void callbacksReleaseRechargingOnTheirErrorPaths() {
        Recorder callback = new Recorder();
        pay.setRecharging(true);
        new PayWithProductInfoCallback(pay, act, info, 8, "", 3, 4, PayType.ALI_PAY,
                IMiddlePayService.SubscriptType.NORMAL_CHARGE, null, IMiddlePayService.ChargeSource.WALLET_CHARGE, "",
                null, callback).onFail(500, "down", null);
        assertEquals(Collections.singletonList("fail:500"), callback.events);
        assertFalse(pay.getRecharging());

        pay.setRecharging(true);
        // This callback reports MiddlePayStatus.UNKNOWN's code rather than the 500 it was given;
        // index 1, because the same Recorder still holds the first failure.
        new PayWithProductsCallback(pay, act, info, 8, "", PayType.ALI_PAY, null, null, 1, 9, null, 0, "", callback)
                .onFail(500, "down", null);
        assertEquals("fail:" + MiddlePayStatus.UNKNOWN.getCode(), callback.events.get(1));
        assertFalse(pay.getRecharging());

        pay.setRecharging(true);
        new PayWithProductInfoCallback(pay, act, info, 8, "", 3, 4, PayType.ALI_PAY,
                IMiddlePayService.SubscriptType.NORMAL_CHARGE, null, IMiddlePayService.ChargeSource.WALLET_CHARGE, "",
                null, callback).onFail(301, "none", null);
        // Code 301 comes out as UNPAID; the index counts every event the earlier calls added to
        // this shared recorder.
        assertEquals("fail:" + StandInRevenue.UNPAID, callback.events.get(3));

        // With the activity finished, a hang job answers -1 and releases the flag.
        act.finish();
        Recorder hang = new Recorder();
        pay.setRecharging(true);
        pay.doHangJobByProductId(act, "p1", 8, "", PayType.ALI_PAY, null, hang);
        idle();
        assertEquals(Collections.singletonList("fail:-1"), hang.events);
        assertFalse(pay.getRecharging());

        pay.setRecharging(true);
        // A WeakReference holding null with a gift success gives fail:-1 and still clears the
        // flag.
        new DoPayProductsCallback(pay, new WeakReference<>(null), callback, 8, "", "", new SendGiftParam(),
                PayType.ALI_PAY, act, info).onSuccess(new SendGiftResult(new SendGiftResult.ResInfo("u", null)));
        assertEquals("fail:-1", callback.events.get(4));
        assertFalse(pay.getRecharging());
    }
}
