/*
 * Renders each region row: the flag goes through the static ImageLoader.loadDefaultPlaceholder,
 * the title fills the text view, and the item's selected flag picks the background drawable, bold
 * or normal weight and a dark or grey text color. Rows without a flag string hide the flag image.
 */
package yx.glo.pala.component.vlive.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.AppUtils;
import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.LiveListBean;

public class LiveAreasAdapter extends BaseQuickAdapter<LiveListBean.RegionsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.RegionsBean item) {
        TextView tv_area = (TextView) helper.getView(R.id.tv_area);
        View area_layout = helper.getView(R.id.area_layout);
        ImageView iv_area = helper.getView(R.id.iv_area);
        ImageView iv_all = helper.getView(R.id.iv_all);
        ImageView iv_hot = helper.getView(R.id.iv_hot);

        ImageLoader.loadDefaultPlaceholder(iv_area, item.getFlag());
        tv_area.setText(item.getTitle());
        // Only selected == 1 counts as selected; every other value falls to the unselected branch.
        if (item.getSelected() == 1) {
            area_layout.setBackgroundResource(R.drawable.shape_area_sel);
            tv_area.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_area.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.black_light_333333));
        } else {
            area_layout.setBackgroundResource(R.drawable.shape_area_nol);
            tv_area.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_area.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.color_grey_555555));
        }

        // iv_all is set GONE in both branches, so this method never shows it; iv_area shows only
        // when getFlag() is neither null nor empty.
        if (TextUtils.isEmpty(item.getFlag())) {
            iv_all.setVisibility(View.GONE);
            iv_area.setVisibility(View.GONE);
        } else {
            iv_all.setVisibility(View.GONE);
            iv_area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes 0 as the layout id and no data; the constructor is protected.
     */
    protected LiveAreasAdapter() {
        super(0);
    }
}
