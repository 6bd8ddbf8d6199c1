/*
 * Integer codes for RevenueMessage.what, such as order status updates.
 */
package tv.athena.revenue.api.msg;

public class RevenueMessageWhat {

    public static final int onOrderStatus = 100;
}
