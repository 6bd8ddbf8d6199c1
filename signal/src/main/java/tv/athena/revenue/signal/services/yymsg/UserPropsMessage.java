/*
 * Holds one prop holding, made of prop id, pricing id and count, decoded through Marshallable.
 * GiftBagUpdateMessage builds its propList from these through UnmarshalContainer.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import tv.athena.live.streambase.services.core.Marshallable;
import tv.athena.live.streambase.services.core.Pack;
import tv.athena.live.streambase.services.core.Unpack;

@Keep
public class UserPropsMessage implements Marshallable {
    public long propId;
    public long pricingId;
    public long count;


    @Override
    public String toString() {
        return "UserPropsMessage{" +
                "propId='" + propId + '\'' +
                ", pricingId='" + pricingId + '\'' +
                ", count='" + count + '\'' +
                '}';
    }

    @Override
    public void marshall(Pack pk) {

    }

    /**
     * Performs three unsigned 32-bit reads in wire order (id, pricing id, count) and widens each
     * to long, so values up to 4294967295 stay positive. Errors are not caught here.
     */
    @Override
    public void unmarshall(Unpack up) {
        propId = up.popUint32().longValue();
        pricingId = up.popUint32().longValue();
        count = up.popUint32().longValue();
    }
}
