/*
 * Binds each VectorBean to a text label that shows its value. The label is always reset to the
 * unselected look: not selected, gray text and the unselected background.
 */
package yx.glo.pala.component.msg.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.init0.VectorBean;

public class ChatEvaluationAdapter extends BaseQuickAdapter<VectorBean, BaseViewHolder> {
    public ChatEvaluationAdapter(int layoutResId, @Nullable List<VectorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VectorBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        // Reset on every bind, so a recycled view never keeps a selected look from an earlier
        // item.
        textView.setSelected(false);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_aaaaaa_content_text));
        textView.setBackgroundResource(R.drawable.shape_evaluation_no_select);
        textView.setText(item.getVal());
    }
}
