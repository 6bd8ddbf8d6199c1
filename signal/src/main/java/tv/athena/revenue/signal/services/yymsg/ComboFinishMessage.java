/*
 * Decodes a combo-finish broadcast from an Unpack stream in the constructor, then exposes it
 * through getters, setters and a JSON form. Fields are popped strictly in declaration order, so
 * the field list mirrors the wire layout. Any decode error is logged and leaves the object partly
 * filled rather than failing construction.
 */
package tv.athena.revenue.signal.services.yymsg;

import android.support.annotation.Keep;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.io.Serializable;

import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.revenue.signal.services.JsonUtils;

@Keep
public class ComboFinishMessage implements Serializable {
    /**
     * Unsigned 32-bit wire values such as uid, props_id and props_count are held in long so values
     * above 2147483647 stay positive.
     */
    private long uid;
    private String user_yy_num;
    private String user_nick_name;
    private int recv_uid;
    private String recv_yy_num;
    private String recv_nick_name;
    private int business_type;
    private long props_id;
    private long props_count;
    private int version;
    private String expand;
    private int app_id;
    private long used_channel;


    /**
     * Reads sender, receiver, prop and channel data in one pass; each pop consumes bytes, so
     * inserting or reordering a line shifts every field after it.
     */
    public ComboFinishMessage(Unpack data) {
        try {
            uid = data.popUint32().longValue();
            user_yy_num = data.popString16();
            user_nick_name = data.popString16();
            // recv_uid is popped with popInt into a signed int, so unlike uid it is not kept in an
            // unsigned long range.
            recv_uid = data.popInt();
            recv_yy_num = data.popString16();
            recv_nick_name = data.popString16();
            // business_type and version take one unsigned byte each and app_id two, so their
            // ranges are 0-255 and 0-65535.
            business_type = data.popUint8().intValue();
            props_id = data.popUint32().longValue();
            props_count = data.popUint32().longValue();
            version = data.popUint8().intValue();
            expand = data.popString16();
            app_id = data.popUint16().intValue();
            used_channel = data.popUint32().longValue();

        } catch (Exception e) {
            // Fields popped before the failure keep their values and the rest stay 0 or null; the
            // caller gets no signal besides this log line.
            RLog.error("ComboFinishMessage", e.getLocalizedMessage());
        }

    }

    /**
     * The JSON reflects whatever the constructor managed to decode, including defaults left by a
     * failed parse.
     */
    public String toJsonData() {
        return JsonUtils.objectToString(this);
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

    public int getRecv_uid() {
        return recv_uid;
    }

    public void setRecv_uid(int recv_uid) {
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

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public long getUsed_channel() {
        return used_channel;
    }

    public void setUsed_channel(long used_channel) {
        this.used_channel = used_channel;
    }
}
