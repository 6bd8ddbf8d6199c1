/*
 * Drives the two signal adapters under Robolectric. SignalDataSenderAdapter frames a JSON request
 * and hands it to the responder set on the LpfRevenueService singleton. SignalProtocolAdapter
 * turns bytes delivered to that singleton into unicast or broadcast data. Results are seen only
 * through the lines RevenueDataParser logs under its tag, which ShadowLog captures. setUp clears
 * those lines and registers appId 10 with an application context before each test, and tearDown
 * removes the responder so one test's fake never answers the next test's sends.
 */
package tv.athena.revenue.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.yy.mobile.framework.revenuesdk.RevenueConfig;
import com.yy.mobile.framework.revenuesdk.RevenueSdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tv.athena.live.streambase.services.revenue.LpfRevenueService;

@RunWith(RobolectricTestRunner.class)
public class SignalAdaptersTest {

    /**
     * JUnit builds a fresh test instance per test, so this list starts empty each time; only the
     * responder lambdas add frames to it.
     */
    private final List<byte[]> launched = new ArrayList<>();

    @Before
    public void setUp() {
        // Drops lines from earlier tests, so index 0 of parserLog() is this test's first parser
        // line.
        ShadowLog.clear();
        // The first send in sendDataReportsFailureWithOrWithoutContext relies on this context, so
        // that it fails for lack of a connection and not for a missing context.
        RevenueSdk.initRevenue(10, RevenueConfig.RevenueConfigBuilder.aRevenueConfig()
                .setContext(RuntimeEnvironment.getApplication()).build());
    }

    @After
    public void tearDown() {
        // The responder lives on a singleton, so leaving it set would let a later test's send be
        // answered.
        LpfRevenueService.instance().setResponder(null);
    }

