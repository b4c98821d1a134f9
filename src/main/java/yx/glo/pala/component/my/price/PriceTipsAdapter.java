/*
 * Renders each tip's content as HTML-styled text in its row; the activity supplies the rows
 * through setNewData and handles taps itself, opening a tip's URL when it has one.
 */
package yx.glo.pala.component.my.price;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.PriceSettingResponse;

public class PriceTipsAdapter extends
        BaseQuickAdapter<PriceSettingResponse.PriceData.TipsBean, BaseViewHolder> {

    public PriceTipsAdapter(int layoutResId,
                            @Nullable List<PriceSettingResponse.PriceData.TipsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceSettingResponse.PriceData.TipsBean item) {
        TextView tvTips = helper.getView(R.id.tv_tips);
        tvTips.setText(Html.fromHtml(item.getContent()));
    }
}
