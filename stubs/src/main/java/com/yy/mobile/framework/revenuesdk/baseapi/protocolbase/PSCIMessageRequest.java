/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.protocolbase;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/** A request as the SDK marshals it: a JSON object with these fields. */
public class PSCIMessageRequest {
    private final JSONObject json;

    public PSCIMessageRequest(byte[] data) {
        json = JSONObject.parseObject(new String(data, StandardCharsets.UTF_8));
    }

    public int getCmd() {
        return json.getIntValue("cmd");
    }

    public int getAppId() {
        return json.getIntValue("appId");
    }

    public String getVersion() {
        return json.getString("version");
    }

    public String getJsonMsg() {
        return json.getString("jsonMsg");
    }

    public String getTraceid() {
        return json.getString("traceid");
    }

    public String getTicket() {
        return json.getString("ticket");
    }

    @Override
    public String toString() {
        return json.toJSONString();
    }
}
