/*
 * Keeps the last byte array passed to unpack, uncopied, for getResponseData; it is null until
 * unpack runs.
 */
package tv.athena.revenue.hide;

import tv.athena.service.api.IUnPack;

/**
 * Holds the response bytes the server channel fills in.
 */
public class ByteArrayUnPack implements IUnPack {

    private byte[] responseData;

    @Override
    public void unpack(byte[] data) {
        responseData = data;
    }

    public byte[] getResponseData() {
        return responseData;
    }
}
