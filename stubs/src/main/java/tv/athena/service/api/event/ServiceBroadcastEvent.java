/* Stand-in for the Athena framework's server channel (stubs/, see README): the HOST posts it through Sly. */
package tv.athena.service.api.event;

public class ServiceBroadcastEvent extends ServicePushEvent {
    private final long groupType;
    private final long groupId;

    public ServiceBroadcastEvent(String serverName, String funcName, long uid, long groupType, long groupId,
                                 byte[] message) {
        super(serverName, funcName, uid, message);
        this.groupType = groupType;
        this.groupId = groupId;
    }

    public long getGroupType() {
        return groupType;
    }

    public long getGroupId() {
        return groupId;
    }
}
