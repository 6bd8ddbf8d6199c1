/*
 * Bridges the revenue SDK to the service channel. It builds an SDK config, either from explicit
 * arguments or from a MiddleRevenueConfig, and attaches the gift and pay callbacks and reporters.
 * It also filters incoming unicast and broadcast events before passing them to RevenueDataParser.
 * An event passes when its function name equals mFuncName and its server name either equals
 * mServiceName or is on the filter list; a broadcast must also carry a group id recorded by a
 * successful subscription. A failed subscribe or unsubscribe is retried after 3 seconds through
 * one reused runnable per direction. The service and function names are static, so every instance
 * shares them.
 */
package tv.athena.revenue.hide;

import com.yy.mobile.framework.revenuesdk.IRevenue;
import com.yy.mobile.framework.revenuesdk.RevenueConfig;
import com.yy.mobile.framework.revenuesdk.RevenueConfigCenter;
import com.yy.mobile.framework.revenuesdk.RevenueSdk;
import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueBroadcastData;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueDataParser;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueUnicastData;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.ThreadPool;
import com.yy.mobile.framework.revenuesdk.gift.IGiftService;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.athena.annotation.MessageBinding;
import tv.athena.annotation.ServiceRegister;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.IHttpDataSender;
import tv.athena.revenue.api.IMiddleRevenue;
import tv.athena.revenue.api.IRevenueService;
import tv.athena.revenue.api.MiddleReportConfig;
import tv.athena.revenue.api.MiddleRevenueConfig;
import tv.athena.revenue.hide.reporter.GiftReporter;
import tv.athena.revenue.hide.reporter.PayReporter;
import tv.athena.service.api.GroupType;
import tv.athena.service.api.ISubscribeGroupTypeCallback;
import tv.athena.service.api.Service;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.event.ServiceBroadcastEvent;
import tv.athena.service.api.event.ServiceUnicastEvent;
import tv.athena.util.FP;
import tv.athena.util.RuntimeInfo;

@ServiceRegister(serviceInterface = IRevenueService.class)
public class RevenueService implements IRevenueService {

    private static final String TAG = "RevenueService";
    /**
     * 业务方可通过配置修改服务名，以下为默认值
     */
    private static String mServiceName = "turnover";
    private static String mFuncName = "im";
    private static String mHdid = "";


    /**
     * Server names for which only the function name is compared; addFilterService keeps it free of
     * null, empty and duplicate entries.
     */
    private List<String> unFilterSrvNameList = new ArrayList<>();

    /**
     * Filled only from a successful subscribe callback and emptied of an id as soon as unsubscribe
     * starts; serviceBroadcast drops events for any id not in it.
     */
    private ArrayList<Long> subscribeGroupIds = new ArrayList<>();

    /**
     * Each runnable is created on the first failure in its direction and reused for later
     * failures.
     */
    private SimpleRetryRunnable simpleUnsubcribeRetry;
    private SimpleRetryRunnable simpleSubscribeRetry;
    /**
     * Stays null until initRevenue(config) runs, and until then getMiddleRevenue returns null.
     */
    private MiddleRevenueConfig mMiddleRevenueConfig;

    public RevenueService() {
        // Registers with Sly so the @MessageBinding methods can receive events; they may arrive as
        // soon as construction ends.
        Sly.Companion.subscribe(this);
    }

    /**
     * Must run before initRevenue to take effect there, because the builder and DataSender read
     * the names when they are called. An empty serviceName or funcName keeps the current value,
     * while hdid is stored even when empty.
     */
    public void initService(String serviceName, String funcName, String hdid) {
        KLog.i(TAG, "initService: serviceName = %s, funcName = %s, hdid = %s", serviceName, funcName, hdid);
        if (!FP.empty(serviceName)) {
            mServiceName = serviceName;
        }
        if (!FP.empty(funcName)) {
            mFuncName = funcName;
        }
        mHdid = hdid;

    }