    private static List<String> parserLog() {
        return ShadowLog.getLogsForTag("RevenueDataParser").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * jsonMsg holds JSON as an escaped string, so the payload check can compare it as text;
     * traceid is included so the test can see that it is dropped.
     */
    private static byte[] request(int cmd, int appId) {
        return ("{\"cmd\":" + cmd + ",\"appId\":" + appId + ",\"version\":\"1.0\",\"jsonMsg\":\"{\\\"uid\\\":5}\","
                + "\"traceid\":\"t1\"}").getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void sendDataFramesRequestAndHandsReplyToParser() {
        LpfRevenueService.instance().setResponder((serviceType, packed) -> {
            launched.add(packed);
            return "{\"cmd\":1021,\"appId\":99,\"code\":200}".getBytes(StandardCharsets.UTF_8);
        });

        new SignalDataSenderAdapter().sendData(10, "seq-1", null, request(1021, 99));

        assertEquals(1, launched.size());
        // The frame is read little-endian as int, int, short, byte, short, short and then the
        // payload, so the header takes 4+4+2+1+2+2 = 15 bytes and the payload length is the
        // capacity minus 15.
        ByteBuffer frame = ByteBuffer.wrap(launched.get(0)).order(ByteOrder.LITTLE_ENDIAN);
        byte[] payload = new byte[frame.capacity() - 15];
        assertEquals(frame.capacity(), frame.getInt());
        // getInt is signed and the expected value exceeds Integer.MAX_VALUE, so it is masked to
        // its unsigned long form before comparing.
        assertEquals(4041273699L, frame.getInt() & 0xFFFFFFFFL);
        assertEquals(200, frame.getShort());
        assertEquals(10, frame.get());
        assertEquals(10, frame.getShort());
        assertEquals(1021, frame.getShort());
        frame.get(payload);
        JSONObject sent = JSONObject.parseObject(new String(payload, StandardCharsets.UTF_8));
        assertEquals(1021, sent.getIntValue("cmd"));
        assertEquals(99, sent.getIntValue("appId"));
        assertEquals("{\"uid\":5}", sent.getString("jsonMsg"));
        assertFalse(sent.containsKey("traceid"));
        // The reply names appId 99, but the parser is called for the sending appId 10, so the line
        // carries both: "appId=10, from appId=99".
        assertTrue(parserLog().get(0), parserLog().get(0).startsWith("response appId=10, from appId=99, cmd=1021"));
    }

    @Test
    public void sendDataReportsFailureWithOrWithoutContext() {
        // No responder is set at this point, and appId 10 has a context, so the expected failure
        // is code -500 with NotConnected.
        new SignalDataSenderAdapter().sendData(10, "seq-2", null, request(1022, 10));
        assertEquals("request error appId=10, seq=seq-2, cmd=1022, code=-500, message=ResultCode = NotConnected",
                parserLog().get(0));

        ShadowLog.clear();
        LpfRevenueService.instance().setResponder((serviceType, packed) -> {
            launched.add(packed);
            return new byte[0];
        });
        // Registering appId 11 without setContext leaves its context null.
        RevenueSdk.initRevenue(11, RevenueConfig.RevenueConfigBuilder.aRevenueConfig().build());
        new SignalDataSenderAdapter().sendData(11, "seq-3", null, request(1022, 11));
        // The responder was never called: the missing context stops the send before any frame is
        // launched.
        assertTrue(launched.isEmpty());
        assertEquals("request error appId=11, seq=seq-3, cmd=1022, code=-500, message=application context==null",
                parserLog().get(0));
    }

    @Test
    public void protocolAdapterDecodesItsUrisAndGatesGiftBroadcasts() {
        SignalProtocolAdapter adapter = new SignalProtocolAdapter();
        adapter.initProtocol();
        // The counts below allow one line per delivery, so a second initProtocol must not register
        // the handlers twice.
        adapter.initProtocol();
        LpfRevenueService lpf = LpfRevenueService.instance();

        // The fourth field, 1000, must come back as currencyAmount, and the last string must come
        // back as chOrderId.
        lpf.deliver(4042389859L, new LeBytes().u32(7).u32(100).u16(1).u32(1000).str("x").u32(3).u32(10).str("o1")
                .bytes(), false);
        // Only the first six fields of the broadcast are given (1, "11", "a", 2, "22", "b"), and
        // the missing rest decodes to defaults.
        byte[] used = new LeBytes().u32(1).str("11").str("a").u32(2).str("22").str("b").bytes();
        // This arrives before any subscription and is not logged, so the count stays at 1, which
        // is the unicast's line.
        lpf.deliver(4042323043L, used, true);
        assertEquals(1, parserLog().size());
        adapter.subscribeBroadcast(1, 2);
        lpf.deliver(4042323043L, used, true);
        // The same bytes under another URI add no line, so only the delivery just before brings
        // the count to 2.
        lpf.deliver(4042392419L, used, true);
        assertEquals(2, parserLog().size());
        // After unsubscribing, neither of the next two deliveries is logged, so the final count is
        // still 2.
        adapter.unSubscribeBroadcast(1, 2);
        lpf.deliver(4042323043L, used, true);
        lpf.deliver(4042389603L, used, false);

        List<String> log = parserLog();
        assertEquals(log.toString(), 2, log.size());
        assertTrue(log.get(0), log.get(0).startsWith("unicast RevenueUnicastData{uid=0, cmd=4042389859"));
        // jsonData is the last field of RevenueUnicastData.toString, so the JSON starts 9
        // characters ("jsonData=") after its index and ends before the closing brace, which
        // length() - 1 cuts off.
        JSONObject charged = JSONObject.parseObject(log.get(0).substring(log.get(0).indexOf("jsonData=") + 9,
                log.get(0).length() - 1));
        assertEquals("o1", charged.getString("chOrderId"));
        assertEquals(1000, charged.getLongValue("currencyAmount"));
        assertTrue(log.get(1), log.get(1).contains("cmd=4042323043"));
        assertTrue(log.get(1), log.get(1).contains("\"recv_nick_name\":\"b\""));
    }
}
