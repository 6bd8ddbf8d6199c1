/* Stand-in for the Athena framework's message bus (stubs/, see README). */
package tv.athena.core.sly;

/** Marker for objects posted through Sly. */
public interface SlyMessage {
}
