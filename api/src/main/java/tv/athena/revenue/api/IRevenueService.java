/*
 * Entry point for the revenue service: callers set it up through initRevenue (or the deprecated
 * initService), then fetch per-app IRevenue instances or the middle-platform revenue.
 * updateMiddleRevenueConfig must be called again whenever playback switches or login details
 * change. Broadcast subscribe and unsubscribe take a topSid and sid pair, at least one nonzero.
 * Filtered service names are ignored by the middle platform until removed.
 */
package tv.athena.revenue.api;

import com.yy.mobile.framework.revenuesdk.IRevenue;

import java.util.List;

public interface IRevenueService {


    /**
     * 初始化Api
     */
    @Deprecated
    void initService(String serviceName, String funcName, String hdid);


    /**
     * Takes every setting in one config object.
     */
    public void initRevenue(MiddleRevenueConfig middleRevenueConfig);


    /***
     *
     * 根据appId获取对应的IRevenue
     */
    IRevenue getRevenue(int appId);


    /**
     * 获取中台revenue
     */
    IMiddleRevenue getMiddleRevenue();

    /***
     * 获取所有存在的revenue
     */
    List<IRevenue> getAllRevenue();


    /**
     * 每当大场播放切换或者登录信息有更新的时候，需要调用此方法进行更新
     */
    void updateMiddleRevenueConfig(int appId, Long uid, String countryCode);



    /***
     * 订阅广播消息，topSid或者sid 至少一个不为0
     */
    void subscribeBroadcast(long topSid, long sid);

    /***
     * 取消订阅
     */
    void unSubscribeBroadcast(long topSid, long sid);

    /***
     * 添加过滤服务，这样这些服务就会被中台忽略
     */
    void addFilterService(String serviceName);

    /***
     * 移除过滤服务，这样这些服务就会被中台接管
     */
    void removeFilterService(String serviceName);
}
