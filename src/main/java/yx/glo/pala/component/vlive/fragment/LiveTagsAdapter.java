/*
 * Renders live-category tags as chips and, while binding the selected tag, sets an interval on the
 * SdkConfig singleton chosen by that tag's value. Unselected tags only get the plain style.
 */
package yx.glo.pala.component.vlive.fragment;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sdk.SdkConfig;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.LiveListBean;

public class LiveTagsAdapter extends BaseQuickAdapter<LiveListBean.TagsBean, BaseViewHolder> {

    /**
     * layoutResId is not used; item_live_type_layout is always used.
     */
    public LiveTagsAdapter(int layoutResId, @Nullable List<LiveListBean.TagsBean> data) {
        super(R.layout.item_live_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveListBean.TagsBean bean) {
        TextView tvTag = (TextView) holder.getView(R.id.live_type_tag);
        tvTag.setText(bean.getTitle());
        if(bean.getSelected() == 1) {
            tvTag.setBackgroundResource(R.drawable.shape_area_sel);
            tvTag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTag.setTextColor(AppUtils.getColor2(holder.itemView.getContext(), R.color.text_white));

            // Runs on every bind of a selected tag, so rebinding sets the interval again: one
            // value maps to 2, another to 3, and anything else to 1. A null value throws inside
            // the try and is swallowed, leaving the previous interval in place.
            try {
                if (bean.getValue().equals("6013054"))
                    SdkConfig.Companion.getInstance().setInterval(2);
                else if (bean.getValue().equals("6013412"))
                    SdkConfig.Companion.getInstance().setInterval(3);
                else SdkConfig.Companion.getInstance().setInterval(1);
            }catch (Exception ignore){
            }

        } else {
            tvTag.setBackgroundResource(R.drawable.shape_area_nol);
            tvTag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTag.setTextColor(AppUtils.getColor2(holder.itemView.getContext(), R.color.gray_99));
        }

    }
}
