/*
 * Feeds GameViewStatus items into rows of a caller-chosen layout through BaseQuickAdapter, which
 * calls convert once for each bound row; each row shows the item's image and title and registers
 * its layout view for child clicks.
 */
package yx.glo.pala.thirds.nim.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.game.GameViewStatus;

public class ChatGameItemAdapter extends BaseQuickAdapter<GameViewStatus, BaseViewHolder> {

    /**
     * layoutResId must name a layout holding the three view ids that convert looks up; data may be
     * null.
     */
    public ChatGameItemAdapter(int layoutResId, @Nullable List<GameViewStatus> data) {
        super(layoutResId, data);
    }

    /**
     * Rows are reused, so when mContext is null the row may still show the previous item's image;
     * an empty image URL shows the placeholder.
     */
    @Override
    protected void convert(BaseViewHolder helper, GameViewStatus item) {
        ImageView headImg = helper.getView(R.id.rec_message_game_img);
        TextView title = helper.getView(R.id.rec_message_game_title);

        if (!TextUtils.isEmpty(item.getImg())) {
            Context context = mContext;
            if (context != null) {
                //网络图片
                ImageLoader.loadArgb8888(context, headImg, item.getImg(), 10, R.drawable.ic_placeholder_head_10dp);
            }
        } else {
            ImageLoader.clearImage(headImg);
            headImg.setImageResource(R.drawable.ic_placeholder_head_10dp);
        }

        // A null title leaves the view empty, since TextView.setText treats null as empty text.
        title.setText(item.getTitle());

        // Makes the row layout a child-click target, so taps reach the adapter's item-child click
        // listener with this row's position.
        helper.addOnClickListener(R.id.rec_message_game_Layout);
    }
}
