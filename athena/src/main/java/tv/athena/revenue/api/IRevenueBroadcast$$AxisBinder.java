/*
 * Supplies the axis binding for IRevenueBroadcast: every buildAxisPoint call returns a new
 * RevenueBroadcastImp, ignoring the requested class.
 */
package tv.athena.revenue.api;

import tv.athena.core.axis.AxisProvider;
import tv.athena.revenue.hide.broadcast.RevenueBroadcastImp;

public final class IRevenueBroadcast$$AxisBinder implements AxisProvider<IRevenueBroadcast> {
    @Override
    public IRevenueBroadcast buildAxisPoint(Class<IRevenueBroadcast> axisPoint) {
        return new RevenueBroadcastImp();
    }
}
