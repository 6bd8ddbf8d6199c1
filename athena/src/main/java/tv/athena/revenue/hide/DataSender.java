/*
 * Sends revenue SDK request bytes to the server, either through the athena Service channel or as
 * an HTTP POST, chosen by the protoType fixed at construction. Both paths decode the bytes with
 * PSCIMessageRequest and attach client headers built from the device and locale fields. Both
 * report back only through RevenueDataParser.INSTANCE: response payloads go to
 * parserRevenueResponseData, and failures go to onRequestError with appId, seq and cmd so the
 * request can be matched. The service path can replace the configured service and function names
 * with per-cmd values from RouterInfoCenter, and it applies a retry strategy.
 */
package tv.athena.revenue.hide;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.yy.mobile.framework.revenuesdk.RevenueConfigCenter;
import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType;
import com.yy.mobile.framework.revenuesdk.baseapi.data.IRevenueDataSender;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueDataParser;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageRequest;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageResponse;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageSendRequest;
import com.yy.mobile.framework.revenuesdk.baseapi.router.RouterInfo;
import com.yy.mobile.framework.revenuesdk.baseapi.router.RouterInfoCenter;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.MD5Utils;
import com.yy.mobile.framework.revenuesdk.httpapi.HttpCore;
import com.yy.mobile.framework.revenuesdk.httpapi.callback.HttpDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.IHttpDataSender;
import tv.athena.service.api.ByteArrayResponse;
import tv.athena.service.api.IByteArrayCusRetryCallback;
import tv.athena.service.api.Service;
import tv.athena.service.api.ServiceFailResult;

public class DataSender implements IRevenueDataSender {

    private static final String TAG = "RevenueDataSender";

    /**
     * Default target for the service path, used unless the router supplies both names for the
     * request's cmd.
     */
    private String serviceName;
    private String funcName;

    /**
     * Base address for the HTTP path; the request URL is built from it by appending "/api/", the
     * appId, "/", the cmd and "?".
     */
    private String httpUrl;
    private int authType;

    private ProtocolType protoType;
    /**
     * Optional injected HTTP sender; when it is null, the HTTP path falls back to
     * HttpCore.getInstance().enqueuePost.
     */
    private IHttpDataSender httpDataSender;

    /**
     * These five values are sent as headers on both paths, under the keys hdid, country, language,
     * pakagename and version.
     */
    private String hdid;
    private String country;
    private String language;
    private String pakageName;
    private String version;

    public DataSender(String hdid, String country, String language,
                      String pakageName, String version,
                      String serviceName, String funcName, String httpUrl, int authType,
                      ProtocolType protoType, IHttpDataSender httpDataSender) {
        this.serviceName = serviceName;
        this.funcName = funcName;
        this.httpUrl = httpUrl;
        this.protoType = protoType;
        this.authType = authType;
        this.httpDataSender = httpDataSender;

        this.hdid = hdid;
        this.country = country;
        this.pakageName = pakageName;
        this.version = version;
        this.language = language;
    }


    @Override
    public void sendData(int appId, String seq, ArrayList<Integer> retry, byte[] data) {
        Log.e("DataSender", "sendData-----seq:" + seq);
        if (protoType == ProtocolType.SERVICE) {
            sendByService(appId, seq, retry, data);

        } else if (protoType == ProtocolType.HTTP) {
            sendByHttpPost(appId, seq, retry, data);
        }
    }


