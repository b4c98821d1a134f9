package provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

import app.util.ImageLoader;
import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.LiveFansRankResponse;

/**
 * The head of the room fans ranking (items of type {@link #TYPE}): the first three users of the
 * item's top3_list, the first in the middle. Places the list does not fill stay blank.
 */
public class FansRankTopItemProvider extends BaseItemProvider<LiveFansRankResponse.DataBean.RankItemInfo, BaseViewHolder> {

    public static final int TYPE = 1;

    private static final int[] FACES = {R.id.fans_rank_top_face_1, R.id.fans_rank_top_face_2, R.id.fans_rank_top_face_3};
    private static final int[] NAMES = {R.id.fans_rank_top_name_1, R.id.fans_rank_top_name_2, R.id.fans_rank_top_name_3};
    private static final int[] SCORES = {R.id.fans_rank_top_score_1, R.id.fans_rank_top_score_2, R.id.fans_rank_top_score_3};

    @Override
    public int viewType() {
        return TYPE;
    }

    @Override
    public int layout() {
        return R.layout.item_fans_rank_top;
    }

    @Override
    public void convert(BaseViewHolder helper, LiveFansRankResponse.DataBean.RankItemInfo data, int position) {
        List<LiveFansRankResponse.DataBean.RankUserInfo> top3 = data.getTop3_list();
        for (int i = 0; i < FACES.length; i++) {
            LiveFansRankResponse.DataBean.RankUserInfo user = top3 != null && i < top3.size() ? top3.get(i) : null;
            ImageView face = helper.getView(FACES[i]);
            if (user == null) {
                face.setImageDrawable(null);
                helper.setText(NAMES[i], "");
                helper.setText(SCORES[i], "");
                continue;
            }
            ImageLoader.loadCircle(face, user.getAppface());
            helper.setText(NAMES[i], user.getNickname());
            helper.setText(SCORES[i], user.getScore_format());
        }
    }
}
