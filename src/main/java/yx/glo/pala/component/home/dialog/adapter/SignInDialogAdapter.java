/*
 * Binds each sign-in reward entry to one row of the sign-in dialog list. Each row shows the
 * reward's icon, reward description and title. The entry's state then sets the row's look: a state
 * of "1" shows the done layout on a white rounded background, and any other state, null included,
 * hides that layout and uses the tinted rounded background.
 */
package yx.glo.pala.component.home.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.model.ImageLoader;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.sign.SignRewardOld;

public class SignInDialogAdapter extends BaseQuickAdapter<SignRewardOld, BaseViewHolder> {

    /**
     * These fields hold the views of whichever row was bound last. convert looks all five up again
     * on every call, so nothing carries over from one row to the next.
     */
    private ImageView icon;
    private TextView rewardText;
    private TextView titleText;

    private LinearLayout okLayout;
    private ConstraintLayout itemLayout;

    public SignInDialogAdapter(int layoutResId, @Nullable List<SignRewardOld> data) {
        super(R.layout.dialog_sign_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SignRewardOld item) {
        icon = (ImageView) helper.getView(R.id.dialog_signin_item_icon);
        rewardText = (TextView) helper.getView(R.id.dialog_signin_item_gold_num);
        titleText = (TextView) helper.getView(R.id.dialog_sign_title);
        okLayout = (LinearLayout) helper.getView(R.id.dialog_signin_item_ok_layout);
        itemLayout = (ConstraintLayout) helper.getView(R.id.dialog_sign_item_layout);

        // A new loader is made for each bound row, and the icon value is passed to it unchanged.
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.loadObject(icon, item.getIcon());
        rewardText.setText(item.getReward_desc());
        titleText.setText(item.getTitle());

        // Putting the constant first keeps a null state from throwing; a null state takes the else
        // branch, like any value other than "1".
        if ("1".equals(item.getState())) {
            okLayout.setVisibility(View.VISIBLE);
            itemLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rect_corners_4_white));
        } else {
            okLayout.setVisibility(View.GONE);
            itemLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rect_corners_4_fff1e5));
        }
    }
}
