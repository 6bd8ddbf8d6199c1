/*
 * Interface through which the app posts the platform's HTTP requests itself, when set as
 * MiddleRevenueConfig.httpDataSender; results come back through the callback.
 */
package tv.athena.revenue.api;

import com.yy.mobile.framework.revenuesdk.httpapi.callback.HttpDataCallBack;

import java.util.Map;

/**
 * Lets the app post the middle platform's HTTP requests itself: a form POST of params with headers
 * to url, whose response body text or failure goes to callBack.
 */
public interface IHttpDataSender {
    void send(String url, Map<String, String> params, Map<String, String> headers, HttpDataCallBack callBack);
}
