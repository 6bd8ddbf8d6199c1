/*
 * Decodes a gift-bag acquisition notice from an Unpack stream: id and name, then a collection of
 * GiftBagPropMessage items, then a count and an extra string, all read in that order in the
 * constructor and exposed through accessors and JSON.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.athena.live.streambase.services.core.UnmarshalContainer;
import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.revenue.signal.services.JsonUtils;

@Keep
public class GiftBagAcquireMessage implements Serializable {

    private long giftBagId;
    private String giftBagName;

    /**
     * Starts as an empty list because the constructor fills it in place, and it stays empty, not
     * null, if decoding fails before the items.
     */
    private List<GiftBagPropMessage> acquires = new ArrayList<>();
    private long acquireCount;
    private String expand;

    public GiftBagAcquireMessage(Unpack data) {
        try {

            giftBagId = data.popUint32().longValue();
            giftBagName = data.popString16();
            // The item collection sits between the name and acquireCount on the wire, so it must
            // be read here for the later pops to line up.
            UnmarshalContainer.unmarshalColMarshallable(data, acquires, GiftBagPropMessage.class);
            acquireCount = data.popUint32().longValue();
            expand = data.popString16();
        } catch (Exception e) {
            RLog.error("GiftBagAcquireMessage", e.getLocalizedMessage());
        }
    }

    public String toJsonData() {
        return JsonUtils.objectToString(this);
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

    public List<GiftBagPropMessage> getAcquires() {
        return acquires;
    }

    public void setAcquires(List<GiftBagPropMessage> acquires) {
        this.acquires = acquires;
    }

    public long getAcquireCount() {
        return acquireCount;
    }

    public void setAcquireCount(long acquireCount) {
        this.acquireCount = acquireCount;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }
}
