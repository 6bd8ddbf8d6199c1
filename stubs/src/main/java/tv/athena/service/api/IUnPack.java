/* Stand-in for the Athena framework's server channel (stubs/, see README). */
package tv.athena.service.api;

/** What a send callback's get() returns: the channel fills it with the response bytes. */
public interface IUnPack {
    void unpack(byte[] data);
}
