/* Stand-in for the live streambase signal channel (stubs/, see README). */
package tv.athena.live.streambase.services.core;

import java.util.Collection;

public final class UnmarshalContainer {

    private UnmarshalContainer() {
    }

    /** A uint32 count, then that many elements, each read by a new instance of elementClass. */
    public static <T extends Marshallable> void unmarshalColMarshallable(Unpack unpack, Collection<T> out,
                                                                         Class<T> elementClass) throws Exception {
        long count = unpack.popUint32();
        for (long i = 0; i < count; i++) {
            T element = elementClass.getDeclaredConstructor().newInstance();
            element.unmarshall(unpack);
            out.add(element);
        }
    }
}
