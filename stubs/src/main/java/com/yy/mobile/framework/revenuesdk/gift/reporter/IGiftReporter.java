/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.gift.reporter;

import com.yy.mobile.framework.revenuesdk.baseapi.reporter.HiidoReport.CReportResponse;

public interface IGiftReporter {
    void onLoadAllGiftResault(CReportResponse response);

    void onLoadPackageGiftResault(CReportResponse response);

    void onSendGiftToUserResault(CReportResponse response);

    void onSendSingleSummaryResult(CReportResponse response);

    void onSendMutilSummaryResult(CReportResponse response);

    void onSendGiftToMultiUserResault(CReportResponse response);
}
