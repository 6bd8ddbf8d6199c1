/*
 * Builds one MiddlePayService from the given config and revenue when constructed, so every
 * getMiddlePayService call returns that same service.
 */
package tv.athena.revenue.hide

import com.yy.mobile.framework.revenuesdk.IRevenue
import tv.athena.revenue.api.IMiddleRevenue
import tv.athena.revenue.api.MiddleRevenueConfig
import tv.athena.revenue.api.pay.IMiddlePayService
import tv.athena.revenue.hide.pay.MiddlePayService

/**
 * The middle platform over the revenue instance of the configured appId.
 */
class MiddleRevenue(config: MiddleRevenueConfig, revenue: IRevenue) : IMiddleRevenue {

    private val payService = MiddlePayService(config, revenue)

    override fun getMiddlePayService(): IMiddlePayService = payService
}
