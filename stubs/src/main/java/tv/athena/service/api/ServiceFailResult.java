/* Stand-in for the Athena framework's server channel (stubs/, see README). */
package tv.athena.service.api;

public class ServiceFailResult {
    /** The code a request gets when no server answers. */
    public static final int NOT_CONNECTED = -1;

    private final int resultCode;
    private final String description;

    public ServiceFailResult(int resultCode, String description) {
        this.resultCode = resultCode;
        this.description = description;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getDescription() {
        return description;
    }
}
