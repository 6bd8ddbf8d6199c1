/*
 * Robolectric tests of the revenue service as an app drives it. They cover initRevenue and config
 * updates, filtering unicasts by server and function name, retrying failed broadcast
 * subscriptions, gift callbacks becoming Sly events, pay status reaching broadcast listeners on
 * the main thread, and SDK logs reaching KLog. Each test starts from TestHost's service with a
 * cleared log and ends with no Service responder, so service-channel calls fail unless a test
 * installs one.
 */
package tv.athena.revenue.hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.yy.mobile.framework.revenuesdk.IRevenue;
import com.yy.mobile.framework.revenuesdk.RevenueConfig;
import com.yy.mobile.framework.revenuesdk.RevenueConfigCenter;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;
import com.yy.mobile.framework.revenuesdk.payapi.PayType;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.revenuesdk.payapi.callbackresult.PayOrderResult;
import com.yy.mobile.framework.revenuesdk.payapi.request.ChargeCurrencyReqParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import tv.athena.core.sly.Sly;
import tv.athena.revenue.api.IRevenueBroadcast;
import tv.athena.revenue.api.IRevenueBroadcast$$AxisBinder;
import tv.athena.revenue.api.IRevenueService;
import tv.athena.revenue.api.IRevenueService$$AxisBinder;
import tv.athena.revenue.api.MiddleRevenueConfig;
import tv.athena.revenue.api.event.GiftBroadcastInfoEvent;
import tv.athena.revenue.api.event.PackageWalletUpdateEvent;
import tv.athena.revenue.api.msg.RevenueMessage;
import tv.athena.revenue.api.msg.RevenueMessageWhat;
import tv.athena.revenue.hide.broadcast.RevenueMessageCenter;
import tv.athena.service.api.ByteArrayResponse;
import tv.athena.service.api.Service;
import tv.athena.service.api.event.ServiceBroadcastEvent;
import tv.athena.service.api.event.ServiceUnicastEvent;
import tv.athena.util.RuntimeInfo;

@RunWith(RobolectricTestRunner.class)
public class RevenueServiceTest {

    private IRevenueService service;

    @Before
    public void setUp() {
        service = TestHost.service();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        Service.setResponder(null);
    }

    /**
     * Lines logged under RevenueDataParser; each unicast or broadcast that passes the filters adds
     * one.
     */
    private static List<String> parser() {
        return TestHost.log("RevenueDataParser");
    }

    /**
     * Posts a unicast carrying 9 and payload {1}, which the parser log shows as uid=9 and
     * message=[1].
     */
    private static void unicast(String server, String func) {
        Sly.Companion.postMessage(new ServiceUnicastEvent(server, func, 9, new byte[]{1}));
    }

    /**
     * A broadcast from revenue/pay with group type 2 and the given groupId, as the parser log
     * reports it.
     */
    private static void broadcast(long groupId) {
        Sly.Companion.postMessage(new ServiceBroadcastEvent("revenue", "pay", 9, 2, groupId, new byte[]{2}));
    }

    @Test
    public void initRevenueBuildsTheAppsRevenue() {
        IRevenueService fresh = new IRevenueService$$AxisBinder().buildAxisPoint(IRevenueService.class);
        // A null config is ignored, and no middle revenue is created.
        fresh.initRevenue(null);
        assertNull(fresh.getMiddleRevenue());

        fresh.initRevenue(TestHost.config(7));
        IRevenue revenue = fresh.getRevenue(7);
        assertNotNull(revenue);
        assertTrue(fresh.getAllRevenue().contains(revenue));
        RevenueConfig config = RevenueConfigCenter.getConfig(7);
        // The revenue config gets the app context and a DataSender as its data sender.
        assertSame(RuntimeInfo.getSAppContext(), config.getContext());
        assertTrue(config.getDataSender() instanceof DataSender);
        assertEquals(3, config.getUsedChannel());
        assertNotNull(fresh.getMiddleRevenue().getMiddlePayService());

        // Updates uid and country code on an existing appId's config; for appId 70, never
        // initialised, no config is created.
        fresh.updateMiddleRevenueConfig(7, 42L, "SG");
        assertEquals(42, config.getUid());
        assertEquals("SG", config.getCountryCode());
        fresh.updateMiddleRevenueConfig(70, 43L, "US");
        assertNull(RevenueConfigCenter.getConfig(70));
    }

