package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.pay.RechargeDetailResponse;

/**
 * Rows of the recharge detail: time, payment method and the coins credited.
 */
public class RechargeDetailAdapter extends BaseAdapter {
    private final Context context;
    private final List<RechargeDetailResponse.RechargeDetail> details;

    public RechargeDetailAdapter(Context context, List<RechargeDetailResponse.RechargeDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_detail, parent, false);
            holder = new ViewHolder();
            holder.timeView = convertView.findViewById(R.id.recharge_detail_item_time);
            holder.methodView = convertView.findViewById(R.id.recharge_detail_item_mode);
            holder.coinView = convertView.findViewById(R.id.recharge_detail_item_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeDetailResponse.RechargeDetail detail = details.get(position);
        holder.timeView.setText(detail.getTimeline());
        holder.methodView.setText(detail.getPaymethod());
        holder.coinView.setText(String.valueOf(detail.getCoin()));
        return convertView;
    }

    static class ViewHolder {
        TextView timeView;
        TextView methodView;
        TextView coinView;
    }
}
