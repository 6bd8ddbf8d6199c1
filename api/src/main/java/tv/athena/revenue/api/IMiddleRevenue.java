/*
 * Entry point from which the app reaches the middle platform's pay service.
 */
package tv.athena.revenue.api;

import tv.athena.revenue.api.pay.IMiddlePayService;

/**
 * The middle platform's revenue services for the configured appId.
 */
public interface IMiddleRevenue {
    IMiddlePayService getMiddlePayService();
}
