/*
 * Robolectric tests for the payui adapters, CommonDialogUtils and CheckActivityValidUtil, each run
 * on a new activity from setUp. The adapter tests call getView directly and read the ViewHolder
 * tag, the text colours and the resource id behind each background. The dialog tests press the
 * close button and send real touch events through the window to check what closes the dialog,
 * while the last test covers contexts that give no dialog.
 */
package tv.athena.revenue.payui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.framework.revenuesdk.payapi.PayType;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.athena.revenue.payui.model.RechargeAmount;
import tv.athena.revenue.payui.model.RechargeWay;
import tv.athena.revenue.payui.utils.CheckActivityValidUtil;
import tv.athena.revenue.payui.view.adapter.RechargeAmountAdapter;
import tv.athena.revenue.payui.view.adapter.RechargeWayAdapter;
import tv.athena.revenue.payui.view.dialog.CommonDialogUtils;

@RunWith(RobolectricTestRunner.class)
public class PayUiTest {

    private Activity activity;

    /**
     * A new parent for each getView call, so rows never share one.
     */
    private FrameLayout parent() {
        return new FrameLayout(activity);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * No productId is set; the adapters here read only the amounts.
     */
    private static RechargeAmount amount(long dest, Double src) {
        ProductInfo info = new ProductInfo();
        info.destAmount = dest;
        info.srcAmount = src;
        return new RechargeAmount(info);
    }

    /**
     * Compares backgrounds by the drawable resource they were created from, which is how selected
     * and unselected states are told apart.
     */
    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Touches the dialog's window at the view's top-left corner, as a finger would. */
    private static void tap(Dialog dialog, int viewId) {
        // The first idle lays the dialog out so getLocationInWindow gives real coordinates; the
        // second lets the dismissal run before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        dialog.findViewById(viewId).getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // One pixel inside the view's corner, so a view at (40,120) is touched at (41,121),
            // inside it rather than on its edge.
            dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 1, at[1] + 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void amountAdapterBindsRowsAndMarksSelection() {
        RechargeAmountAdapter adapter = new RechargeAmountAdapter(activity,
                Arrays.asList(amount(1050, 10.5), amount(1000, null), amount(1099, 10.99)));
        adapter.setCurrencyName("Gold");
        // Selected before any row is built, so row 1 draws as selected.
        adapter.setSelectedPosition(1);

        View first = adapter.getView(0, null, parent());
        RechargeAmountAdapter.ViewHolder row = (RechargeAmountAdapter.ViewHolder) first.getTag();
        assertEquals("10.5", row.destAmount.getText().toString());
        assertEquals("Gold", row.destUnit.getText().toString());
        // The price is the yen sign followed by getAmountShowStr's form of srcAmount.
        assertEquals("\u00A510.5", row.amountText.getText().toString());
        assertEquals(0xFF000000, row.destAmount.getCurrentTextColor());
        assertEquals(R.drawable.yy_bg_recharge_normal, background(row.amoutNewLayout));

        // Passing first as convertView reuses it, so the same holder, row, now shows item 1.
        View second = adapter.getView(1, first, parent());
        assertSame(first, second);
        assertEquals("10", row.destAmount.getText().toString());
        // A null srcAmount leaves the price text empty.
        assertEquals("", row.amountText.getText().toString());
        assertEquals(0xFFFF3333, row.destUnit.getCurrentTextColor());
        assertEquals(R.drawable.yy_bg_recharge_selected, background(row.amoutNewLayout));

        adapter.getView(2, first, parent());
        assertEquals("10.99", row.destAmount.getText().toString());
        assertEquals("\u00A510.99", row.amountText.getText().toString());
    }

    @Test
    public void amountAdapterKeepsToBounds() {
        // A new adapter selects position 0; getItem answers null below 0 or past the end, and so
        // does a selection past the end.
        RechargeAmountAdapter adapter = new RechargeAmountAdapter(activity, Arrays.asList(amount(100, 1.0)));
        assertEquals(100, adapter.getSelectedItem().productInfo.destAmount);
        assertNull(adapter.getItem(1));
        assertNull(adapter.getItem(-1));
        adapter.setSelectedPosition(3);
        assertNull(adapter.getSelectedItem());
    }

    @Test
    public void wayAdapterBindsNameIconAndMarker() {
        RechargeWayAdapter adapter = new RechargeWayAdapter(activity, Arrays.asList(
                new RechargeWay(PayType.ALI_PAY, "Alipay"), new RechargeWay(PayType.WECHAT_PAY, "WeChat Pay")));
        adapter.setSelectedPosition(1);

        RechargeWayAdapter.ViewHolder ali = (RechargeWayAdapter.ViewHolder) adapter.getView(0, null, parent()).getTag();
        RechargeWayAdapter.ViewHolder wx = (RechargeWayAdapter.ViewHolder) adapter.getView(1, null, parent()).getTag();
        assertEquals("Alipay", ali.textView.getText().toString());
        assertEquals(R.drawable.yy_recharge_zhifubao, background(ali.wayImageView));
        assertEquals(R.drawable.yy_recharge_weixin, background(wx.wayImageView));
        assertEquals(activity.getResources().getColor(R.color.font_color_6), wx.textView.getCurrentTextColor());
        assertEquals(R.drawable.yy_pay_way_item_unselect, background(ali.selectImageView));
        assertEquals(R.drawable.yy_pay_way_item_select, background(wx.selectImageView));
        assertEquals("WeChat Pay", adapter.getSelectedItem().getDisplayName());
        // -1 clears the selection.
        adapter.setSelectedPosition(-1);
        assertNull(adapter.getSelectedItem());
    }

    @Test
    public void showDialogShowsTitleAndContentAndClosesOnlyOutsideThePanel() {
        int[] cancels = new int[1];
        TextView content = new TextView(activity);
        Dialog dialog = CommonDialogUtils.INSTANCE.showDialog(activity, "Recharge", content, () -> cancels[0]++);

        assertTrue(dialog.isShowing());
        assertEquals("Recharge", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertSame(dialog.findViewById(R.id.container), content.getParent());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        // At least once, since DialogListener may be called more than once for one close.
        assertTrue(cancels[0] >= 1);

        cancels[0] = 0;
        Dialog again = CommonDialogUtils.INSTANCE.showDialog(activity, "Recharge", new TextView(activity),
                () -> cancels[0]++);
        // A touch on the title, inside the panel, keeps the dialog open; one on rl_root, outside
        // it, dismisses it and calls the listener.
        tap(again, R.id.tv_title);
        assertTrue(again.isShowing());
        tap(again, R.id.rl_root);
        assertFalse(again.isShowing());
        assertTrue(cancels[0] >= 1);
    }

    @Test
    public void createDialogBuildsWithoutShowing() {
        // createDialog builds without showing, and its close button still dismisses once the
        // caller shows it.
        Dialog dialog = CommonDialogUtils.INSTANCE.createDialog(activity, "Pay", new TextView(activity));
        assertFalse(dialog.isShowing());
        assertEquals("Pay", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.show();
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void invalidActivityGivesNoDialog() {
        // Null, an application context and a finishing activity all give null instead of a dialog.
        assertNull(CommonDialogUtils.INSTANCE.showDialog(null, "t", new TextView(activity)));
        assertNull(CommonDialogUtils.INSTANCE.createDialog(activity.getApplicationContext(), "t",
                new TextView(activity)));
        activity.finish();
        assertNull(CommonDialogUtils.INSTANCE.showDialog(activity, "t", new TextView(activity)));
        Activity destroyed = Robolectric.buildActivity(Activity.class).setup().destroy().get();
        assertFalse(CheckActivityValidUtil.checkActivityValid(destroyed));
    }
}
