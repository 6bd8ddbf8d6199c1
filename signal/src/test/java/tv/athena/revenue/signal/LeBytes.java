/*
 * Appends fixed-width integers low byte first, and strings as a u16 byte count followed by UTF-8,
 * to one growing buffer. Calls chain, and bytes() copies out everything written so far.
 */
package tv.athena.revenue.signal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Builds little-endian signal messages for the tests. */
public class LeBytes {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private LeBytes le(long v, int width) {
        for (int i = 0; i < width; i++) {
            // write() keeps only the low 8 bits, so u16(0x1234) writes 0x34 and then 0x12.
            out.write((int) (v >>> (8 * i)));
        }
        return this;
    }

    public LeBytes u8(long v) {
        return le(v, 1);
    }

    public LeBytes u16(long v) {
        return le(v, 2);
    }

    public LeBytes u32(long v) {
        return le(v, 4);
    }

    public LeBytes u64(long v) {
        return le(v, 8);
    }

    public LeBytes str(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The count is in UTF-8 bytes, not chars, and only its low 16 bits are written.
        u16(b.length);
        out.write(b, 0, b.length);
        return this;
    }

    public byte[] bytes() {
        return out.toByteArray();
    }
}
