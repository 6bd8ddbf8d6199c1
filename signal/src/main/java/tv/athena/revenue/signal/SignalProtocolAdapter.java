/*
 * Connects the revenue SDK's protocol-adapter interface to LpfRevenueService. initProtocol
 * declares the broadcast uris, unicast uris and service type to route here, then registers a
 * SeqBroUnicast handler. Each incoming message goes to both the gift and the pay decoder for its
 * kind, and each decoder checks the uri, decodes the Unpack into a message class, converts it to
 * JSON and hands it to RevenueDataParser. Gift broadcasts are gated by a flag that
 * subscribeBroadcast sets and unSubscribeBroadcast clears. The handler exists only after
 * initProtocol has run.
 */
package tv.athena.revenue.signal;

import android.support.annotation.Keep;

import com.yy.mobile.framework.revenuesdk.baseapi.Env;
import com.yy.mobile.framework.revenuesdk.baseapi.data.IDataProtocolAdapter;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueBroadcastData;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueDataParser;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueUnicastData;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.live.streambase.services.revenue.LpfRevenueService;
import tv.athena.live.streambase.services.revenue.RevenueServiceParams;
import tv.athena.live.streambase.services.revenue.SeqBroUnicast;
import tv.athena.revenue.signal.services.yymsg.ConsumeConfirmMessageV2;
import tv.athena.revenue.signal.services.yymsg.CurrencyChargedMessage;
import tv.athena.revenue.signal.services.yymsg.UsedMessage;
import tv.athena.revenue.signal.services.yymsg.UsedMultipleMessage;

/**
 * <p>
 * 支付协议接入Adapter
 */
@Keep
public class SignalProtocolAdapter implements IDataProtocolAdapter {
    private final String TAG = "SignalProtocolAdapter";

    /**
     * Shared between the two subscribe methods and decodeGiftBroData.
     */
    private boolean subscribeGiftBro = false;

    /**
     * The handler currently registered with LpfRevenueService, null until the first initProtocol
     * call.
     */
    private SeqBroUnicast seqBroAndUast;

    /**
     * Sets the broadcast uris, the unicast uris and the service type on RevenueServiceParams, then
     * registers the handler. Of the three broadcast uris, only 4042323043 and 4042393955 are
     * decoded below. Of the five unicast uris, only 4042323555 and 4042389859 are decoded.
     */
    @Override
    public void initProtocol() {
        List<Long> broProtocolList = new ArrayList<Long>();
        broProtocolList.add(4042323043l);
        broProtocolList.add(4042393955l);
        broProtocolList.add(4042392419l);

        // The three lists are set on RevenueServiceParams before the service instance is fetched
        // and the handler is registered.
        RevenueServiceParams.setSeqHandlerBroUri(broProtocolList);
        List<Long> unicastProtocolList = new ArrayList<Long>();
        unicastProtocolList.add(4042389603l);
        unicastProtocolList.add(4042324323l);
        unicastProtocolList.add(4042390371l);
        unicastProtocolList.add(4042323555l);
        unicastProtocolList.add(4042389859l);
        RevenueServiceParams.setSeqHandlerUnicastUri(unicastProtocolList);
        List<Integer> seqHandlerSvcType = new ArrayList<Integer>();
        // This single service type matches what the handler's serviceType() returns.
        seqHandlerSvcType.add(Env.instance().SERVICE_REVENUE);
        RevenueServiceParams.setSeqHandleSvcType(seqHandlerSvcType);
        // The returned instance is discarded here, and register() fetches it again.
        LpfRevenueService.instance();
        register();
    }

    /**
     * Any previous handler is unregistered before a new one replaces it, so calling initProtocol
     * again leaves a single handler registered.
     */
    private void register() {
        if (seqBroAndUast != null) {
            LpfRevenueService.instance().unregister(seqBroAndUast);
        }
        seqBroAndUast = new SeqBroUnicast() {
            @Override
            public void processUnicast(Unpack data, long uri) {
                RLog.debug(TAG, "SeqBroUnicast processUnicast");
                // Both decoders see every unicast and each acts only on its own uri, so a uri such
                // as 4042389603 is received but forwarded by neither.
                decodeGiftUnicastData(uri,data);
                decodePayUnicastData(uri,data);
            }

            @Override
            public void processBro(Unpack data, long uri) {
                RLog.debug(TAG, "SeqBroUnicast processBro");
                // The third broadcast uri, 4042392419, reaches both decoders but is decoded by
                // neither.
                decodeGiftBroData(uri,data);
                decodePayBroData(uri,data);

            }

            @Override
            public int serviceType() {
                return Env.instance().SERVICE_REVENUE;
            }
        };
        LpfRevenueService.instance().register(seqBroAndUast);
        RLog.debug(TAG, "register()");
    }

