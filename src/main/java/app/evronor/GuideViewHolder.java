/*
 * Binds one guide banner page and handles taps on its image. A tap is routed by the guide's uri
 * type to the first-recharge dialog, to a GuideListener callback, or to JumpHelper with type and
 * param as the fallback. The click is then reported with a code picked from the source type.
 */
package app.evronor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zhpan.bannerview.BaseViewHolder;

import java.lang.ref.WeakReference;

import app.analytics.events.ActivityEvents;
import app.jump.JumpHelper;
import app.model.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.home.dialog.FirstRechargeDialog;
import yx.glo.pala.thirds.nim.bean.ActivityGuide;

public class GuideViewHolder extends BaseViewHolder<ActivityGuide> {
    private GuideBannerAdapter.GuideListener listener;
    private int sourceType;

    public GuideViewHolder(@NonNull View itemView, GuideBannerAdapter.GuideListener listener, int sourceType) {
        super(itemView);
        this.listener = listener;
        this.sourceType = sourceType;
    }

    /**
     * The dialog and the jump use the top activity from ActivityStack, not the view's context.
     * With a null listener the three listener branches do nothing, but the click is still
     * reported.
     */
    private void onGuideClick(ActivityGuide data, int position, View view) {
        if ("firstpay".equals(data.getUri_type())) {
            FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog(ActivityStack.getCurrentActivity(), "");
            firstRechargeDialog.show();
        } else if ("go_wheel".equals(data.getUri_type())) {
            if (listener != null) {
                listener.onWheelClick();
            }
        } else if ("show_luck_num_game".equals(data.getUri_type())) {
            if (listener != null) {
                listener.onLuckGameClick();
            }
        }else if ("go_racing".equals(data.getUri_type())) {
            if (listener != null) {
                listener.onUriAction(data.getUri_type());
            }
        } else {
            JumpHelper.jumpByKey(new WeakReference<>(ActivityStack.getCurrentActivity()),
                    data.getUri_type(), data.getUri_param());
        }

        // Source 4 reports code 4, 2 reports 5 and 1 reports 6; other sources report nothing, and
        // a reporting exception is swallowed so it cannot escape the tap.
        try {
            if (sourceType == 4) {
                ActivityEvents.instance.reportGuideClick(4, position, data.getUri_param());
            } else if (sourceType == 2) {
                ActivityEvents.instance.reportGuideClick(5, position, data.getUri_param());
            } else if (sourceType == 1) {
                ActivityEvents.instance.reportGuideClick(6, position, data.getUri_param());
            }
        } catch (Exception ignore) {
        }

    }

    public void bindGuide(ActivityGuide data, int position, int pageSize) {
        ImageView imageView = findView(R.id.sv_banner);
        TextView tvGuideInfo = findView(R.id.tv_guide_info);
        new ImageLoader().loadUrlRounded(imageView, data.getImage(), ScreenAdapter.widthPx(4.0F));

        // INVISIBLE, unlike GONE, keeps the badge's space, so pages with and without a badge lay
        // out alike.
        if (!TextUtils.isEmpty(data.getBadge())) {
            tvGuideInfo.setVisibility(View.VISIBLE);
        } else {
            tvGuideInfo.setVisibility(View.INVISIBLE);
        }
        tvGuideInfo.setText(data.getBadge());

        // Set again on every bind so a recycled view taps through with this page's data and
        // position.
        imageView.setOnClickListener(v -> onGuideClick(data, position, v));
    }
}
