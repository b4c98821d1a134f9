package provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.util.ImageLoader;
import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.LiveFansRankResponse;

/**
 * A plain row of the room fans ranking (items of type {@link #TYPE}, the default type): rank,
 * photo, nickname and score of the item's user_info.
 */
public class FansRankNormalItemProvider extends BaseItemProvider<LiveFansRankResponse.DataBean.RankItemInfo, BaseViewHolder> {

    public static final int TYPE = 0;

    @Override
    public int viewType() {
        return TYPE;
    }

    @Override
    public int layout() {
        return R.layout.item_fans_rank_normal;
    }

    @Override
    public void convert(BaseViewHolder helper, LiveFansRankResponse.DataBean.RankItemInfo data, int position) {
        LiveFansRankResponse.DataBean.RankUserInfo user = data.getUser_info();
        if (user == null) {
            helper.setText(R.id.fans_rank_num, "");
            ((ImageView) helper.getView(R.id.fans_rank_face)).setImageDrawable(null);
            helper.setText(R.id.fans_rank_name, "");
            helper.setText(R.id.fans_rank_score, "");
            return;
        }
        helper.setText(R.id.fans_rank_num, user.getFormat_rank() != null ? user.getFormat_rank() : String.valueOf(user.getRank()));
        ImageLoader.loadCircle((ImageView) helper.getView(R.id.fans_rank_face), user.getAppface());
        helper.setText(R.id.fans_rank_name, user.getNickname());
        helper.setText(R.id.fans_rank_score, user.getScore_format());
    }
}
