/*
 * Binds each GameViewStatus to a game row, showing its image or a placeholder and its title, and
 * registers the row for child clicks.
 */
package yx.glo.pala.common.gift.view;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.game.GameViewStatus;

public class LiveGameItemAdapter extends BaseQuickAdapter<GameViewStatus, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GameViewStatus item) {
        ConstraintLayout mWinnerLayout = helper.getView(R.id.rec_party_game_Layout);
        ImageView mGameImg = helper.getView(R.id.rec_party_game_img);
        TextView mGameTitle = helper.getView(R.id.rec_party_game_title);

        // Falls back to the placeholder when the image URL is empty or the adapter has no context
        // yet; the same placeholder is also passed to the loader.
        if (!TextUtils.isEmpty(item.getImg()) && mContext != null) {
            ImageLoader.loadArgb8888(
                    mContext,
                    mGameImg,
                    item.getImg(),
                    10,
                    R.drawable.ic_placeholder_head_10dp
            );
        } else {
            mGameImg.setImageResource(R.drawable.ic_placeholder_head_10dp);
        }
        mGameTitle.setText(item.getTitle());
        // Clicks on the row container arrive through the adapter's item-child click listener, not
        // the item click listener.
        helper.addOnClickListener(R.id.rec_party_game_Layout);
    }

    /**
     * Protected, so instances can be created only from subclasses or this package.
     */
    protected LiveGameItemAdapter() {
        super(R.layout.rec_party_game_item);
    }
}
