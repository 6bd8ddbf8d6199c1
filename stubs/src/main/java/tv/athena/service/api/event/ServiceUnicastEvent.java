/* Stand-in for the Athena framework's server channel (stubs/, see README): the HOST posts it through Sly. */
package tv.athena.service.api.event;

public class ServiceUnicastEvent extends ServicePushEvent {

    public ServiceUnicastEvent(String serverName, String funcName, long uid, byte[] message) {
        super(serverName, funcName, uid, message);
    }
}
