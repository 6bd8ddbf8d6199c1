/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.protocolbase;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/** What goes on the wire to the server: cmd, appId, version and jsonMsg as JSON. */
public class PSCIMessageSendRequest {
    private final JSONObject json = new JSONObject(true);

    public PSCIMessageSendRequest(int cmd, int appId, String version, String jsonMsg) {
        json.put("cmd", cmd);
        json.put("appId", appId);
        json.put("version", version);
        json.put("jsonMsg", jsonMsg);
    }

    public byte[] marshall() {
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }
}
