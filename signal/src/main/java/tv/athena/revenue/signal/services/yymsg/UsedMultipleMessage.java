/*
 * Decodes a gift-use notice that has one sender and many receivers. The constructor reads a sender
 * UserInfoMessage, a receiver count, a receiver list, and then the prop, version, expand, channel
 * and app id fields from one Unpack buffer in a fixed order. The sender is read directly through
 * its unmarshall method and the receivers through UnmarshalContainer, and both consume the same
 * buffer. The results live in public fields with getters and setters, and toJsonData turns them
 * into JSON.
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
public class UsedMultipleMessage implements Serializable {

    /**
     * 礼物发送人信息
     */
    public UserInfoMessage senderUserInfo;

    /**
     * 礼物接收人数量
     */
    public long recverCount;

    /**
     * 礼物接收人信息
     */
    public List<UserInfoMessage> recverUserInfos;

    /**
     * 业务类型
     */
    public short business_type;

    /**
     * 礼物id
     */
    public long props_id;

    /**
     * 礼物数量
     */
    public long props_count;

    /**
     * 拓展版本号
     */
    public short version;

    /**
     * 拓展参数
     */
    public String expand;

    /**
     * usedChannel and app_id are both read as unsigned 32-bit values. Here app_id is a long,
     * unlike the 16-bit int in UsedMessage.
     */
    public long usedChannel;

    public long app_id;


    /**
     * A failure during any read is logged and ends decoding, so fields after that read keep 0 or
     * null. senderUserInfo is assigned before its own read, so it can be non-null while holding
     * only partial data.
     */
    public UsedMultipleMessage(Unpack par) {
        try {
            senderUserInfo = new UserInfoMessage();
            senderUserInfo.unmarshall(par);
            // recverCount is read as a separate value and is not used to size or check
            // recverUserInfos.
            recverCount = par.popUint32().longValue();
            recverUserInfos = new ArrayList<>();
            UnmarshalContainer.unmarshalColMarshallable(par, recverUserInfos, UserInfoMessage.class);
            // Unsigned 8-bit values (0 to 255) fit in a short without becoming negative, so
            // business_type and version are stored as shorts.
            business_type = par.popUint8().shortValue();
            props_id = par.popUint32().longValue();
            props_count = par.popUint32().longValue();
            version = par.popUint8().shortValue();
            expand = par.popString16();
            usedChannel = par.popUint32().longValue();
            app_id = par.popUint32().longValue();
        } catch (Exception ex) {
            RLog.error("UsedMultipleMessage", ex.getLocalizedMessage());
        }
    }


    public String toJsonData() {
        return JsonUtils.objectToString(this);
    }

    public UserInfoMessage getSenderUserInfo() {
        return senderUserInfo;
    }

    public void setSenderUserInfo(UserInfoMessage senderUserInfo) {
        this.senderUserInfo = senderUserInfo;
    }

    public long getRecverCount() {
        return recverCount;
    }

    public void setRecverCount(long recverCount) {
        this.recverCount = recverCount;
    }

    public List<UserInfoMessage> getRecverUserInfos() {
        return recverUserInfos;
    }

    public void setRecverUserInfos(List<UserInfoMessage> recverUserInfos) {
        this.recverUserInfos = recverUserInfos;
    }

    public short getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(short business_type) {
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

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public long getUsedChannel() {
        return usedChannel;
    }

    public void setUsedChannel(long usedChannel) {
        this.usedChannel = usedChannel;
    }

    public long getApp_id() {
        return app_id;
    }

    public void setApp_id(long app_id) {
        this.app_id = app_id;
    }
}
