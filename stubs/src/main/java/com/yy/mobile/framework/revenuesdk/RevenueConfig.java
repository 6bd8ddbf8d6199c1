/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk;

import android.content.Context;

import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType;
import com.yy.mobile.framework.revenuesdk.baseapi.data.IRevenueDataSender;

/** One app's settings; built by RevenueConfigBuilder. */
public class RevenueConfig {
    long uid;
    int usedChannel;
    int currencyType;
    String countryCode;
    String language;
    IRevenueDataSender dataSender;
    Context context;
    String hdid;
    String serviceName;
    String functionName;
    boolean requestReuse;
    boolean isOpenRisk;
    String pakageName;
    String clientVersion;
    Object reportConfig;
    int authType;
    ProtocolType protoType;
    String httpUrl;

    public Context getContext() {
        return context;
    }

    public IRevenueDataSender getDataSender() {
        return dataSender;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getUsedChannel() {
        return usedChannel;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public static final class RevenueConfigBuilder {
        private final RevenueConfig config = new RevenueConfig();

        public static RevenueConfigBuilder aRevenueConfig() {
            return new RevenueConfigBuilder();
        }

        public RevenueConfigBuilder setUid(long uid) {
            config.uid = uid;
            return this;
        }

        public RevenueConfigBuilder setUsedChannel(int usedChannel) {
            config.usedChannel = usedChannel;
            return this;
        }

        public RevenueConfigBuilder setCurrencyType(int currencyType) {
            config.currencyType = currencyType;
            return this;
        }

        public RevenueConfigBuilder setCountryCode(String countryCode) {
            config.countryCode = countryCode;
            return this;
        }

        public RevenueConfigBuilder setLanguage(String language) {
            config.language = language;
            return this;
        }

        public RevenueConfigBuilder setDataSender(IRevenueDataSender dataSender) {
            config.dataSender = dataSender;
            return this;
        }

        public RevenueConfigBuilder setContext(Context context) {
            config.context = context;
            return this;
        }

        public RevenueConfigBuilder setHdid(String hdid) {
            config.hdid = hdid;
            return this;
        }

        public RevenueConfigBuilder setServiceName(String serviceName) {
            config.serviceName = serviceName;
            return this;
        }

        public RevenueConfigBuilder setFunctionName(String functionName) {
            config.functionName = functionName;
            return this;
        }

        public RevenueConfigBuilder setRequestReuse(boolean requestReuse) {
            config.requestReuse = requestReuse;
            return this;
        }

        public RevenueConfigBuilder setIsOpenRisk(boolean isOpenRisk) {
            config.isOpenRisk = isOpenRisk;
            return this;
        }

        public RevenueConfigBuilder setPakageName(String pakageName) {
            config.pakageName = pakageName;
            return this;
        }

        public RevenueConfigBuilder setClientVersion(String clientVersion) {
            config.clientVersion = clientVersion;
            return this;
        }

        public RevenueConfigBuilder setReportConfig(Object reportConfig) {
            config.reportConfig = reportConfig;
            return this;
        }

        public RevenueConfigBuilder setAuthType(int authType) {
            config.authType = authType;
            return this;
        }

        public RevenueConfigBuilder setProtoType(ProtocolType protoType) {
            config.protoType = protoType;
            return this;
        }

        public RevenueConfigBuilder setHttpUrl(String httpUrl) {
            config.httpUrl = httpUrl;
            return this;
        }

        public RevenueConfig build() {
            return config;
        }
    }
}
