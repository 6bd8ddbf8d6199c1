/*
 * Decodes one gift-bag addition notice from an Unpack buffer in its constructor and can render
 * itself as JSON through JsonUtils. The constructor fills five fields in a fixed wire order.
 * Getters and setters then read or overwrite those fields, and toJsonData serializes their current
 * values.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.io.Serializable;

import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.revenue.signal.services.JsonUtils;

@Keep
public class GiftBagAddMessage implements Serializable {

    private long uid;
    private long giftBagId;
    private String giftBagName;
    private long addCount;

    public String expand;

    /**
     * Reads uid, gift bag id, name, add count and expand in exactly this order, because each pop
     * consumes data from the shared buffer. If any read throws, the message is logged and the
     * fields not yet reached keep their defaults of 0 or null.
     */
    public GiftBagAddMessage(Unpack par) {
        try {
            // Unsigned 32-bit values are widened to long so that values above Integer.MAX_VALUE,
            // such as 3000000000, stay positive.
            uid = par.popUint32().longValue();
            giftBagId = par.popUint32().longValue();
            giftBagName = par.popString16();
            addCount = par.popUint32().longValue();
            expand = par.popString16();
        } catch (Exception ex) {
            RLog.error("GiftBagAddMessage", ex.getLocalizedMessage());
        }
    }

    public String toJsonData() {
        return JsonUtils.objectToString(this);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getGiftBagId() {
        return giftBagId;
    }

    public void setGiftBagId(long giftBagId) {
        this.giftBagId = giftBagId;
    }

    public String getGiftBagName() {
        return giftBagName;
    }

    public void setGiftBagName(String giftBagName) {
        this.giftBagName = giftBagName;
    }

    public long getAddCount() {
        return addCount;
    }

    public void setAddCount(long addCount) {
        this.addCount = addCount;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }
}
