/*
 * Gives the revenue SDK an IPayReporter that it calls with a CReportResponse at each reported pay
 * step. The steps run from the pay request and entrance page through order, start and result.
 * Purchase reports and summaries, product list queries and hang jobs are reported too.
 */
package tv.athena.revenue.hide.reporter

import com.yy.mobile.framework.revenuesdk.baseapi.reporter.HiidoReport.CReportResponse
import com.yy.mobile.framework.revenuesdk.payapi.reporter.IPayReporter

/**
 * All pay report callbacks, including both hang-job ones, accept the response and do nothing with
 * it.
 */
class PayReporter(private val appId: Int, private val country: String?) : IPayReporter {
    override fun onRequestPay(response: CReportResponse) {}
    override fun onOrderResult(response: CReportResponse) {}
    override fun onPayEntrancePage(response: CReportResponse) {}
    override fun onPurchaseReportResult(response: CReportResponse) {}
    override fun onPayStart(response: CReportResponse) {}
    override fun onPayResult(response: CReportResponse) {}
    override fun onPurchaseSummaryResult(response: CReportResponse) {}
    override fun onQueryProductList(response: CReportResponse) {}
    override fun onDoHangJob(response: CReportResponse) {}
    override fun onDoHangJobByProductId(response: CReportResponse) {}
}
