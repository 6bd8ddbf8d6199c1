/*
 * Decodes a gift-bag update notice made of a currency count, a list of account entries, a prop
 * count, a list of UserPropsMessage entries and an expand string, read in that order by the
 * constructor. UnmarshalContainer fills both lists by building each element from the same Unpack
 * buffer, so the element reads share the stream with the plain reads around them. toJsonData turns
 * the current field values into a JSON string.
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
public class GiftBagUpdateMessage implements Serializable {

    public long currencyCount;
    public List<AccountMessage> accountList;
    public long propCount;
    public List<UserPropsMessage> propList;
    public String expand;

    /**
     * Each list is created just before its container read so the helper has a target to add
     * elements to. A failure anywhere is logged and leaves the later fields at their defaults, and
     * a list may be only partly filled.
     */
    public GiftBagUpdateMessage(Unpack par) {
        try {
            // currencyCount and propCount are read as separate values from the buffer. The code
            // does not compare them with the sizes of the lists that follow them.
            currencyCount = par.popUint32().longValue();
            accountList = new ArrayList<>();
            UnmarshalContainer.unmarshalColMarshallable(par, accountList, AccountMessage.class);
            propCount = par.popUint32().longValue();
            propList = new ArrayList<>();
            UnmarshalContainer.unmarshalColMarshallable(par, propList, UserPropsMessage.class);
            expand = par.popString16();
        } catch (Exception ex) {
            RLog.error("GiftBagUpdateMessage", ex.getLocalizedMessage());
        }
    }

    public String toJsonData() {
        return JsonUtils.objectToString(this);
    }

    public long getCurrencyCount() {
        return currencyCount;
    }

    public void setCurrencyCount(long currencyCount) {
        this.currencyCount = currencyCount;
    }

    public List<AccountMessage> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountMessage> accountList) {
        this.accountList = accountList;
    }

    public long getPropCount() {
        return propCount;
    }

    public void setPropCount(long propCount) {
        this.propCount = propCount;
    }

    public List<UserPropsMessage> getPropList() {
        return propList;
    }

    public void setPropList(List<UserPropsMessage> propList) {
        this.propList = propList;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }
}
