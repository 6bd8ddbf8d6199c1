/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.base;

public enum LaunchFailure {
    /** No channel answered the request. */
    NotConnected
}
