/*
 * Binds one region per row: it loads the region's flag into an image, shows its title, and
 * switches background, text weight and text color on the item's selected flag.
 */
package yx.glo.pala.component.vlive.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.model.ImageLoader;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.LiveListBean;

public class DialogLiveAreasAdapter extends BaseQuickAdapter<LiveListBean.RegionsBean, BaseViewHolder> {

    /**
     * Runs for each bound row; only a selected value of exactly 1 gets the highlighted style, and
     * any other value gets the normal one.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.RegionsBean item) {
        TextView tv_area = helper.getView(R.id.tv_area);
        View area_layout = helper.getView(R.id.area_layout);
        ImageView iv_area = helper.getView(R.id.iv_area);
        ImageView iv_all = helper.getView(R.id.iv_all);
        ImageView iv_hot = helper.getView(R.id.iv_hot);

        // A new loader is created on every bind, and the flag string is passed to it before the
        // empty check below, so an empty flag still reaches the loader.
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.loadObject(iv_area, item.getFlag());
        tv_area.setText(item.getTitle());
        if (item.getSelected() == 1) {
            area_layout.setBackgroundResource(R.drawable.shape_area_sel);
            tv_area.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_area.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.tags_color));
        } else {
            area_layout.setBackgroundResource(R.drawable.shape_area_nol);
            tv_area.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_area.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.black_light_333333));
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing flag hides iv_area; iv_all is
        // set GONE in both branches.
        if (TextUtils.isEmpty(item.getFlag())) {
            iv_all.setVisibility(View.GONE);
            iv_area.setVisibility(View.GONE);
        } else {
            iv_all.setVisibility(View.GONE);
            iv_area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes 0 as the layout resource id to BaseQuickAdapter; being protected, it can only be
     * called from this package or a subclass.
     */
    protected DialogLiveAreasAdapter() {
        super(0);
    }
}
