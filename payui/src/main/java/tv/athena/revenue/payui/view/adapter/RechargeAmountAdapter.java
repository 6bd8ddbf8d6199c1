/*
 * Feeds RechargeAmount entries into an AdapterView as rows that show the converted amount, the
 * currency unit and an optional ¥-prefixed source price, with one row highlighted. The selected
 * index lives only in mSelectPosition. Neither setData nor setSelectedPosition notifies the list,
 * so callers must call notifyDataSetChanged for rows to redraw. getView reuses recycled rows
 * through a ViewHolder kept in each view's tag.
 */
package tv.athena.revenue.payui.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tv.athena.revenue.payui.R;
import tv.athena.revenue.payui.model.RechargeAmount;
import tv.athena.revenue.payui.utils.StringUtils;

public class RechargeAmountAdapter extends BaseAdapter {

    /**
     * The list is stored by reference, so later edits the caller makes to it show up on the next
     * redraw.
     */
    private List<RechargeAmount> mData;
    private final Context mContext;

    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called; an index
     * outside 0..getCount()-1 highlights no row.
     */
    private int mSelectPosition;

    private String mCurrencyName = "Y币";
    /**
     * Opaque ARGB colour used for the amount and unit text of the selected row.
     */
    private static final int sSelectedColor = 0xFFFF3333;
    private static final int sUnSelectedColor = Color.BLACK;

    public RechargeAmountAdapter(Context context, List<RechargeAmount> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setCurrencyName(String currencyName) {
        this.mCurrencyName = currencyName;
    }

    public void setData(List<RechargeAmount> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RechargeAmount getItem(int position) {
        // Returns null for an empty list or an out-of-range position instead of throwing.
        if (mData == null || mData.isEmpty() || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are found once here and cached in the tag, so recycled rows skip findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yy_item_pay_amount_choose, null);

            holder = new ViewHolder();
            holder.destAmount = convertView.findViewById(R.id.tv_dest_amount);
            holder.destUnit = convertView.findViewById(R.id.tv_amount_unit);
            holder.amoutNewLayout = convertView.findViewById(R.id.amount_new_rl);
            holder.amountText = convertView.findViewById(R.id.amount_new);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RechargeAmount amount = getItem(position);
        // getDestAmount divides destAmount by 100, so a destAmount of 600 arrives here as 6.0
        // before formatting.
        holder.destAmount.setText(StringUtils.getAmountShowStr(amount.getDestAmount()));
        holder.destUnit.setText(mCurrencyName);
        holder.amountText.setVisibility(View.VISIBLE);
        Double srcAmountDouble = amount.getSrcAmount();
        // A missing source price clears the text so a recycled row does not keep an old price.
        if (srcAmountDouble == null) {
            holder.amountText.setText("");
        } else {
            holder.amountText.setText(String.format("\u00A5%s", StringUtils.getAmountShowStr(srcAmountDouble.doubleValue())));
        }
        // recover background and color
        if (mSelectPosition == position) {
            holder.amoutNewLayout.setBackgroundResource(R.drawable.yy_bg_recharge_selected);
            holder.destAmount.setTextColor(sSelectedColor);
            holder.destUnit.setTextColor(sSelectedColor);
        } else {
            holder.amoutNewLayout.setBackgroundResource(R.drawable.yy_bg_recharge_normal);
            holder.destAmount.setTextColor(sUnSelectedColor);
            holder.destUnit.setTextColor(sUnSelectedColor);
        }
        return convertView;
    }

    public int getSelectedPosition() {
        return mSelectPosition;
    }

    public void setSelectedPosition(int position) {
        this.mSelectPosition = position;
    }

    public RechargeAmount getSelectedItem() {
        // Returns null for -1, or for an index left past the end after setData supplied a shorter
        // list.
        if (mSelectPosition < getCount() && mSelectPosition >= 0) {
            return getItem(mSelectPosition);
        }
        return null;
    }


    public class ViewHolder {
        public TextView destAmount;
        public TextView destUnit;
        public LinearLayout amoutNewLayout;
        public TextView amountText;
    }
}
