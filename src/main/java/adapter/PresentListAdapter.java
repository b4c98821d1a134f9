package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.PresentDetailResponse;

/**
 * Rows of the present (cash-out) detail: time, way and amount, under the screen's column header.
 */
public class PresentListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PresentDetailResponse.PresentDetail> presents;

    public PresentListAdapter(Context context, List<PresentDetailResponse.PresentDetail> presents) {
        this.context = context;
        this.presents = presents;
    }

    @Override
    public int getCount() {
        return presents.size();
    }

    @Override
    public Object getItem(int position) {
        return presents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_present_detail, parent, false);
            holder = new ViewHolder();
            holder.timeView = convertView.findViewById(R.id.present_detail_item_time);
            holder.modeView = convertView.findViewById(R.id.present_detail_item_mode);
            holder.amountView = convertView.findViewById(R.id.present_detail_item_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PresentDetailResponse.PresentDetail present = presents.get(position);
        holder.timeView.setText(present.getDatetime());
        holder.modeView.setText(present.getMode());
        holder.amountView.setText(String.format(Locale.US, "%.2f", present.getMoney()));
        return convertView;
    }

    static class ViewHolder {
        TextView timeView;
        TextView modeView;
        TextView amountView;
    }
}
