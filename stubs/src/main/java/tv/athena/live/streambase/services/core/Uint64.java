/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.core;

public final class Uint64 {

    private Uint64() {
    }

    /** The low 32 bits of value, unsigned. */
    public static Long toUInt(long value) {
        return value & 0xFFFFFFFFL;
    }
}
