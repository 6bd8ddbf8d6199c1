/*
 * Holds one prop entry (id, name, count) decoded from an Unpack buffer through the Marshallable
 * interface. Container helpers can create it with the no-argument constructor and then call
 * unmarshall.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import tv.athena.live.streambase.services.core.Marshallable;
import tv.athena.live.streambase.services.core.Pack;
import tv.athena.live.streambase.services.core.Unpack;

@Keep
public class GiftBagPropMessage implements Marshallable {

    public long propId;
    public String propName = "";
    public long count;

    public GiftBagPropMessage() {
    }

    @Override
    public void marshall(Pack pk) {

    }

    /**
     * Reads the fields in the order id, name, count. Unlike the message constructors, this method
     * catches nothing, so a failed read propagates to whoever called it.
     */
    @Override
    public void unmarshall(Unpack up) {
        propId = up.popUint32().longValue();
        propName = up.popString16();
        count = up.popUint32().longValue();
    }

    @Override
    public String toString() {
        return "GiftBagPropMessage{" +
                "propId='" + propId + '\'' +
                ", propName='" + propName + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
