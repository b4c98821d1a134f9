/*
 * Binds greeting entries to a caller-supplied row layout, showing the message from getMsgX and a
 * review status label whose text and color depend on the entry's state.
 */
package yx.glo.pala.component.my.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.GreetingResponse;

public class GreetingAdapter extends BaseQuickAdapter<GreetingResponse.DataBean, BaseViewHolder> {

    public GreetingAdapter(int layoutResId, @Nullable List<GreetingResponse.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, GreetingResponse.DataBean item) {
        holder.setText(R.id.tv_content, item.getMsgX());
        // The state arrives as a string and is parsed here; a value that is not a decimal integer
        // throws NumberFormatException during binding.
        int i = Integer.valueOf(item.getState());
        TextView view = (TextView) holder.getView(R.id.tv_greeting_status);
        // Only state 0 shows the under-review label; every other number shows the pass label.
        if (i == 0){
            view.setTextColor(AppUtils.getContextColor(holder.itemView.getContext(),R.color.color_green_ED53A0));
            view.setText(AppUtils.getString(R.string.greeting_under_review));
        }else {
            view.setTextColor(AppUtils.getContextColor(holder.itemView.getContext(),R.color.color_green_4BC2B3));
            view.setText(AppUtils.getString(R.string.greeting_pass));
        }
    }
}
