/*
 * Shows the available payment ways as rows with a display name, an Alipay or WeChat Pay icon and a
 * select marker. mSelectPosition starts at 0, so the first way shows as selected until
 * setSelectedPosition changes it. Like setData, this does not notify the list, so callers must
 * refresh it themselves. getSelectedItem returns the way at that index, or null when the index is
 * out of range.
 */
package tv.athena.revenue.payui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.framework.revenuesdk.payapi.PayType;

import java.util.ArrayList;
import java.util.List;

import tv.athena.revenue.payui.R;
import tv.athena.revenue.payui.model.RechargeWay;

public class RechargeWayAdapter extends BaseAdapter {

    private List<RechargeWay> mData = new ArrayList<>();

    private Context mContext;

    public RechargeWayAdapter(Context context, List<RechargeWay> data) {
        this.mContext = context;
        // Replaces the empty list created at the field, so the list passed in is the one that gets
        // read.
        this.mData = data;
    }

    public void setData(List<RechargeWay> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RechargeWay getItem(int position) {
        // Does no range check, so the position must be within 0..getCount()-1; getSelectedItem
        // checks before it calls this.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yy_item_pay_way_choose, null);

            holder = new ViewHolder();
            holder.textView = convertView
                    .findViewById(R.id.way_tv_title);

            holder.selectImageView = convertView
                    .findViewById(R.id.img_select);

            holder.wayImageView = convertView
                    .findViewById(R.id.recharge_way_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeWay rechargeWay = getItem(position);
        holder.textView.setText(rechargeWay.getDisplayName());

        PayType type = rechargeWay.payType;
        // Only these two types set an icon; for any other type the image view keeps the background
        // it already has.
        if (type.equals(PayType.ALI_PAY)) {
            holder.wayImageView.setBackgroundResource(R.drawable.yy_recharge_zhifubao);
        } else if (type.equals(PayType.WECHAT_PAY)) {
            holder.wayImageView.setBackgroundResource(R.drawable.yy_recharge_weixin);
        }
        holder.textView.setTextColor(mContext.getResources().getColor(R.color.font_color_6));
        // The marker is set in both branches so a recycled row does not keep another position's
        // state.
        if (mSelectPosition == position) {
            holder.selectImageView.setBackgroundResource(R.drawable.yy_pay_way_item_select);
        } else {
            holder.selectImageView.setBackgroundResource(R.drawable.yy_pay_way_item_unselect);
        }

        return convertView;
    }



    public int getSelectedPosition() {
        return mSelectPosition;
    }

    public void setSelectedPosition(int position) {
        this.mSelectPosition = position;
    }

    public RechargeWay getSelectedItem() {
        if (mSelectPosition < getCount() && mSelectPosition >= 0) {
            return getItem(mSelectPosition);
        }
        return null;
    }

    /**
     * The default of 0 marks the first row as selected before any call to setSelectedPosition.
     */
    private int mSelectPosition;

    public class ViewHolder {
        public TextView textView;
        public ImageView selectImageView;
        public ImageView wayImageView;
    }

}