    @Override
    public void subscribeBroadcast(long topSid, long subSid) {
        // The sid arguments are ignored and one flag covers all channels, so unsubscribing from
        // any channel stops gift broadcasts for every channel.
        subscribeGiftBro = true;
        RLog.debug(TAG, "subscribeBroadcast subscribeGiftBro:" + subscribeGiftBro);

    }

    @Override
    public void unSubscribeBroadcast(long topSid, long subSid) {
        subscribeGiftBro = false;
        RLog.debug(TAG, "unSubscribeBroadcast subscribeGiftBro:" + subscribeGiftBro);

    }

    /**
     * Gift broadcasts are dropped with an info log while subscribeGiftBro is false, which is its
     * initial value. Only the two subscribe methods above change the flag.
     */
    private void decodeGiftBroData(long cmd, Unpack data) {
        if (!subscribeGiftBro) {
            RLog.info(TAG, "decodeGiftBroData but subscribeGiftBro:" + subscribeGiftBro);
            return;
        }
        String jsonData="";
        if (cmd == 4042323043l) {
            UsedMessage usedMsg = new UsedMessage(data);
            jsonData = usedMsg.toJsonData();
            handleBroadcastData(cmd, 0, 0, jsonData);
        } else if (cmd == 4042393955l) {
            UsedMultipleMessage usedMsg = new UsedMultipleMessage(data);
            jsonData = usedMsg.toJsonData();
            handleBroadcastData(cmd, 0, 0, jsonData);
        }

    }

    private void decodeGiftUnicastData(long cmd, Unpack data) {
        String jsonData="";
        if (cmd == 4042323555l) {
            ConsumeConfirmMessageV2 consumeConfirmMsg = new ConsumeConfirmMessageV2(data);
            jsonData = consumeConfirmMsg.toJsonData();
            // The protocol uri is forwarded as the cmd, so the parser identifies the message by
            // its uri, 4042323555 here.
            handleUnicastData(cmd, 0, 0, jsonData);
        }
    }


    private void decodePayUnicastData(long cmd, Unpack data) {
        String jsonData="";
        if (cmd == 4042389859l) {
            CurrencyChargedMessage currencyChargeMsg = new CurrencyChargedMessage(data);
            jsonData = currencyChargeMsg.toJsonData();
            // As with the gift unicast, the uri 4042389859 becomes the cmd that the parser
            // receives.
            handleUnicastData(cmd, 0, 0, jsonData);
        }
    }

    /**
     * No pay broadcast uri is decoded here, so broadcasts reach the parser only through
     * decodeGiftBroData.
     */
    private void decodePayBroData(long cmd, Unpack data) {

    }

    /**
     * Every caller in this class passes 0 for uid and seqId.
     */
    private void handleBroadcastData(long cmd, int uid, int seqId, String jsonData) {
        RevenueBroadcastData revenueBroadcastData = new RevenueBroadcastData();
        // seqId is not copied into the data object, so only uid, jsonData and cmd reach the
        // parser.
        revenueBroadcastData.uid = uid;
        revenueBroadcastData.jsonData = jsonData;
        revenueBroadcastData.cmd = cmd;
        RevenueDataParser.INSTANCE.parserRevenueBroadcastData(revenueBroadcastData);

    }

    /**
     * Mirrors handleBroadcastData but builds RevenueUnicastData and hands it to the unicast
     * parser.
     */
    private void handleUnicastData(long cmd, int uid, int seqId, String jsonData) {
        RevenueUnicastData revenueUnicastData = new RevenueUnicastData();
        revenueUnicastData.uid = uid;
        revenueUnicastData.jsonData = jsonData;
        revenueUnicastData.cmd = cmd;
        RevenueDataParser.INSTANCE.parserRevenueUnicastData(revenueUnicastData);
    }

}
