/* Stand-in for the Athena framework's server channel (stubs/, see README): the HOST posts it through Sly. */
package tv.athena.service.api.event;

import tv.athena.core.sly.SlyMessage;

public class ServiceUnicastEvent implements SlyMessage {
    private final String serverName;
    private final String funcName;
    private final long uid;
    private final byte[] message;

    public ServiceUnicastEvent(String serverName, String funcName, long uid, byte[] message) {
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
