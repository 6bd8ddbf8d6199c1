/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.revenue;

import tv.athena.live.streambase.services.core.Unpack;

/** Receives the pushes of one service type. */
public abstract class SeqBroUnicast {
    public abstract void processUnicast(Unpack data, long uri);

    public abstract void processBro(Unpack data, long uri);

    public abstract int serviceType();
}