    @Test
    public void unicastsPassTheNameFilter() {
        // Of seven unicasts, two are logged. revenue/pay passes on the default names, and
        // partner/pay passes only while partner is a filter server. partner/other fails even then,
        // because a filter server still needs the function name pay. turnover/im matches neither
        // rule.
        unicast("revenue", "pay");
        unicast("turnover", "im");
        unicast("partner", "pay");
        service.addFilterService("partner");
        unicast("partner", "pay");
        unicast("partner", "other");
        service.removeFilterService("partner");
        unicast("partner", "pay");

        List<String> log = parser();
        assertEquals(log.toString(), 2, log.size());
        assertTrue(log.get(0), log.get(0).contains("uid=9, cmd=0, serverName=revenue, funcName=pay, message=[1]"));
        assertTrue(log.get(1), log.get(1).contains("serverName=partner, funcName=pay"));
    }

    @Test
    public void configuredFilterNamesPassOnFunctionName() {
        MiddleRevenueConfig config = TestHost.config(TestHost.APP_ID);
        config.setFilterServerName(Arrays.asList("gateway", ""));
        // initRevenue registers gateway from the config's list as a filter server;
        // removeFilterService takes it out again, so only the first gateway/pay is logged.
        service.initRevenue(config);
        unicast("gateway", "pay");
        service.removeFilterService("gateway");
        unicast("gateway", "pay");
        assertEquals(1, parser().size());
    }

