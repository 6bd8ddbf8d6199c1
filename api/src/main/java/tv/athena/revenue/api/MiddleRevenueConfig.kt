/*
 * Settings that initRevenue reads to build one appId's revenue instance; every field is a plain
 * mutable property, so callers set what they need before that call.
 */
package tv.athena.revenue.api

import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType

/**
 * Everything initRevenue needs, filled field by field. Empty server and function names keep the
 * defaults; filterServerName lists servers checked on function name alone.
 */
class MiddleRevenueConfig {

    var appId: Int = 0
    var serverName: String? = null
    var functionName: String? = null
    var hdid: String? = null
    var useChannel: Int = 0
    var currencyType: Int = 0
    var country: String? = null
    var language: String? = null
    var packageName: String? = null
    var version: String? = null
    var httpUrl: String? = null
    var requstReuse: Boolean = false
    var isOpenRisk: Boolean = false
    var httpDataSender: IHttpDataSender? = null
    /**
     * With HTTP, requests go to httpUrl, through httpDataSender when one is set, and authType is
     * sent as the X-AuthType header.
     */
    var protoType: ProtocolType = ProtocolType.SERVICE
    var authType: Int = 0
    var reportConfig: MiddleReportConfig? = null
    var filterServerName: List<String>? = null

}
