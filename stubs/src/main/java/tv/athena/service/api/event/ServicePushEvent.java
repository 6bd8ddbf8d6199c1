/* Stand-in for the Athena framework's server channel (stubs/, see README): what both push events carry. */
package tv.athena.service.api.event;

import tv.athena.core.sly.SlyMessage;

public abstract class ServicePushEvent implements SlyMessage {
    private final String serverName;
    private final String funcName;
    private final long uid;
    private final byte[] message;

    ServicePushEvent(String serverName, String funcName, long uid, byte[] message) {
        this.serverName = serverName;
        this.funcName = funcName;
        this.uid = uid;
        this.message = message;
    }

    public String getServerName() {
        return serverName;
    }

    public String getFuncName() {
        return funcName;
    }

    public long getUid() {
        return uid;
    }

    public byte[] getMessage() {
        return message;
    }
}
