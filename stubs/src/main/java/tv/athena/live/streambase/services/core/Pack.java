/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.core;

/** The writer a Marshallable is handed; the project writes nothing through it. */
public class Pack {
}