    @Test
    public void failedSubscriptionsRetryTheLatestGroupUntilItSucceeds() throws Exception {
        // With no responder every call fails, and a broadcast to 501 is not logged while its
        // subscription has not succeeded.
        service.subscribeBroadcast(2, 500);
        service.subscribeBroadcast(3, 501);
        service.unSubscribeBroadcast(2, 600);
        service.unSubscribeBroadcast(3, 601);
        broadcast(501);
        assertTrue(parser().isEmpty());

        // The first retry finds the channel still down, so it must be scheduled again.
        long deadline = System.currentTimeMillis() + 8000;
        while (ShadowLog.getLogsForTag("RevenueService").stream()
                .filter(l -> l.msg.startsWith("subscribeBroadcast fail. groupType:3,groupID:501")).count() < 2
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertTrue(TestHost.log("RevenueService").contains("begin retry subscribe groupType = 3, groupId = 501"));
        // From here on every service call succeeds with code 200 and an empty body.
        Service.setResponder((s, f, d, h) -> new ByteArrayResponse(200, new byte[0], ""));
        String unsubscribed = "unSubscribeBroadcast success,context:,resultCode:0,groupType:3,groupID:601";
        deadline = System.currentTimeMillis() + 8000;
        // Broadcasts are resent every 100 ms, since one sent before the retried subscribe succeeds
        // is not logged. The loop ends once a broadcast is logged and the unsubscribe of 3/601 has
        // also been retried to success.
        while ((parser().isEmpty() || !TestHost.log("RevenueService").contains(unsubscribed))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            broadcast(501);
        }
        // The log shows the broadcast's own group type 2, not the subscription's 3.
        assertTrue(parser().get(0), parser().get(0).contains("groupType=2, groupId=501"));
        assertTrue(TestHost.log("RevenueService").contains(unsubscribed));

        ShadowLog.clear();
        // With a working channel, unsubscribing 501 stops its broadcasts from reaching the parser
        // at once.
        service.unSubscribeBroadcast(3, 501);
        broadcast(501);
        assertTrue(parser().isEmpty());
    }

    @Test
    public void giftCallbacksBecomeSlyEvents() {
        GiftEventRecorder recorder = new GiftEventRecorder();
        // Subscribed through its binder to BaseRevenueEvent, so both event types reach it.
        Sly.Companion.subscribe(recorder);
        GiftBroInfo info = new GiftBroInfo();
        // Both events arrive before these calls return, in call order; each one keeps its
        // usedChannel argument, and the broadcast event keeps the same info object.
        GiftEventCallbackImpl.getInstance().onGiftBroadcastInfo(1, 2, info);
        GiftEventCallbackImpl.getInstance().onPackageWalletUpdate(1, 3, new PackageWalletUpdateMessage());

        assertEquals(2, recorder.events.size());
        GiftBroadcastInfoEvent event = (GiftBroadcastInfoEvent) recorder.events.get(0);
        assertSame(info, event.getmBroInfo());
        assertEquals(2, event.getUsedChannel());
        assertEquals(3, ((PackageWalletUpdateEvent) recorder.events.get(1)).getUsedChannel());
    }

    @Test
    public void payStatusReachesBroadcastListenersOnMainThread() throws Exception {
        IRevenueBroadcast broadcast = new IRevenueBroadcast$$AxisBinder().buildAxisPoint(IRevenueBroadcast.class);
        List<String> got = new ArrayList<>();
        // preCheck admits only onOrderStatus, onReceiveMessage fails the test when run off the
        // main looper, and a done message makes the listener unregister itself.
        RevenueMessageCenter.RevenueMessageListener listener = new RevenueMessageCenter.RevenueMessageListener() {
            @Override
            public boolean preCheck(RevenueMessage msg) {
                return msg.what == RevenueMessageWhat.onOrderStatus;
            }

            @Override
            public void onReceiveMessage(RevenueMessage msg) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                got.add(String.valueOf(msg.msgObj));
                if ("done".equals(msg.msgObj)) {
                    broadcast.unRegister(this);
                }
            }
        };
        broadcast.register(listener);
        Activity act = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        ProductInfo info = new ProductInfo();
        info.productId = "p1";
        // A separate appId 8 with no country, initialised on another service instance.
        MiddleRevenueConfig noCountry = TestHost.config(8);
        noCountry.setCountry(null);
        IRevenueService app = new IRevenueService$$AxisBinder().buildAxisPoint(IRevenueService.class);
        app.initRevenue(noCountry);
        // This pay attempt ends in a PAY_FAIL order status, which reaches the listener before
        // payWithProductId returns.
        app.getRevenue(8).getAppPayService().payWithProductId(act, info,
                new ChargeCurrencyReqParams(), null, PayType.ALI_PAY, new TestHost.Recorder());
        assertEquals(1, got.size());
        assertTrue(got.get(0), got.get(0).contains("status=PAY_FAIL"));

        // A post from another thread is queued on the main looper, so got stays at 1 until the
        // looper idles.
        Thread other = new Thread(() -> RevenueMessageCenter.INSTANCE.post(
                RevenueMessage.obtain(RevenueMessageWhat.onOrderStatus, new PayOrderResult("o2", null))));
        other.start();
        other.join();
        // A what of 7 is not onOrderStatus, so preCheck turns it away.
        RevenueMessageCenter.INSTANCE.post(RevenueMessage.obtain(7, "ignored"));
        assertEquals(1, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());

        // The listener leaves from inside its own callback.
        RevenueMessageCenter.INSTANCE.post(RevenueMessage.obtain(RevenueMessageWhat.onOrderStatus, "done"));
        // Posted on the main thread, each message is delivered inline; after done the listener is
        // gone, so x is not counted and got stays at 3.
        RevenueMessageCenter.INSTANCE.post(RevenueMessage.obtain(RevenueMessageWhat.onOrderStatus, "x"));
        assertEquals(3, got.size());
    }

    @Test
    public void sdkLogsReachKLog() {
        // Format arguments are applied; with none, the text passes through as is, %d%% included,
        // and each level is kept.
        RLog.error("SdkTag", "failed %s", "twice");
        RLog.info("SdkTag", "plain %d%%");
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("SdkTag");
        assertEquals(Log.ERROR, items.get(0).type);
        assertEquals("failed twice", items.get(0).msg);
        assertEquals(Log.INFO, items.get(items.size() - 1).type);
        assertEquals("plain %d%%", items.get(items.size() - 1).msg);
    }
}
