/*
 * Binds each verification item's title, term and result text into a row. The result view is styled
 * by verify_status, and tapping it jumps to a page chosen by verify_type.
 */
package yx.glo.pala.component.my.price;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import app.jump.JumpHelper;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.SuperiorGirlResponse;

public class SuperiorVerifyAdapter extends
        BaseQuickAdapter<SuperiorGirlResponse.SuperiorGirlBean.VerifyInfoBean, BaseViewHolder> {

    public SuperiorVerifyAdapter(int layoutResId,
                                 @Nullable List<SuperiorGirlResponse.SuperiorGirlBean.VerifyInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperiorGirlResponse.SuperiorGirlBean.VerifyInfoBean item) {
        helper.setText(R.id.tv_avatar_score, item.getVerify_title());
        helper.setText(R.id.tv_avatar_term, item.getVerify_term());
        helper.setText(R.id.tv_to_avatar_score, item.getVerify_result());
        TextView statusView = helper.getView(R.id.tv_to_avatar_score);
        // Status 0 makes the result tappable with white text, while 1 and 2 share a disabled grey
        // style. Any other value leaves the enabled state, colour and background the row already
        // had, which for a recycled row come from an earlier item.
        if (item.getVerify_status() == 0) {
            statusView.setEnabled(true);
            statusView.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.white));
            statusView.setBackgroundResource(R.drawable.shape_superior_bt_bg);
        } else if (item.getVerify_status() == 1) {
            statusView.setEnabled(false);
            statusView.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.blue_grey_700));
            statusView.setBackgroundResource(R.drawable.shape_round_f5f5f5_bg);
        } else if (item.getVerify_status() == 2) {
            statusView.setEnabled(false);
            statusView.setTextColor(AppUtils.getColor2(helper.itemView.getContext(), R.color.blue_grey_700));
            statusView.setBackgroundResource(R.drawable.shape_round_f5f5f5_bg);
        }

        // Set on every bind so the listener captures the current item; Android delivers no clicks
        // to a disabled view, so only rows with status 0 act on a tap.
        statusView.setOnClickListener(view -> {
            WeakReference<Context> mContext = new WeakReference<>(helper.itemView.getContext());
            JumpHelper.jumpByKey(mContext, item.getVerify_type(), "");
        });
    }

}
