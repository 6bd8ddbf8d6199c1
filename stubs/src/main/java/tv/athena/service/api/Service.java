/* Stand-in for the Athena framework's server channel (stubs/, see README): no server can be had, so a
 * HOST responder answers; with none, requests fail as when disconnected. */
package tv.athena.service.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Service {

    /** HOST: answers a request with its result code, body bytes and description. */
    public interface Responder {
        ByteArrayResponse respond(String serviceName, String funcName, byte[] data, Map<String, String> header);
    }

    private static volatile Responder responder;

    private Service() {
    }

    /** HOST: connects the channel to a responder, or disconnects it with null. */
    public static void setResponder(Responder r) {
        responder = r;
    }

    /** Tries at once, then again after each delay of the callback's retry strategy. */
    public static <T extends IUnPack> void send(String context, String serviceName, String funcName, byte[] data,
                                                Map<String, String> header, IByteArrayCusRetryCallback<T> callback) {
        Bundle strategy = callback.getRetryStrategy();
        ArrayList<Integer> delays = strategy == null ? null : strategy.getIntegerArrayList("retrystrategy");
        attempt(serviceName, funcName, data, header, callback, delays == null ? new ArrayList<>() : delays, 0);
    }

    private static <T extends IUnPack> void attempt(String serviceName, String funcName, byte[] data,
                                                    Map<String, String> header, IByteArrayCusRetryCallback<T> callback,
                                                    List<Integer> delays, int tried) {
        Responder r = responder;
        ByteArrayResponse reply = r == null ? null : r.respond(serviceName, funcName, data, header);
        if (reply != null) {
            T unpack = callback.get();
            unpack.unpack((byte[]) reply.getMessage());
            callback.onMessageSuccess(new ByteArrayResponse(reply.getResultCode(), unpack, reply.getDescption()));
        } else if (tried < delays.size()) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> attempt(serviceName, funcName, data, header, callback, delays, tried + 1), delays.get(tried));
        } else {
            callback.onMessageFail(new ServiceFailResult(ServiceFailResult.NOT_CONNECTED, "not connected"),
                    new IllegalStateException("not connected"));
        }
    }

    public static void subscribeBroadcast(ArrayList<GroupType> groups, ISubscribeGroupTypeCallback callback) {
        answer(callback);
    }

    public static void unsubscribeBroadcast(ArrayList<GroupType> groups, ISubscribeGroupTypeCallback callback) {
        answer(callback);
    }

    private static void answer(ISubscribeGroupTypeCallback callback) {
        if (responder != null) {
            callback.onSuccess("", 0);
        } else {
            callback.onFail(new ServiceFailResult(ServiceFailResult.NOT_CONNECTED, "not connected"),
                    new IllegalStateException("not connected"));
        }
    }
}
