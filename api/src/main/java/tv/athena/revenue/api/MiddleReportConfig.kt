package tv.athena.revenue.api

/**
 * Report settings handed on to the revenue SDK's config.
 */
class MiddleReportConfig
