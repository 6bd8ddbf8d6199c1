/*
 * Decodes a consume-confirmation reply from an Unpack stream in its constructor and offers the
 * result as public fields, bean accessors and JSON. The pops run in field declaration order, from
 * result and seq through appid and message, so the field list mirrors the wire layout. A decode
 * error is logged and the partly filled object is still handed to the caller.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.io.Serializable;

import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.revenue.signal.services.JsonUtils;

@Keep
public class ConsumeConfirmMessageV2 implements Serializable {
    public long result;
    public String seq;
    public long uid;
    public String user_yy_num;
    public String user_nick_name;
    public long recv_uid;
    public String recv_yy_num;
    public String recv_nick_name;
    public int business_type;
    public long props_id;
    public long props_count;
    public long props_buy_count;
    public int props_buy_currency_type;
    /**
     * Stored as double, so the unsigned 64-bit amount is exact only up to 2^53 (9007199254740992);
     * larger values are rounded.
     */
    public double props_buy_currency_amount;
    public int version;
    public String expand;
    public int appid;
    public String message;

    /**
     * Each pop advances the stream, so the order below must track the sender's layout exactly; a
     * missing field shifts all later ones.
     */
    public ConsumeConfirmMessageV2(Unpack data) {
        try {
            // result and the other popUint32 fields are held in long so values up to 4294967295
            // stay non-negative.
            result = data.popUint32().longValue();
            seq = data.popString16();
            uid = data.popUint32().longValue();
            user_yy_num = data.popString16();
            user_nick_name = data.popString16();
            recv_uid = data.popUint32().longValue();
            recv_yy_num = data.popString16();
            recv_nick_name = data.popString16();
            // business_type, props_buy_currency_type and version are each one unsigned byte, so
            // they range 0-255; appid below takes two bytes, 0-65535.
            business_type = data.popUint8().intValue();
            props_id = data.popUint32().longValue();
            props_count = data.popUint32().longValue();
            props_buy_count = data.popUint32().longValue();
            props_buy_currency_type = data.popUint8().intValue();
            props_buy_currency_amount = data.popUint64().doubleValue();
            version = data.popUint8().intValue();
            expand = data.popString16();
            appid = data.popUint16().intValue();
            // message is the last field, so a stream that ends early leaves it null while earlier
            // fields stay decoded.
            message = data.popString16();
        } catch (Exception e) {
            // On failure, fields popped so far keep their values and the rest stay 0 or null;
            // construction still completes.
            RLog.error("ConsumeConfirmMessageV2", e.getLocalizedMessage());
        }
    }

    /**
     * Serializes the fields as they stand, so a partial decode shows up as zero or null entries in
     * the JSON.
     */
    public String toJsonData() {
        return JsonUtils.objectToString(this);
    }

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUser_yy_num() {
        return user_yy_num;
    }

    public void setUser_yy_num(String user_yy_num) {
        this.user_yy_num = user_yy_num;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public long getRecv_uid() {
        return recv_uid;
    }

    public void setRecv_uid(long recv_uid) {
        this.recv_uid = recv_uid;
    }

    public String getRecv_yy_num() {
        return recv_yy_num;
    }

    public void setRecv_yy_num(String recv_yy_num) {
        this.recv_yy_num = recv_yy_num;
    }

    public String getRecv_nick_name() {
        return recv_nick_name;
    }

    public void setRecv_nick_name(String recv_nick_name) {
        this.recv_nick_name = recv_nick_name;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public long getProps_id() {
        return props_id;
    }

    public void setProps_id(long props_id) {
        this.props_id = props_id;
    }

    public long getProps_count() {
        return props_count;
    }

    public void setProps_count(long props_count) {
        this.props_count = props_count;
    }

    public long getProps_buy_count() {
        return props_buy_count;
    }

    public void setProps_buy_count(long props_buy_count) {
        this.props_buy_count = props_buy_count;
    }

    public int getProps_buy_currency_type() {
        return props_buy_currency_type;
    }

    public void setProps_buy_currency_type(int props_buy_currency_type) {
        this.props_buy_currency_type = props_buy_currency_type;
    }

    public double getProps_buy_currency_amount() {
        return props_buy_currency_amount;
    }

    public void setProps_buy_currency_amount(double props_buy_currency_amount) {
        this.props_buy_currency_amount = props_buy_currency_amount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
