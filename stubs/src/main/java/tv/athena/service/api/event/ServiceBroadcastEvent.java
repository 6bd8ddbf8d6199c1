/* Stand-in for the Athena framework's server channel (stubs/, see README): the HOST posts it through Sly. */
package tv.athena.service.api.event;

import tv.athena.core.sly.SlyMessage;

public class ServiceBroadcastEvent implements SlyMessage {
    private final String serverName;
    private final String funcName;
    private final long uid;
    private final long groupType;
    private final long groupId;
    private final byte[] message;

    public ServiceBroadcastEvent(String serverName, String funcName, long uid, long groupType, long groupId,
                                 byte[] message) {
        this.serverName = serverName;
        this.funcName = funcName;
        this.uid = uid;
        this.groupType = groupType;
        this.groupId = groupId;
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

    public long getGroupType() {
        return groupType;
    }

    public long getGroupId() {
        return groupId;
    }

    public byte[] getMessage() {
        return message;
    }
}
