/* Stand-in for the Athena framework's server channel (stubs/, see README). */
package tv.athena.service.api;

public class ByteArrayResponse {
    private final int resultCode;
    private final Object message;
    private final String descption;

    public ByteArrayResponse(int resultCode, Object message, String descption) {
        this.resultCode = resultCode;
        this.message = message;
        this.descption = descption;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Object getMessage() {
        return message;
    }

    public String getDescption() {
        return descption;
    }
}
