/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.core;

public interface Marshallable {
    void marshall(Pack pack);

    void unmarshall(Unpack unpack);
}
