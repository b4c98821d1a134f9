/*
 * Renders a country row with its tag as the text and its flag loaded through
 * ImageLoader.loadDefaultPlaceholder.
 */
package yx.glo.pala.component.vlive.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.LiveListBean;

public class LiveSelectCountryListAdapter extends BaseQuickAdapter<LiveListBean.CountriesBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.CountriesBean item) {
        TextView tv_area = helper.getView(R.id.tv_area);
        ImageView iv_area = helper.getView(R.id.iv_area);
        tv_area.setText(item.getTag());
        ImageLoader.loadDefaultPlaceholder(iv_area, item.getFlag());
    }

    /**
     * This protected form passes 0 as the layout id and no data; code outside the package or its
     * subclasses uses the public constructor, which forwards both layout id and list as given.
     */
    protected LiveSelectCountryListAdapter() {
        super(0);
    }

    public LiveSelectCountryListAdapter(int layoutResId, List<LiveListBean.CountriesBean> data) {
        super(layoutResId, data);
    }
}
