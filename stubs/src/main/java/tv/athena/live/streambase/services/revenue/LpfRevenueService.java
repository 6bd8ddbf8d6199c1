/* Stand-in for the live streambase signal channel (stubs/, see README): no signal server can be had, so a
 * HOST responder answers launches and the HOST delivers pushes. */
package tv.athena.live.streambase.services.revenue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.athena.live.streambase.services.base.LaunchCompletion;
import tv.athena.live.streambase.services.base.LaunchFailure;
import tv.athena.live.streambase.services.core.Unpack;

public final class LpfRevenueService {

    /** HOST: answers a framed request with the reply bytes, or null when it can't. */
    public interface Responder {
        byte[] respond(int serviceType, byte[] packed);
    }

    private static final LpfRevenueService INSTANCE = new LpfRevenueService();

    private final List<SeqBroUnicast> handlers = new CopyOnWriteArrayList<>();
    private volatile Responder responder;

    private LpfRevenueService() {
    }

    public static LpfRevenueService instance() {
        return INSTANCE;
    }

    /** HOST: connects the channel to a responder, or disconnects it with null. */
    public void setResponder(Responder r) {
        responder = r;
    }

    public void launch(SeqOperation op, LaunchCompletion completion) {
        Responder r = responder;
        byte[] reply = r == null ? null : r.respond(op.serviceType(), op.pack());
        if (reply != null) {
            completion.onLaunchSuccess(op.seq(), reply);
        } else {
            completion.onLaunchFailed(LaunchFailure.NotConnected, "");
        }
    }

    public void register(SeqBroUnicast handler) {
        handlers.add(handler);
    }

    public void unregister(SeqBroUnicast handler) {
        handlers.remove(handler);
    }

    /** HOST: a push arrived; handlers of a configured service type get it if its uri is listed. */
    public void deliver(long uri, byte[] data, boolean broadcast) {
        List<Long> uris = broadcast ? RevenueServiceParams.broUris : RevenueServiceParams.unicastUris;
        if (!uris.contains(uri)) {
            return;
        }
        for (SeqBroUnicast handler : handlers) {
            if (!RevenueServiceParams.svcTypes.contains(handler.serviceType())) {
                continue;
            }
            if (broadcast) {
                handler.processBro(new Unpack(data), uri);
            } else {
                handler.processUnicast(new Unpack(data), uri);
            }
        }
    }
}
