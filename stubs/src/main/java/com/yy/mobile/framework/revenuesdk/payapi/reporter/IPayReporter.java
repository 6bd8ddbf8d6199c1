/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.payapi.reporter;

import com.yy.mobile.framework.revenuesdk.baseapi.reporter.HiidoReport.CReportResponse;

public interface IPayReporter {
    void onRequestPay(CReportResponse response);

    void onOrderResult(CReportResponse response);

    void onPayEntrancePage(CReportResponse response);

    void onPurchaseReportResult(CReportResponse response);

    void onPayStart(CReportResponse response);

    void onPayResult(CReportResponse response);

    void onPurchaseSummaryResult(CReportResponse response);

    void onQueryProductList(CReportResponse response);

    void onDoHangJob(CReportResponse response);

    void onDoHangJobByProductId(CReportResponse response);
}
