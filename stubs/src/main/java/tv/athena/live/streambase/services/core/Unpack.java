/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.core;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Reads little-endian values from a message in order; a read past the end throws. */
public class Unpack {
    private final ByteBuffer buffer;

    public Unpack(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public Integer popUint8() {
        return buffer.get() & 0xFF;
    }

    public Integer popUint16() {
        return buffer.getShort() & 0xFFFF;
    }

    public Long popUint32() {
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public BigInteger popUint64() {
        long v = buffer.getLong();
        return new BigInteger(Long.toUnsignedString(v));
    }

    public Long popInt64() {
        return buffer.getLong();
    }

    public int popInt() {
        return buffer.getInt();
    }

    /** A uint16 byte length, then that many UTF-8 bytes. */
    public String popString16() {
        byte[] bytes = new byte[popUint16()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
