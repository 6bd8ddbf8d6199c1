/*
 * Wires the revenue SDK into a screen. onCreate sets the app context, builds the service and the
 * broadcast, initialises the service, and only then registers the order listener. It then builds
 * the amount list, the way list and the status text into one dialog. A tap on the way list only
 * moves the selection, while a tap on the amount list selects and pays at once with whichever way
 * is selected then. Pay callbacks and accepted broadcast messages write into the same status view,
 * and onDestroy unregisters the listener registered in onCreate.
 */
package tv.athena.revenue.example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean;
import com.yy.mobile.framework.revenuesdk.baseapi.PurchaseStatus;
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback;
import com.yy.mobile.framework.revenuesdk.payapi.PayType;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.athena.revenue.api.IRevenueBroadcast;
import tv.athena.revenue.api.IRevenueBroadcast$$AxisBinder;
import tv.athena.revenue.api.IRevenueService;
import tv.athena.revenue.api.IRevenueService$$AxisBinder;
import tv.athena.revenue.api.MiddleRevenueConfig;
import tv.athena.revenue.api.msg.RevenueMessage;
import tv.athena.revenue.api.msg.RevenueMessageWhat;
import tv.athena.revenue.api.pay.params.MiddlePayWithProductInfoParams;
import tv.athena.revenue.hide.broadcast.RevenueMessageCenter;
import tv.athena.revenue.payui.model.RechargeAmount;
import tv.athena.revenue.payui.model.RechargeWay;
import tv.athena.revenue.payui.view.adapter.RechargeAmountAdapter;
import tv.athena.revenue.payui.view.adapter.RechargeWayAdapter;
import tv.athena.revenue.payui.view.dialog.CommonDialogUtils;
import tv.athena.util.RuntimeInfo;

/**
 * The host's part: starts the revenue service, shows the recharge dialog, and pays for the amount
 * picked with the pay way selected. The result and the order-status message show under the lists.
 */
public class ExampleActivity extends Activity {

    static final int APP_ID = 1001;

    /**
     * Package-private so ExampleLauncher, in the same package, can read the dialog, the lists and
     * the status text.
     */
    IRevenueService revenueService;
    IRevenueBroadcast revenueBroadcast;
    Dialog dialog;
    ListView amountList;
    ListView wayList;
    TextView status;

    /**
     * preCheck accepts only onOrderStatus messages; anything it accepts is appended to status,
     * which the launcher checks for "message: PayOrderResult".
     */
    private final RevenueMessageCenter.RevenueMessageListener orderListener =
            new RevenueMessageCenter.RevenueMessageListener() {
                @Override
                public boolean preCheck(RevenueMessage msg) {
                    return msg.what == RevenueMessageWhat.onOrderStatus;
                }

                @Override
                public void onReceiveMessage(RevenueMessage msg) {
                    status.append("\nmessage: " + msg.msgObj);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is set before either axis point is built, as TestHost does.
        RuntimeInfo.setSAppContext(getApplicationContext());
        revenueService = new IRevenueService$$AxisBinder().buildAxisPoint(IRevenueService.class);
        revenueBroadcast = new IRevenueBroadcast$$AxisBinder().buildAxisPoint(IRevenueBroadcast.class);

        MiddleRevenueConfig config = new MiddleRevenueConfig();
        config.setAppId(APP_ID);
        config.setCountry("CN");
        config.setLanguage("zh");
        config.setPackageName(getPackageName());
        revenueService.initRevenue(config);
        // Registered after initRevenue; unregistered in onDestroy.
        revenueBroadcast.register(orderListener);

        RechargeAmountAdapter amounts = new RechargeAmountAdapter(this,
                Arrays.asList(amount("coin_6", 600, 6.0), amount("coin_30", 3050, 30.5), amount("coin_98", 9800, null)));
        RechargeWayAdapter ways = new RechargeWayAdapter(this, Arrays.asList(
                new RechargeWay(PayType.ALI_PAY, "Alipay"), new RechargeWay(PayType.WECHAT_PAY, "WeChat Pay")));
        amountList = new ListView(this);
        amountList.setAdapter(amounts);
        // Selection moves first, so getSelectedItem returns the row just tapped; for example, a
        // tap on position 1 pays coin_30 (3050).
        amountList.setOnItemClickListener((parent, view, position, id) -> {
            amounts.setSelectedPosition(position);
            // Redraws the rows so the selected background follows the tap.
            amounts.notifyDataSetChanged();
            pay(amounts.getSelectedItem(), ways.getSelectedItem());
        });
        wayList = new ListView(this);
        wayList.setAdapter(ways);
        wayList.setOnItemClickListener((parent, view, position, id) -> {
            ways.setSelectedPosition(position);
            ways.notifyDataSetChanged();
        });
        status = new TextView(this);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(amountList);
        content.addView(wayList);
        content.addView(status);
        // Only an empty TextView becomes the window content; the lists are shown through the
        // dialog instead.
        setContentView(new TextView(this));
        // The no-op lambda is the DialogListener, so closing the dialog does nothing more; the
        // dialog is kept for the launcher.
        dialog = CommonDialogUtils.INSTANCE.showDialog(this, "Recharge", content, () -> { });
    }

    /**
     * srcAmount is a boxed Double so a row can have no price.
     */
    private static RechargeAmount amount(String productId, long destAmount, Double srcAmount) {
        ProductInfo info = new ProductInfo();
        info.productId = productId;
        info.destAmount = destAmount;
        info.srcAmount = srcAmount;
        return new RechargeAmount(info);
    }

    private void pay(RechargeAmount amount, RechargeWay way) {
        MiddlePayWithProductInfoParams params = new MiddlePayWithProductInfoParams();
        params.setActivity(this);
        params.setInfo(amount.productInfo);
        params.setPayType(way.payType);
        params.setCallback(new IPayCallback<String>() {
            @Override
            public void onSuccess(String orderId, PayCallBackBean bean) {
                status.append("\npay result: paid, order " + orderId);
            }

            @Override
            public void onFail(int code, String failReason, PayCallBackBean bean) {
                status.append("\npay result: failed, code " + code + " (" + failReason + ")");
            }

            @Override
            public void onPayStart() {
                // setText replaces earlier lines, while onSuccess, onFail and messages append, so
                // status begins at the latest pay.
                status.setText("paying " + amount.productInfo.productId + " with " + way.getDisplayName());
            }

            @Override
            public void onPayStatus(PurchaseStatus purchaseStatus, PayCallBackBean bean) {
            }
        });
        revenueService.getMiddleRevenue().getMiddlePayService().payWithProductInfo(params);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        revenueBroadcast.unRegister(orderListener);
        super.onDestroy();
    }
}
