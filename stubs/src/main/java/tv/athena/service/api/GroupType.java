/* Stand-in for the Athena framework's server channel (stubs/, see README). */
package tv.athena.service.api;

public class GroupType {
    public final long groupType;
    public final long groupId;

    public GroupType(long groupType, long groupId) {
        this.groupType = groupType;
        this.groupId = groupId;
    }
}
