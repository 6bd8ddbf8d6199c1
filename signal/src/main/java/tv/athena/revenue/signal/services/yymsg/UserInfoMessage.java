/*
 * Groups a user's uid, yyno and nickname into one Marshallable entry. UsedMultipleMessage reads
 * its sender and each element of its receiver list as this type, through unmarshall.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import tv.athena.live.streambase.services.core.Marshallable;
import tv.athena.live.streambase.services.core.Pack;
import tv.athena.live.streambase.services.core.Unpack;

@Keep
public class UserInfoMessage implements Marshallable {
    public long uid;

    public long yyno;

    public String nickName;

    @Override
    public String toString() {
        return "UserInfoMessage{" +
                "uid='" + uid + '\'' +
                ", yyno='" + yyno + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }

    @Override
    public void marshall(Pack pk) {

    }

    /**
     * Reads uid and yyno as unsigned 32-bit values widened to long, then the nickname. Read errors
     * are not caught here and reach the caller.
     */
    @Override
    public void unmarshall(Unpack up) {
        uid = up.popUint32().longValue();
        yyno = up.popUint32().longValue();
        nickName = up.popString16();
    }
}
