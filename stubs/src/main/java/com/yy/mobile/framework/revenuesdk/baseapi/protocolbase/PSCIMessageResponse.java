/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.protocolbase;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/** A server's answer: a JSON object; appId and cmd may be filled in before it is marshalled again. */
public class PSCIMessageResponse {
    public int appId;
    public int cmd;
    private final JSONObject json;

    public PSCIMessageResponse(byte[] data) {
        json = JSONObject.parseObject(new String(data, StandardCharsets.UTF_8));
        appId = json.getIntValue("appId");
        cmd = json.getIntValue("cmd");
    }

    public byte[] marshall() {
        json.put("appId", appId);
        json.put("cmd", cmd);
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }
}