    private void sendByService(final int appId, final String seq, final ArrayList<Integer> retry, final byte[] data) {

        // Re-marshals only cmd, appId, version and jsonMsg into the send request; traceId travels
        // separately as a client header below.
        PSCIMessageRequest req = new PSCIMessageRequest(data);
        final PSCIMessageSendRequest reqSend = new PSCIMessageSendRequest(req.getCmd(), req.getAppId(), req.getVersion(), req.getJsonMsg());
        byte[] dataSend = reqSend.marshall();

        final int cmd = req.getCmd();
        String realServiceName = serviceName;
        String realFuncName = funcName;
        // A context is needed for the router lookup; without one, the request fails at once with
        // -500 and no network call is made.
        Context context = RevenueConfigCenter.getConfig(appId).getContext();
        if (context == null) {
            KLog.i(TAG, "sendData error,application context==null");
            RevenueDataParser.INSTANCE.onRequestError(appId, seq, cmd, -500, "application context==null");
            return;
        }
        RouterInfo info = RouterInfoCenter.getRouterInfo(context, cmd);
        // The router override applies only when both names are non-empty and neither is the
        // literal text "null". For example, serviceName "x" with functionName "null" keeps the
        // constructor defaults for both.
        if (info != null) {
            if (!TextUtils.isEmpty(info.serviceName) && !info.serviceName.equals("null") && !TextUtils.isEmpty(info.functionName) && !info.functionName.equals("null")) {
                realServiceName = info.serviceName;
                realFuncName = info.functionName;
            }
        }

        KLog.i(TAG, "sendData,req:" + req + ",serviceName:" + serviceName + ",funcName:" + funcName + ",realServiceName:" + realServiceName + ",realFuncName:" + realFuncName);

        HashMap<String, String> clientHeader = new HashMap<>();
        clientHeader.put("traceId",req.getTraceid());
        clientHeader.put("country", country);
        clientHeader.put("language", language);
        clientHeader.put("hdid", hdid);
        clientHeader.put("version", version);
        clientHeader.put("pakagename", pakageName);

        // These are final copies so the anonymous callback can log the names actually used.
        final String realS = realServiceName;
        final String realF = realFuncName;
        Service.send("", realServiceName, realFuncName, dataSend, clientHeader, new IByteArrayCusRetryCallback<ByteArrayUnPack>() {
            @NotNull
            @Override
            public ByteArrayUnPack get() {
                return new ByteArrayUnPack();
            }

            @Override
            public void onMessageSuccess(ByteArrayResponse byteArrayResponse) {
                // Only result code 200 counts as success; any other code is reported as -500, with
                // the real code in the message text.
                if (byteArrayResponse.getResultCode() == 200) {
                    KLog.i(TAG, "sendData success: serviceName = %s, funcName = %s,realServiceName = %s, realFuncName = %s, appId= %d, seq = %s", serviceName, funcName, realS, realF, appId, seq);
                    ByteArrayUnPack unpack = (ByteArrayUnPack) byteArrayResponse.getMessage();
                    byte[] responseData = unpack.getResponseData();
                    RevenueDataParser.INSTANCE.parserRevenueResponseData(responseData);
                } else {
                    RevenueDataParser.INSTANCE.onRequestError(appId, seq, cmd, -500, "ResultCode = " + byteArrayResponse.getResultCode());
                    KLog.e(TAG, "sendData fail,  serviceName = %s, funcName = %s, realServiceName = %s, realFuncName = %s, reason = %s", null, serviceName, funcName, realS, realF, byteArrayResponse.getDescption());
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                // Transport failures pass on the Service's own result code and description instead
                // of -500.
                RevenueDataParser.INSTANCE.onRequestError(appId, seq, cmd, serviceFailResult.getResultCode(), serviceFailResult.getDescription());
                KLog.e(TAG, "sendData fail ,  serviceName = %s, funcName = %s, reason = %s", e, serviceName, funcName, serviceFailResult.getDescription());
            }

            @NotNull
            @Override
            public Bundle getRetryStrategy() {
                // A null retry list gives three entries of 5000. A non-empty list is passed
                // through unchanged. An empty list yields a Bundle with no "retrystrategy" key.
                if (retry == null) { // set default retry time
                    Bundle bundle = new Bundle();
                    ArrayList<Integer> retryArray = new ArrayList<>();
                    retryArray.add(5_000);
                    retryArray.add(5_000);
                    retryArray.add(5_000);
                    bundle.putIntegerArrayList("retrystrategy", retryArray);
                    return bundle;
                } else if (retry.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("retrystrategy", retry);
                    return bundle;
                }
                return new Bundle();
            }

        });
    }

    private void sendByHttpPost(final int appId, final String seq, ArrayList<Integer> retry, byte[] data) {
        // Decodes the same request format as the service path, but sends its fields as form
        // parameters and headers instead of a marshalled body.
        final PSCIMessageRequest req = new PSCIMessageRequest(data);
        if (req == null) {
            Log.e("RevenueDataSender", "sendByHttpPost----req = null");
            return;
        }
        // jsonMsg is parsed so that it nests as a JSON object inside "data" rather than as an
        // escaped string.
        JSONObject jsonMsg = JSONObject.parseObject(req.getJsonMsg());
        Map<String, Object> datamap = new HashMap<>();
        datamap.put("appId", req.getAppId());
        datamap.put("cmd", req.getCmd());
        datamap.put("version", req.getVersion());
        datamap.put("jsonMsg", jsonMsg);

        JSONObject jsonObject = new JSONObject(datamap);

        // The signature is the MD5 of the fixed prefix plus the exact JSON text that is also sent
        // as "data"; both come from the same jsonObject, so they must stay in step.
        String sign = MD5Utils.md5("turnover" + jsonObject.toString());
        // For example, httpUrl "H", appId 10 and cmd 1021 give "H/api/10/1021?".
        String requstUrl = httpUrl + "/api/" + appId + "/" + req.getCmd() + "?";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sign", sign);
        paramsMap.put("data", jsonObject.toString());
        paramsMap.put("ticket", req.getTicket());

        // These headers are used only by the injected sender; HttpCore receives the same values as
        // separate arguments instead.
        Map headers = new HashMap<>();
        headers.put("X-AuthType", String.valueOf(authType));
        headers.put("X-AppId", String.valueOf(appId));
        headers.put("traceid", req.getTraceid());
        headers.put("country", country);
        headers.put("language", language);
        headers.put("hdid", hdid);
        headers.put("version", version);
        headers.put("pakagename", pakageName);
        HttpDataCallBack httpDataCallBack = new HttpDataCallBack() {

            @Override
            public void onMessageSuccess(@NotNull Object result) {
                if (data != null) {
                    // The body is read twice: once as JSON to get "code", and once as bytes into
                    // PSCIMessageResponse, which is re-marshalled for the parser.
                    JSONObject responeObject = JSONObject.parseObject(result.toString());
                    int code = responeObject.getInteger("code");

                    Log.e("devtester", "sendByHttpPost----onSuccess-----:responeObject:" + responeObject.toJSONString());

                    PSCIMessageResponse response = new PSCIMessageResponse(result.toString().getBytes());
                    // A zero appId or cmd in the reply is filled in from the request, so the
                    // parser can still match it. For example, a reply without cmd takes
                    // req.getCmd().
                    if (response.appId == 0) {
                        response.appId = appId;
                    }

                    if (response.cmd == 0) {
                        response.cmd = req.getCmd();
                        Log.e("devtester", "response.cmd:" + response.cmd);
                    }
                    // A code of 200 hands the rebuilt response to the parser; any other code is
                    // reported as -500, with the code in the message.
                    if (code == 200) {
                        byte[] responseData = response.marshall();
                        RevenueDataParser.INSTANCE.parserRevenueResponseData(responseData);
                    } else {
                        RevenueDataParser.INSTANCE.onRequestError(appId, seq, req.getCmd(), -500, "ResultCode = " + code);
                        Log.e("devtester", "sendByHttpPost----onRequestError-----:code:" + code);
                    }
                }

            }

            @Override
            public void onMessageFail(Request request, Exception e) {
                // Network failures are always reported as -500, with the exception message.
                RevenueDataParser.INSTANCE.onRequestError(appId, seq, req.getCmd(), -500, "onFailure = " + e.getMessage());
                Log.e("devtester", "sendByHttpPost-----onFailure-----:" + e.getMessage());
            }

        };

        // An injected sender takes precedence over the built-in HttpCore client.
        if (httpDataSender != null) {
            httpDataSender.send(requstUrl, paramsMap, headers, httpDataCallBack);
        } else {
            HttpCore.getInstance().enqueuePost(requstUrl, paramsMap, authType,
                    appId, req.getTraceid(), country, language, hdid, version, pakageName, httpDataCallBack);
        }
    }
}
