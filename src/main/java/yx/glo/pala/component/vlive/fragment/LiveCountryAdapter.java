/*
 * Shows each country as a circular flag image with its tag as the label, in a fixed item layout.
 */
package yx.glo.pala.component.vlive.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.LiveListBean;

public class LiveCountryAdapter extends BaseQuickAdapter<LiveListBean.CountriesBean, BaseViewHolder> {
    /**
     * The layoutResId argument is not used; the layout is always item_live_country_layout, and
     * data may be null.
     */
    public LiveCountryAdapter(int layoutResId, @Nullable List<LiveListBean.CountriesBean> data) {
        super(R.layout.item_live_country_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveListBean.CountriesBean bean) {
        TextView tvCountry = holder.getView(R.id.tv_country);
        ImageView ivCountry = holder.getView(R.id.iv_country);

        ImageLoader.loadCircle(ivCountry, bean.getFlag());
        // The label is the country's tag, not its value.
        tvCountry.setText(bean.getTag());
    }
}
