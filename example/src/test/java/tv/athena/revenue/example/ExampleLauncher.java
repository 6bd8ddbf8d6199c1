/*
 * Runs ExampleActivity under Robolectric and reads its package-private fields. It prints the
 * dialog title and each row by building it with getView and reading the ViewHolder tag. It then
 * clicks the second amount, which pays at once, runs the main looper, prints the status text and
 * asserts that an order-status message reached it.
 */
package tv.athena.revenue.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.athena.revenue.payui.R;
import tv.athena.revenue.payui.view.adapter.RechargeAmountAdapter;
import tv.athena.revenue.payui.view.adapter.RechargeWayAdapter;

/** Runs the example: builds the Activity, prints what its dialog shows, picks an amount, prints the outcome. */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void run() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        System.out.println("dialog: " + ((TextView) activity.dialog.findViewById(R.id.tv_title)).getText());
        ListView amounts = activity.amountList;
        for (int i = 0; i < amounts.getAdapter().getCount(); i++) {
            // A null convertView makes getView inflate a new row each time, so every tag is a
            // fresh holder for row i.
            RechargeAmountAdapter.ViewHolder row =
                    (RechargeAmountAdapter.ViewHolder) amounts.getAdapter().getView(i, null, amounts).getTag();
            System.out.println("amount row: " + row.destAmount.getText() + " " + row.destUnit.getText() + "  "
                    + row.amountText.getText());
        }
        ListView ways = activity.wayList;
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            RechargeWayAdapter.ViewHolder row =
                    (RechargeWayAdapter.ViewHolder) ways.getAdapter().getView(i, null, ways).getTag();
            System.out.println("pay way row: " + row.textView.getText());
        }

        View second = amounts.getAdapter().getView(1, null, amounts);
        // Position 1 is coin_30; the click runs the activity's listener, which selects it and
        // calls pay().
        amounts.performItemClick(second, 1, 1);
        // Needed before reading status, since the pay results arrive through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(activity.status.getText());
        assertTrue(activity.status.getText().toString().contains("message: PayOrderResult"));
    }
}
