/*
 * Carries one revenue request as a sequenced operation: the constructor only stores app id,
 * command, sequence key and payload, seq returns the key, and pack frames the payload behind a
 * 15-byte little-endian header addressed to the revenue service type.
 */
package tv.athena.revenue.signal.services;

import com.yy.mobile.framework.revenuesdk.baseapi.Env;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import tv.athena.live.streambase.services.core.Uint64;
import tv.athena.live.streambase.services.revenue.SeqOperation;

public class RevenueSeqOperation extends SeqOperation {
    private String seq;
    private byte[] dataSend;
    private int cmd;
    private int appId;

    public RevenueSeqOperation(int appId, int cmd, String seq, byte[] dataSend) {
        this.seq = seq;
        this.dataSend = dataSend;
        this.cmd = cmd;
        this.appId = appId;
    }

    @Override
    public String seq() {
        return seq;
    }

    @Override
    public byte[] pack() {
        int version = 10;
        int type = 200;
        // headLen is 10 + 5 = 15, which matches the header bytes written below (4 + 4 + 2 + 1 + 2
        // + 2); it is derived from version, so changing version also resizes the buffer.
        int headLen = version + 5;
        int len = dataSend.length + headLen;
        // little-endian: total length, uri, type, version, appId, cmd, then the payload
        ByteBuffer bb = ByteBuffer.allocate(len);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(len);
        bb.putInt(Uint64.toUInt(4041273699L).intValue());
        bb.putShort((short) type);
        bb.put((byte) version);
        bb.putShort((short) appId);
        bb.putShort((short) cmd);
        bb.put(dataSend);
        return bb.array();
    }

    @Override
    public int serviceType() {
        return Env.instance().SERVICE_REVENUE;
    }
}
