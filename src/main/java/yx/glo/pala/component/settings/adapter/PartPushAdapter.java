/*
 * Binds each host push entry to a settings row showing a circular avatar, the nickname, an on/off
 * status button, an optional flag image, and age and level views filled by AppUtils helpers. The
 * status button is registered as a child click target, so taps on it go to the adapter's
 * item-child click listener, which the caller sets.
 */
package yx.glo.pala.component.settings.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.AppUtils;
import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.PartPushListResponse;

public class PartPushAdapter extends BaseQuickAdapter<PartPushListResponse.HostPush, BaseViewHolder> {

    public PartPushAdapter(int layoutResId, @Nullable List<PartPushListResponse.HostPush> data) {
        super(R.layout.item_setting_part_host_push_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PartPushListResponse.HostPush item) {

        ImageView avatar = helper.getView(R.id.circleImageView);
        Button statusButton = helper.getView(R.id.bt_status);
        ImageLoader.loadCircle(avatar, item.getAppface());
        ImageView settingDialogFlagView = helper.getView(R.id.activity_userinfo_flags);
        TextView ageView = helper.getView(R.id.activity_userinfo_age);
        TextView levelView = helper.getView(R.id.activity_userinfo_level);

        // Registering bt_status sends its taps to the item-child click listener instead of the
        // whole-row click.
        helper.addOnClickListener(R.id.bt_status);
        // A null or empty nickname is shown as an empty string, so setText never gets null.
        helper.setText(R.id.tv_nickname, TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname());

        // Status 0 shows the "on" drawable; every other value, including unexpected codes, shows
        // "off".
        if (item.getStatus() == 0) {
            statusButton.setBackgroundResource(R.drawable.on);
        } else {
            statusButton.setBackgroundResource(R.drawable.off);
        }

        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // flag state of an earlier item.
        if (TextUtils.isEmpty(item.getFlag())) {
            settingDialogFlagView.setVisibility(View.GONE);
        } else {
            settingDialogFlagView.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultPlaceholder(settingDialogFlagView, item.getFlag());
        }
        AppUtils.bindAgeView(ageView, item.getSex(), item.getAge());
        AppUtils.bindLevelBadgeByGender(levelView, item.getSex(), item.getLevel(), item.getLevel());
    }

}
