/*
 * Decodes a currency-charge notice from an Unpack stream in its constructor, in field declaration
 * order, and serializes it to JSON. Only the first five fields have accessors; usedChannel, appid
 * and chOrderId are reachable only as public fields.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.io.Serializable;

import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.revenue.signal.services.JsonUtils;

@Keep
public class CurrencyChargedMessage implements Serializable {
    public long uid;
    public long amount;
    public int currencyType;
    public long currencyAmount;
    public String expand;

    public long usedChannel;
    public int appid;
    public String chOrderId;

    public CurrencyChargedMessage(Unpack data) {
        try {
            uid = data.popUint32().longValue();
            amount = data.popUint32().longValue();
            // currencyType is two bytes here, and appid below is read as a four-byte unsigned
            // value before being narrowed to int.
            currencyType = data.popUint16().intValue();
            currencyAmount = data.popUint32().longValue();
            expand = data.popString16();
            usedChannel = data.popUint32().longValue();
            appid = data.popUint32().intValue();
            // chOrderId is the last pop, so a short stream leaves it null while earlier fields
            // keep their decoded values.
            chOrderId = data.popString16();
        } catch (Exception e) {
            // Errors are only logged; construction still completes with whatever was decoded.
            RLog.error("CurrencyChargeMessage", e.getLocalizedMessage());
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

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public long getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(long currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }
}
