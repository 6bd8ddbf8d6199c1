/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.base;

/** What a launch reports; subclasses override the outcomes they need. */
public abstract class LaunchCompletion {
    public void launchTime(int time) {
    }

    public void onLaunchSuccess(String seq, byte[] respData) {
    }

    public void onLaunchFailed(LaunchFailure launchFailure, String headers) {
    }
}
