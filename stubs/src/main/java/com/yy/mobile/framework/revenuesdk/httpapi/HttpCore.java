/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.httpapi;

import com.yy.mobile.framework.revenuesdk.httpapi.callback.HttpDataCallBack;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Posts a form with OkHttp and the headers the SDK adds to every request. */
public final class HttpCore {
    private static final HttpCore INSTANCE = new HttpCore();

    private final OkHttpClient client = new OkHttpClient();

    public static HttpCore getInstance() {
        return INSTANCE;
    }

    public void enqueuePost(String url, Map<String, String> params, int authType, int appId, String traceid,
                            String country, String language, String hdid, String version, String pakageName,
                            HttpDataCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build())
                .header("X-AuthType", String.valueOf(authType))
                .header("X-AppId", String.valueOf(appId))
                .header("traceid", String.valueOf(traceid))
                .header("country", String.valueOf(country))
                .header("language", String.valueOf(language))
                .header("hdid", String.valueOf(hdid))
                .header("version", String.valueOf(version))
                .header("pakagename", String.valueOf(pakageName))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onMessageFail(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        callBack.onMessageSuccess(r.body().string());
                    } else {
                        callBack.onMessageFail(request, new IOException("HTTP " + r.code()));
                    }
                }
            }
        });
    }
}
