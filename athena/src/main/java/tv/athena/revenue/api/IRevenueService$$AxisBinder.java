/*
 * Supplies the axis binding for IRevenueService: each buildAxisPoint call creates a fresh
 * RevenueService, ignoring the class argument.
 */
package tv.athena.revenue.api;

import tv.athena.core.axis.AxisProvider;
import tv.athena.revenue.hide.RevenueService;

public final class IRevenueService$$AxisBinder implements AxisProvider<IRevenueService> {
    @Override
    public IRevenueService buildAxisPoint(Class<IRevenueService> axisPoint) {
        return new RevenueService();
    }
}