    public IRevenue initRevenue(int appId, long uid, int usedChannel, String hdid, int currencyType,
                                String countryCode, String language, String pakageName, String clientVersion, String httpUrl,
                                boolean requestReuse, boolean isOpenRisk, IHttpDataSender httpDataSender,
                                ProtocolType protoType, int authType, MiddleReportConfig reportConfig) {
        // Added before the SDK is initialized, on every call of this method.
        RevenueSdk.addLogDelegate(new RLogDelegate());
        KLog.i(TAG, "initRevenue: appId = %d, uid = %d, usedChannel = %d, currencyType = %d, countryCode = %s"
            , appId, uid, usedChannel, currencyType, countryCode);
        // mServiceName and mFuncName are read now, so later name changes do not reach this config
        // or this DataSender.
        RevenueConfig config = RevenueConfig.RevenueConfigBuilder.aRevenueConfig()
            .setUid(uid)
            .setUsedChannel(usedChannel)
            .setCurrencyType(currencyType)
            .setCountryCode(countryCode)
            .setLanguage(language)
            .setDataSender(
                new DataSender(hdid, countryCode, language, pakageName, clientVersion,
                    mServiceName, mFuncName, httpUrl, authType, protoType, httpDataSender))
            .setContext(RuntimeInfo.getSAppContext())
            .setHdid(hdid)
            .setServiceName(mServiceName)
            .setFunctionName(mFuncName)
            .setRequestReuse(requestReuse)
            .setIsOpenRisk(isOpenRisk)
            .setPakageName(pakageName)
            .setClientVersion(clientVersion)
            .setReportConfig(reportConfig)
            .setAuthType(authType)
            .setProtoType(protoType)
            .setHttpUrl(httpUrl)
            .build();

        IRevenue iRevenue = RevenueSdk.initRevenue(appId, config);
        // When the SDK returns null, no callbacks are attached and the null goes back to the
        // caller.
        if (iRevenue != null) {
            IGiftService iGiftService = iRevenue.getGiftService();
            if (iGiftService != null) {
                // The same singleton callback is added for every app id initialized here.
                iGiftService.addGiftEventCallback(GiftEventCallbackImpl.getInstance());
                iGiftService.setGiftReporter(new GiftReporter(appId, countryCode));
            }

            IAppPayService iAppPayService = iRevenue.getAppPayService();
            if (iAppPayService != null) {
                iAppPayService.addPayListener(PayEventCallbackImpl.INSTANCE);
                iAppPayService.setPayReporter(new PayReporter(appId, countryCode));
            }

        }
        return iRevenue;
    }

    public void initRevenue(MiddleRevenueConfig config) {
        if (config==null){
            KLog.e(TAG,"initRevenue fail! config == null");
            return;
        }
        // Stored before the SDK is initialized, so getMiddleRevenue works from here on even if the
        // SDK call below returns null.
        mMiddleRevenueConfig=config;

        if (!FP.empty(config.getServerName())) {
            mServiceName = config.getServerName();
        }
        if (!FP.empty(config.getFunctionName())) {
            mFuncName = config.getFunctionName();
        }
        if (!FP.empty(config.getHdid())) {
            mHdid = config.getHdid();
        }

        // The uid is passed as 0; updateMiddleRevenueConfig can set it later. config.getHdid() is
        // passed even when empty, although mHdid only takes it when non-empty.
        initRevenue(config.getAppId(),0,config.getUseChannel(),config.getHdid(),
            config.getCurrencyType(),config.getCountry(),config.getLanguage(),config.getPackageName()
        ,config.getVersion(),config.getHttpUrl(),config.getRequstReuse(),config.isOpenRisk(),
            config.getHttpDataSender(),config.getProtoType(),config.getAuthType(),config.getReportConfig());
        // Runs after SDK init; each name goes through addFilterService, so null, empty and
        // repeated names are skipped.
        if (config.getFilterServerName()!=null){
            for (String filterName:config.getFilterServerName()){
                addFilterService(filterName);
            }
        }
    }

    public IRevenue getRevenue(int appId) {
        return RevenueSdk.getRevenue(appId);
    }

    @Override
    public IMiddleRevenue getMiddleRevenue(){
        if (mMiddleRevenueConfig==null){
            KLog.i(TAG,"getMiddleRevenue fail,not yet config");
            return null;
        }
        // Builds a new MiddleRevenue on each call, looking up the SDK instance by the stored app
        // id.
        return new MiddleRevenue(mMiddleRevenueConfig,getRevenue(mMiddleRevenueConfig.getAppId()));
    }

    public List<IRevenue> getAllRevenue() {
        return RevenueSdk.getAllRevenue();
    }

    /**
     * Changes the stored config object in place and then pushes it to the SDK; an app id with no
     * config in RevenueConfigCenter is ignored.
     */
    public void updateMiddleRevenueConfig(int appid, Long uid, String countryCode) {
        RevenueConfig revenueConfig = RevenueConfigCenter.getConfig(appid);
        if (revenueConfig!=null){
            revenueConfig.setCountryCode(countryCode);
            revenueConfig.setUid(uid);
            getRevenue(appid).updateConfig(revenueConfig);
        }
    }

