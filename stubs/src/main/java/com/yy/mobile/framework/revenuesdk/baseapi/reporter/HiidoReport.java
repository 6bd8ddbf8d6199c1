/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.reporter;

public final class HiidoReport {

    private HiidoReport() {
    }

    /** One report event handed to the reporters. */
    public static class CReportResponse {
    }
}
