/*
 * Tests the revenue config's data sender on both transports under Robolectric. Service-channel
 * tests install a Service responder that records each call and replies with a fixed code and body.
 * They then check the service and function names, the body, the headers and the lines
 * RevenueDataParser logs. HTTP tests either give the config an IHttpDataSender that captures each
 * post, or leave it unset and serve replies from a MockWebServer. tearDown clears the responder so
 * no reply leaks into the next test.
 */
package tv.athena.revenue.hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.yy.mobile.framework.revenuesdk.RevenueConfigCenter;
import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType;
import com.yy.mobile.framework.revenuesdk.baseapi.data.IRevenueDataSender;
import com.yy.mobile.framework.revenuesdk.baseapi.router.RouterInfo;
import com.yy.mobile.framework.revenuesdk.baseapi.router.RouterInfoCenter;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.MD5Utils;
import com.yy.mobile.framework.revenuesdk.httpapi.callback.HttpDataCallBack;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import tv.athena.revenue.api.MiddleRevenueConfig;
import tv.athena.service.api.ByteArrayResponse;
import tv.athena.service.api.Service;

@RunWith(RobolectricTestRunner.class)
public class DataSenderTest {

    /**
     * Each entry holds the service name, function name, body as UTF-8 text and header map, in call
     * order.
     */
    private final List<Object[]> sent = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.service();
        // The log is cleared so that parser() holds only lines written by this test.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        Service.setResponder(null);
    }

    /**
     * The sender the revenue config registered for appId; tests call it directly instead of going
     * through a pay call.
     */
    private static IRevenueDataSender sender(int appId) {
        return RevenueConfigCenter.getConfig(appId).getDataSender();
    }

    /**
     * Request as the sender receives it: jsonMsg is itself a JSON string, and traceid embeds cmd,
     * so request(5) carries tr-5.
     */
    private static byte[] request(int cmd) {
        return ("{\"cmd\":" + cmd + ",\"appId\":1,\"version\":\"2\",\"jsonMsg\":\"{\\\"uid\\\":5}\","
                + "\"traceid\":\"tr-" + cmd + "\",\"ticket\":\"tk\"}").getBytes(StandardCharsets.UTF_8);
    }

    private void answer(int code, String body) {
        // Replaces any earlier responder; every call is recorded in sent before the reply is
        // returned, so assertions can read sent right after sendData.
        Service.setResponder((service, func, data, header) -> {
            sent.add(new Object[]{service, func, new String(data, StandardCharsets.UTF_8), header});
            return new ByteArrayResponse(code, body.getBytes(StandardCharsets.UTF_8), "desc");
        });
    }

    private static List<String> parser() {
        return TestHost.log("RevenueDataParser");
    }

    /** What the parser has logged once it holds the given number of lines, or after 5 s. */
    private static List<String> awaitParser(int lines) throws InterruptedException {
        // Polls every 50 ms; on timeout it returns the shorter list, so the caller's get fails
        // with an index error instead of hanging.
        long deadline = System.currentTimeMillis() + 5000;
        while (parser().size() < lines && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        return parser();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void serviceChannelSendsRequestAndParsesReply() {
        // No route is stored for cmd 5 here, so the default names revenue and pay are expected.
        answer(200, "{\"cmd\":5,\"appId\":1,\"code\":200}");
        sender(TestHost.APP_ID).sendData(TestHost.APP_ID, "s1", null, request(5));

        Object[] req = sent.get(0);
        assertEquals("revenue", req[0]);
        assertEquals("pay", req[1]);
        JSONObject body = JSONObject.parseObject((String) req[2]);
        assertEquals(5, body.getIntValue("cmd"));
        assertEquals("{\"uid\":5}", body.getString("jsonMsg"));
        // The ticket is dropped from the service-channel body, while the request's traceid becomes
        // the traceId header.
        assertFalse(body.containsKey("ticket"));
        Map<String, String> header = (Map<String, String>) req[3];
        assertEquals("tr-5", header.get("traceId"));
        // hdid and pakagename headers carry the config's values.
        assertEquals("hd-1", header.get("hdid"));
        assertEquals("tv.app", header.get("pakagename"));
        assertTrue(parser().get(0), parser().get(0).startsWith("response appId=0, from appId=1, cmd=5"));
    }

    @Test
    public void storedRouteOverridesNames() {
        Context ctx = RevenueConfigCenter.getConfig(TestHost.APP_ID).getContext();
        RouterInfo route = new RouterInfo();
        route.serviceName = "routed";
        route.functionName = "fn";
        // Routes are stored per cmd in the app context, so cmd 6 and cmd 8 get separate entries.
        RouterInfoCenter.putRouterInfo(ctx, 6, route);
        RouterInfo empty = new RouterInfo();
        // A route whose serviceName is the text null is ignored as a whole: cmd 8 falls back to
        // revenue and pay, dropping its functionName fn as well.
        empty.serviceName = "null";
        empty.functionName = "fn";
        RouterInfoCenter.putRouterInfo(ctx, 8, empty);
        answer(200, "{}");

        sender(TestHost.APP_ID).sendData(TestHost.APP_ID, "s2", null, request(6));
        sender(TestHost.APP_ID).sendData(TestHost.APP_ID, "s3", null, request(8));
        assertEquals("routed", sent.get(0)[0]);
        assertEquals("fn", sent.get(0)[1]);
        assertEquals("revenue", sent.get(1)[0]);
        assertEquals("pay", sent.get(1)[1]);
    }

    @Test
    public void otherCodesAndFailuresReportErrors() {
        // A non-200 code is reported as code -500 with the original code in the message, so 500
        // gives ResultCode = 500.
        answer(500, "{}");
        sender(TestHost.APP_ID).sendData(TestHost.APP_ID, "s4", null, request(5));
        assertEquals("request error appId=1, seq=s4, cmd=5, code=-500, message=ResultCode = 500", parser().get(0));

        // With no responder the call fails; an empty retry list means no retry, so the -1 error is
        // logged at once.
        Service.setResponder(null);
        ShadowLog.clear();
        sender(TestHost.APP_ID).sendData(TestHost.APP_ID, "s5", new ArrayList<>(), request(5));
        assertTrue(parser().get(0), parser().get(0).startsWith("request error appId=1, seq=s5, cmd=5, code=-1"));
    }

    @Test
    public void retryStrategyDelaysTheFailure() {
        ShadowLog.clear();
        // A null retry list delays the failure: nothing is logged at 14.9 s of main-looper time,
        // and one line appears by 15.1 s.
        sender(TestHost.APP_ID).sendData(TestHost.APP_ID, "s6", null, request(5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_900));
        assertTrue(parser().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, parser().size());

        ShadowLog.clear();
        // A list of 1000 gives one retry after 1000 ms. The responder is installed only after the
        // first attempt has failed, so sent stays empty until the looper reaches 1 s and the retry
        // succeeds.
        sender(TestHost.APP_ID).sendData(TestHost.APP_ID, "s7", new ArrayList<>(Arrays.asList(1000)), request(5));
        answer(200, "{\"cmd\":5}");
        assertTrue(sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, sent.size());
        assertTrue(parser().get(0), parser().get(0).startsWith("response appId=0"));
    }

    private static MiddleRevenueConfig httpConfig(int appId, String url) {
        MiddleRevenueConfig config = TestHost.config(appId);
        config.setProtoType(ProtocolType.HTTP);
        config.setHttpUrl(url);
        // The tests expect this value, 3, back in the X-AuthType header.
        config.setAuthType(3);
        return config;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void httpGoesThroughTheAppsSender() {
        List<Object[]> posts = new ArrayList<>();
        MiddleRevenueConfig config = httpConfig(2, "http://pay.test");
        // The sender only captures the post; the test plays the server by calling the captured
        // callback itself.
        config.setHttpDataSender((url, params, headers, callBack) -> posts.add(new Object[]{url, params, headers, callBack}));
        TestHost.service().initRevenue(config);
        sender(2).sendData(2, "h1", null, request(5));

        Object[] post = posts.get(0);
        // The URL is httpUrl followed by /api/, the appId, /, the cmd and ?.
        assertEquals("http://pay.test/api/2/5?", post[0]);
        Map<String, String> params = (Map<String, String>) post[1];
        // sign is the MD5 of the text turnover followed by the data parameter, and the ticket
        // travels as a parameter of its own.
        assertEquals(MD5Utils.md5("turnover" + params.get("data")), params.get("sign"));
        assertEquals(5, JSONObject.parseObject(params.get("data")).getJSONObject("jsonMsg").getIntValue("uid"));
        assertEquals("tk", params.get("ticket"));
        Map<String, String> headers = (Map<String, String>) post[2];
        assertEquals("3", headers.get("X-AuthType"));
        assertEquals("2", headers.get("X-AppId"));
        assertEquals("CN", headers.get("country"));

        HttpDataCallBack callBack = (HttpDataCallBack) post[3];
        // Code 200 is parsed as a reply, while any other code, here 403, is logged as -500. A
        // transport failure is logged with its exception message after onFailure =.
        callBack.onMessageSuccess("{\"code\":200,\"data\":\"ok\"}");
        assertTrue(parser().get(0), parser().get(0).startsWith("response appId=0, from appId=2, cmd=5"));
        callBack.onMessageSuccess("{\"code\":403}");
        assertEquals("request error appId=2, seq=h1, cmd=5, code=-500, message=ResultCode = 403", parser().get(1));
        callBack.onMessageFail(null, new java.io.IOException("reset"));
        assertEquals("request error appId=2, seq=h1, cmd=5, code=-500, message=onFailure = reset", parser().get(2));
    }

    @Test
    public void httpPostsWithHttpCoreByDefaultAndFailsOnErrorStatus() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"cmd\":9}"));
            server.enqueue(new MockResponse().setResponseCode(502).setBody("Bad Gateway"));
            server.start();
            String url = server.url("/").toString();
            // The server URL ends in /, which is cut so the request path comes out as /api/3/5?.
            TestHost.service().initRevenue(httpConfig(3, url.substring(0, url.length() - 1)));
            sender(3).sendData(3, "h2", null, request(5));

            RecordedRequest req = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/api/3/5?", req.getPath());
            assertEquals("3", req.getHeader("X-AuthType"));
            // On this path the lowercase traceid header is asserted, unlike the service channel's
            // traceId.
            assertEquals("tr-5", req.getHeader("traceid"));
            String form = req.getBody().readUtf8();
            assertTrue(form, form.contains("sign=") && form.contains("ticket=tk") && form.contains("data="));
            String reply = awaitParser(1).get(0);
            // The reply's own cmd, 9, is logged, not the request's 5.
            assertTrue(reply, reply.startsWith("response appId=0, from appId=3, cmd=9"));

            sender(3).sendData(3, "h3", null, request(5));
            // A 502 status is a failure: the body is not parsed, and the message names the status.
            assertEquals("request error appId=3, seq=h3, cmd=5, code=-500, message=onFailure = HTTP 502", awaitParser(2).get(1));
        }
    }
}
