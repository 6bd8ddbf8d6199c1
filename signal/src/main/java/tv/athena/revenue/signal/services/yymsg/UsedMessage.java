/*
 * Decodes a single gift-use notice from an Unpack buffer in the constructor. The notice covers the
 * sender, receiver, final receiver, prop id and count, currency amount, channel and app id. The
 * constructor is the only place data comes in from the wire. Public fields, getters, setters and
 * toJsonData then read or overwrite what it stored.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.io.Serializable;

import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.revenue.signal.services.JsonUtils;

@Keep
public class UsedMessage implements Serializable {


    /**
     * 送礼人uid
     */
    public long uid;

    /**
     * 送礼人yy号
     */
    public String user_yy_num;

    /**
     * 送礼人昵称
     */
    public String user_nick_name;

    /**
     * 收礼人uid
     */
    public long recv_uid;

    /**
     * 收礼人yy号
     */
    public String recv_yy_num;

    /**
     * 收礼人昵称
     */
    public String recv_nick_name;

    /**
     * 业务类型
     */
    public int business_type;

    /**
     * 礼物ID
     */
    public long props_id;

    /**
     * 礼物数量
     */
    public long props_count;

    /**
     * 拓展版本号
     */
    public int version;

    /**
     * 拓展参数
     */
    public String expand;

    /**
     * 最终接收人uid
     */
    public long real_recv_uid;

    /**
     * 最终接收人yy号
     */
    public String real_recv_yy_num;

    /**
     * 最终接收人昵称
     */
    public String real_recv_nick_name;

    /**
     * 礼物折算的货币数量
     */
    public long props_currency_amount;

    /**
     * 使用渠道
     */
    public long used_channel;

    /**
     * app_id is read as an unsigned 16-bit value, so it ranges from 0 to 65535 and fits in an int.
     */
    public int app_id;

    /**
     * Seventeen reads run in a fixed wire order that mixes widths: unsigned 8-, 16- and 32-bit
     * integers, one signed 64-bit value, and strings. Each pop advances the shared buffer, so
     * inserting, removing or reordering a read shifts every later field. If a read throws, only
     * the exception message is logged and the remaining fields stay at 0 or null.
     */
    public UsedMessage(Unpack par) {
        try {
            uid = par.popUint32().longValue();
            user_yy_num = par.popString16();
            user_nick_name = par.popString16();
            recv_uid = par.popUint32().longValue();
            recv_yy_num = par.popString16();
            recv_nick_name = par.popString16();
            // Unsigned 8-bit values such as business_type and version range from 0 to 255 and are
            // widened to int.
            business_type = par.popUint8().intValue();
            props_id = par.popUint32().longValue();
            props_count = par.popUint32().longValue();
            version = par.popUint8().intValue();
            expand = par.popString16();
            real_recv_uid = par.popUint32().longValue();
            real_recv_yy_num = par.popString16();
            real_recv_nick_name = par.popString16();
            // The currency amount is the only signed 64-bit field. The other numeric ids and
            // counts use unsigned 32-bit reads widened to long.
            props_currency_amount = par.popInt64().longValue();
            used_channel = par.popUint32().longValue();
            app_id = par.popUint16().intValue();
        } catch (Exception ex) {
            RLog.error("UsedMessage", ex.getLocalizedMessage());
        }
    }

    public String toJsonData() {
        return JsonUtils.objectToString(this);
    }

    public long getUid() {
        return uid;
    }

    /**
     * Both setUid overloads write the same long field. A call with an int argument resolves to
     * this overload, and the value is widened, so for example 42 is stored as 42L either way.
     */
    public void setUid(int uid) {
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

    public String getReal_recv_yy_num() {
        return real_recv_yy_num;
    }

    public void setReal_recv_yy_num(String real_recv_yy_num) {
        this.real_recv_yy_num = real_recv_yy_num;
    }

    public String getReal_recv_nick_name() {
        return real_recv_nick_name;
    }

    public void setReal_recv_nick_name(String real_recv_nick_name) {
        this.real_recv_nick_name = real_recv_nick_name;
    }

    public long getProps_currency_amount() {
        return props_currency_amount;
    }

    public void setProps_currency_amount(long props_currency_amount) {
        this.props_currency_amount = props_currency_amount;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRecv_uid() {
        return recv_uid;
    }

    public void setRecv_uid(long recv_uid) {
        this.recv_uid = recv_uid;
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

    public long getReal_recv_uid() {
        return real_recv_uid;
    }

    public void setReal_recv_uid(long real_recv_uid) {
        this.real_recv_uid = real_recv_uid;
    }

    public long getUsed_channel() {
        return used_channel;
    }

    public void setUsed_channel(long used_channel) {
        this.used_channel = used_channel;
    }
}
