/*
 * Supplies the IGiftReporter that the revenue SDK calls with a CReportResponse after each reported
 * gift step: loading all gifts or package gifts, sending a gift to one user or to several, and
 * single or multi summaries.
 */
package tv.athena.revenue.hide.reporter

import com.yy.mobile.framework.revenuesdk.baseapi.reporter.HiidoReport.CReportResponse
import com.yy.mobile.framework.revenuesdk.gift.reporter.IGiftReporter

/**
 * Every gift report callback has an empty body, so responses delivered here are dropped.
 */
class GiftReporter(private val appId: Int, private val country: String?) : IGiftReporter {
    override fun onLoadAllGiftResault(response: CReportResponse) {}
    override fun onLoadPackageGiftResault(response: CReportResponse) {}
    override fun onSendGiftToUserResault(response: CReportResponse) {}
    override fun onSendSingleSummaryResult(response: CReportResponse) {

    }

    override fun onSendMutilSummaryResult(response: CReportResponse) {
    }

    override fun onSendGiftToMultiUserResault(response: CReportResponse) {

    }
}
