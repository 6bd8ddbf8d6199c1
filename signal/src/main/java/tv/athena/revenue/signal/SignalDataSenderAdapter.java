/*
 * Implements the revenue SDK's data-sender interface by handing each outgoing request to
 * LpfRevenueService rather than using the host, package, URL or protocol type passed to init,
 * which only logs the module's build version. sendData logs the call and forwards to
 * sendByService, which re-wraps the bytes, launches a RevenueSeqOperation and routes the outcome
 * back to RevenueDataParser. Success passes the response bytes on, and failure or a missing
 * context reports an error with code -500. No state is kept between calls.
 */
package tv.athena.revenue.signal;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.yy.mobile.framework.revenuesdk.RevenueConfigCenter;
import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType;
import com.yy.mobile.framework.revenuesdk.baseapi.data.IDataSenderAdapter;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueDataParser;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageRequest;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageSendRequest;

import java.util.ArrayList;

import tv.athena.live.streambase.services.base.LaunchCompletion;
import tv.athena.live.streambase.services.base.LaunchFailure;
import tv.athena.live.streambase.services.revenue.LpfRevenueService;
import tv.athena.revenue.signal.services.RevenueSeqOperation;

/**
 * <p>
 * 支付发送数据Adapter
 */
@Keep
public class SignalDataSenderAdapter implements IDataSenderAdapter {
    private final String TAG = "SignalDataSenderAdapter";

    @Override
    public void init(String hostId, String pakageName, String version, String httpUrl, ProtocolType protoType) {
        RLog.info(TAG, "init versionName:" + BuildConfig.VERSION_NAME);
    }


    @Override
    public void sendData(final int appId, final String seq, final ArrayList<Integer> retry, final byte[] data) {
        // This goes through android Log at error level, unlike the RLog calls used elsewhere.
        Log.e(TAG,"sendData-----seq:"+seq+"--appId:"+appId);
        sendByService(appId,seq,retry,data);
    }


    /**
     * Re-wraps the incoming request. It parses data as a PSCIMessageRequest and marshals its cmd,
     * appId, version and JSON into a send request, which RevenueSeqOperation then frames. Results
     * go back through RevenueDataParser, keyed by the appId argument rather than the request's own
     * appId.
     */
    private void sendByService(final int appId, final String seq, final ArrayList<Integer> retry, final byte[] data) {
        PSCIMessageRequest req = new PSCIMessageRequest(data);
        final PSCIMessageSendRequest reqSend = new PSCIMessageSendRequest(req.getCmd(), req.getAppId(), req.getVersion(), req.getJsonMsg());
        // The marshalled re-wrapped request is sent, not the original data bytes.
        byte[] dataSend = reqSend.marshall();
        // Kept as a final local so that both the no-context branch and the failure callback can
        // report the command.
        final int cmd = req.getCmd();
        // The context comes from the per-appId revenue config, so an appId with no configured
        // context takes the error branch below.
        Context ctx = RevenueConfigCenter.getConfig(appId).getContext();
        // With no context the request is not sent, and RevenueDataParser hears of it as an error
        // for this seq.
        if (ctx == null) {
            RLog.info(TAG, "sendData error,application context==null");
            RevenueDataParser.INSTANCE.onRequestError(appId, seq, cmd, -500, "application context==null");
            return;
        }
        LpfRevenueService.instance().launch(new RevenueSeqOperation(appId,cmd,seq, dataSend), new LaunchCompletion() {
            @Override
            public void launchTime(int time) {
                super.launchTime(time);
            }

            @Override
            public void onLaunchSuccess(String seq, byte[] respData) {
                super.onLaunchSuccess(seq, respData);
                RevenueDataParser.INSTANCE.parserRevenueResponseData(appId,respData);
            }

            @Override
            public void onLaunchFailed(LaunchFailure launchFailure, String headers) {
                super.onLaunchFailed(launchFailure, headers);
                // In this callback seq is the outer request seq, and the message embeds
                // launchFailure's string form after the fixed -500 code.
                RevenueDataParser.INSTANCE.onRequestError(appId,seq,cmd, -500, "ResultCode = " + launchFailure);
            }
        });

    }


}
