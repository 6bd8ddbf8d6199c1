/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.revenue;

import java.util.ArrayList;
import java.util.List;

/** The uris and service types whose pushes LpfRevenueService hands on. */
public final class RevenueServiceParams {
    static List<Long> broUris = new ArrayList<>();
    static List<Long> unicastUris = new ArrayList<>();
    static List<Integer> svcTypes = new ArrayList<>();

    private RevenueServiceParams() {
    }

    public static void setSeqHandlerBroUri(List<Long> uris) {
        broUris = uris;
    }

    public static void setSeqHandlerUnicastUri(List<Long> uris) {
        unicastUris = uris;
    }

    public static void setSeqHandleSvcType(List<Integer> types) {
        svcTypes = types;
    }
}