    /**
     * Broadcasts for this group are dropped until onSuccess records the id; onFail hands the pair
     * to the retry path.
     */
    public void subscribeBroadcast(final long groupType, final long groupID) {
        GroupType grp = new GroupType(groupType, groupID);
        ArrayList<GroupType> grps = new ArrayList<>();
        grps.add(grp);
        Service.subscribeBroadcast(grps, new ISubscribeGroupTypeCallback() {
            public void onSuccess(String context, int resultCode) {
                KLog.i(TAG, "subscribeBroadcast success,context:" + context
                    + ",resultCode:" + resultCode + ",groupType:" + groupType + ",groupID:" + groupID);
                addSubscribeGroupId(groupID);
            }

            public void onFail(ServiceFailResult failResult, Exception ex) {
                KLog.i(TAG, "subscribeBroadcast fail. groupType:" + groupType + ",groupID:" + groupID
                    + "resultCode:" + failResult.getResultCode());
                onSubscribeFail(groupType, groupID);
            }

        });
    }

    public void unSubscribeBroadcast(final long groupType, final long groupID) {
        // Removed before the request is sent, so broadcasts for the group stop at once whatever
        // the outcome of the unsubscribe.
        removeSubscribeGroupId(groupID);
        GroupType grp = new GroupType(groupType, groupID);
        ArrayList<GroupType> grps = new ArrayList<>();
        grps.add(grp);
        Service.unsubscribeBroadcast(grps, new ISubscribeGroupTypeCallback() {
            public void onSuccess(String context, int resultCode) {
                KLog.i(TAG, "unSubscribeBroadcast success,context:" + context
                    + ",resultCode:" + resultCode + ",groupType:" + groupType + ",groupID:" + groupID);
            }

            public void onFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.i(TAG, "unSubscribeBroadcast fail. groupType:" + groupType + ",groupID:" + groupID
                    + "resultCode:" + serviceFailResult.getResultCode());
                onUnsubscribeFail(groupType, groupID);
            }
        });
    }

    private void addSubscribeGroupId(long groupID) {
        // Repeated successes for one group keep a single entry.
        if (!subscribeGroupIds.contains(groupID)) {
            subscribeGroupIds.add(groupID);
        }

    }

    private void removeSubscribeGroupId(long groupID) {
        if (subscribeGroupIds.contains(groupID)) {
            // Boxing to Long selects remove(Object), which deletes the matching value rather than
            // an element by index.
            subscribeGroupIds.remove(Long.valueOf(groupID));
        }
    }

    @MessageBinding
    public void serviceUnicast(ServiceUnicastEvent event) {
        // 过滤列表中的服务名只校验函数名
        boolean canParse = false;
        String srvName = event.getServerName();
        String funName = event.getFuncName();

        // Example: with "turnover" and "im", an event ("turnover", "im") is parsed, ("other",
        // "im") is parsed only if "other" is on the filter list, and ("turnover", "x") is never
        // parsed.
        if (isFilterSrvNameExist(srvName)) {
            canParse = mFuncName.equals(funName);
        } else {
            canParse = mServiceName.equals(srvName) && mFuncName.equals(funName);
        }

        if (canParse) {
            parseServiceUnicast(event);
        }
    }

    @MessageBinding
    public void serviceBroadcast(ServiceBroadcastEvent event) {
        // This group check runs before the name check, so unsubscribed groups are rejected before
        // any string comparison.
        if (!subscribeGroupIds.contains(event.getGroupId())) {
            return;
        }
        // 过滤列表中的服务名只校验函数名
        boolean canParse = false;
        String srvName = event.getServerName();
        String funName = event.getFuncName();

        if (isFilterSrvNameExist(srvName)) {
            canParse = mFuncName.equals(funName);
        } else {
            canParse = mServiceName.equals(srvName) && mFuncName.equals(funName);
        }

        if (canParse) {
            parseServiceBroadcast(event);
        }
    }

    public void addFilterService(String srvName) {
        // Null and empty names are ignored, and a name already listed is not added twice.
        if (srvName == null || srvName.isEmpty()) {
            return;
        }
        if (isFilterSrvNameExist(srvName)) {
            return;
        }
        unFilterSrvNameList.add(srvName);
    }

    public void removeFilterService(String srvName) {
        if (srvName == null || srvName.isEmpty()) {
            return;
        }
        if (isFilterSrvNameExist(srvName)) {
            unFilterSrvNameList.remove(srvName);
        }
    }

    private boolean isFilterSrvNameExist(String name) {
        boolean exist = false;
        Iterator<String> iterator = unFilterSrvNameList.iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            // Compares item.equals(name); entries are never null, so a null name simply returns
            // false.
            if (item.equals(name)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Copies the event fields into the SDK's unicast data and hands it to the shared parser.
     */
    private void parseServiceUnicast(ServiceUnicastEvent event) {
        KLog.i(TAG, "on serviceUnicast: uid = %d", event.getUid());
        RevenueUnicastData unicastData = new RevenueUnicastData();
        unicastData.uid = event.getUid();
        unicastData.serverName = event.getServerName();
        unicastData.funcName = event.getFuncName();
        unicastData.message = event.getMessage();
        RevenueDataParser.INSTANCE.parserRevenueUnicastData(unicastData);
    }

    /**
     * Same as the unicast path, with the group id and type also copied.
     */
    private void parseServiceBroadcast(ServiceBroadcastEvent event) {
        KLog.i(TAG, "on serviceBroadcast: uid = %d, groupType = %d, groupID = %d", event.getUid(),
            event.getGroupType(), event.getGroupId());
        RevenueBroadcastData broadcastData = new RevenueBroadcastData();
        broadcastData.uid = event.getUid();
        broadcastData.groupId = event.getGroupId();
        broadcastData.groupType = event.getGroupType();
        broadcastData.serverName = event.getServerName();
        broadcastData.funcName = event.getFuncName();
        broadcastData.message = event.getMessage();
        RevenueDataParser.INSTANCE.parserRevenueBroadcastData(broadcastData);
    }

    private void onSubscribeFail(final long groupType, final long groupId) {
        if (simpleSubscribeRetry == null) {
            // The type given here is only the initial value; each failure overwrites it through
            // setRetryType.
            simpleSubscribeRetry = new SimpleRetryRunnable(groupType) {
                @Override
                public void run() {
                    long retryId = getRetryId();
                    // A retry id of 0 means nothing is pending.
                    if (!stop.get() && retryId != 0) {
                        // Cleared before subscribeBroadcast, because a new failure comes back
                        // through onSubscribeFail, whose same-id check would otherwise skip it.
                        setRetryId(0);
                        RLog.info(TAG, "begin retry subscribe groupType = %d, groupId = %d", getRetryType(), retryId);
                        subscribeBroadcast(getRetryType(), retryId);
                    }

                }
            };
        }
        // A failure for the same group id as the one still waiting to be retried returns without
        // scheduling again. The retry clears the id when it runs.
        if (simpleSubscribeRetry.getRetryId() == groupId) {
            return;
        }
        // Only one group is held. If group A is pending and group B fails, B replaces A; both
        // scheduled runs then read B, the first resubscribes it and the second sees 0.
        simpleSubscribeRetry.setRetryType(groupType);
        simpleSubscribeRetry.setRetryId(groupId);
        retry(simpleSubscribeRetry);
    }

    /**
     * Follows the same single-pending-group scheme as onSubscribeFail, calling
     * unSubscribeBroadcast instead.
     */
    private void onUnsubscribeFail(final long groupType, final long groupId) {
        if (simpleUnsubcribeRetry == null) {
            simpleUnsubcribeRetry = new SimpleRetryRunnable(groupType) {
                @Override
                public void run() {
                    long retryId = getRetryId();
                    if (!stop.get() && retryId != 0) {
                        // Cleared first so that a repeated failure of this group can be scheduled
                        // again.
                        setRetryId(0);
                        RLog.info(TAG, "begin retry unsubscribe groupType = %d, groupId = %d", getRetryType(), retryId);
                        unSubscribeBroadcast(getRetryType(), retryId);
                    }

                }
            };
        }
        if (simpleUnsubcribeRetry.getRetryId() == groupId) {
            return;
        }
        simpleUnsubcribeRetry.setRetryType(groupType);
        simpleUnsubcribeRetry.setRetryId(groupId);
        retry(simpleUnsubcribeRetry);
    }

    private void retry(SimpleRetryRunnable runnable) {
        // Schedules the run once, 3 seconds later, on the SDK's network IO executor; that run
        // starts the next request.
        ThreadPool.getDefault().networkIO().schedule(runnable, 3, TimeUnit.SECONDS);
    }

    /**
     * Holds one pending group id and type, with an id of 0 meaning none. It is an inner class, so
     * run can call the service's subscribe and unsubscribe methods.
     */
    private abstract class SimpleRetryRunnable implements Runnable {

        private long groupId;
        private long groupType;

        public SimpleRetryRunnable(long groupType) {
            this.groupType = groupType;
        }

        final public long getRetryId() {

            return groupId;
        }

        final public void setRetryId(long id) {
            groupId = id;
        }

        final public long getRetryType() {
            return groupType;
        }

        final public void setRetryType(long type) {
            groupType = type;
        }

        /**
         * Once set, run does nothing, whatever the retry id.
         */
        volatile AtomicBoolean stop = new AtomicBoolean(false);

        /**
         * Sets the flag and clears the pending id, so runs already scheduled and later ones both
         * do nothing.
         */
        public void stop() {
            stop.set(true);
            groupId = 0;
        }
    }


}
