/*
 * Decodes one currency account entry from the wire: unmarshall pops an unsigned 16-bit currency
 * type and then two unsigned 32-bit values into longs, marshall writes nothing, and toString
 * prints all three fields.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import tv.athena.live.streambase.services.core.Marshallable;
import tv.athena.live.streambase.services.core.Pack;
import tv.athena.live.streambase.services.core.Unpack;

@Keep
public class AccountMessage implements Marshallable {

    public int currencyType;
    public long amount;
    public long freezed;


    @Override
    public void marshall(Pack marsh) {

    }

    @Override
    public void unmarshall(Unpack up) {
        // Pop order must match the sender's layout; reading freezed before amount would swap the
        // two values.
        currencyType = up.popUint16().intValue();
        amount = up.popUint32().longValue();
        freezed = up.popUint32().longValue();
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AccountMessage{");
        sb.append("currencyType='").append(currencyType).append('\'');
        sb.append(", amount='").append(amount).append('\'');
        sb.append(", freezed='").append(freezed).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
