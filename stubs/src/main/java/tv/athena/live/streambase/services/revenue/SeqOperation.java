/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.revenue;

/** A request sent on the channel: its seq, its framed bytes and the service type it goes to. */
public abstract class SeqOperation {
    public abstract String seq();

    public abstract byte[] pack();

    public abstract int serviceType();
}
