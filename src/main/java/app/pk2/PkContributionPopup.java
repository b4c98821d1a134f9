/*
 * A bottom popup that lists the top three contributors in a PK match. The constructor inflates the
 * layout, shows "0 coins" placeholders in all three slots, and immediately requests the score rank
 * from the server. A successful response fills slots from the "my" list through showRankList and
 * bindRankItem. Tapping a filled slot passes that user's uid to the RoomView listener and
 * dismisses the popup. dismiss clears binding and listener, which makes a response that arrives
 * later do nothing.
 */
package app.pk2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.ui.binding.PkContributionBinding;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import java.util.HashMap;
import java.util.List;

import room.view.RoomView;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.http.LiveUserPkHttpResponse;
import yx.glo.pala.data.bean.pk.LiveUserPkBean;

/**
 * 切磋场 贡献榜
 */
public class PkContributionPopup extends PopupWindow {
    /**
     * This is null after dismiss. showRankList checks it before touching any view.
     */
    private PkContributionBinding binding;
    private RoomView listener;

    /**
     * Holds only the "my" list from the most recent successful response.
     */
    private List<LiveUserPkBean> rankList;
    private String myRoomId;
    private String toRoomId;
    private String pkId;

    public PkContributionPopup(Context context, int popType,String myRoomId, String toRoomId, String pkId, RoomView listener) {
        super(context);
        this.listener = listener;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_pk_contribution_layout, null);
        this.myRoomId = myRoomId;
        this.toRoomId = toRoomId;
        this.pkId = pkId;
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A transparent background plus focusable mode lets the popup take focus over the room
        // screen, and the animation style slides it in from the bottom.
        setAnimationStyle(R.style.FlowerAnimBottom);

        binding = PkContributionBinding.bind(rootView);

        // Placeholders keep a zero score visible in any slot the response leaves unfilled.
        binding.tvCoins.setText("0 "+AppUtils.getString(R.string.pk_rank_empty_coins));
        binding.tvCoins2.setText("0 "+AppUtils.getString(R.string.pk_rank_empty_coins));
        binding.tvCoin3.setText("0 "+AppUtils.getString(R.string.pk_rank_empty_coins));

        loadRank(myRoomId, toRoomId);
    }


    /**
     * 加载贡献榜
     */
    private void loadRank(String hostId, String roomId) {
        HashMap params = AppUtils.getCommonParams();
        params.put("my_roomid", hostId);
        params.put("to_roomid", roomId);
        params.put("pk_id", LiveRoomManager.getInstance().getRtcUid() + "");
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/pk/getPkScoreRank"), new RequestParams(params), new JSONHttpResponseHandler(LiveUserPkHttpResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                // Only result 1 with non-null data fills the list. Any other result leaves the
                // placeholders in place.
                if (httpBaseResponse.getResult() == 1) {
                    LiveUserPkHttpResponse userRankHttpResponse = (LiveUserPkHttpResponse)httpBaseResponse;
                    if (userRankHttpResponse.getData() != null) {
                        LiveUserPkHttpResponse.LiveUserData liveUserData = userRankHttpResponse.getData();
                        rankList = liveUserData.getMy();
                        showRankList(rankList);
                    }
                }
            }
        });
    }

    private void showRankList(List<LiveUserPkBean> list) {
        // the popup may have been dismissed before the response arrived
        if (binding == null) {
            return;
        }
        // Null or empty lists change nothing. bindRankItem fills only positions 0 to 2, so entries
        // beyond the third are ignored. A list of two fills the first two slots and leaves the
        // third at "0".
        if (list != null && list.size() != 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                bindRankItem(i, list.get(i));
            }
        }
    }


    private void onFirstClick(LiveUserPkBean info, View view) {
        // All three click handlers do the same thing. Once dismiss has cleared listener, a click
        // neither updates the mic info nor dismisses again.
        if (listener != null){
            listener.updateMicroInfo(false, info.getUid());
            dismiss();
        }

    }

    private void onSecondClick(LiveUserPkBean info, View view) {
        if (listener != null){
            listener.updateMicroInfo(false, info.getUid());
            dismiss();
        }
    }

    private void onThirdClick(LiveUserPkBean info, View view) {
        if (listener != null){
            listener.updateMicroInfo(false, info.getUid());
            dismiss();
        }
    }

    /**
     * The level text shows the wealth level when sex is 1 and the charm level otherwise. The first
     * slot picks its badge icon from that same level, while the second and third slots pick theirs
     * from getLevel().
     */
    private void bindRankItem(int position, LiveUserPkBean info) {
        if (position == 0) {
            ImageLoader.loadCircle(binding.pkRankAvatar1, info.getAppface());
            binding.rankName1.setText(info.getNickname());

            binding.rankLevel1.setVisibility(View.VISIBLE);
            binding.rankLevel1.setBackgroundResource(AppUtils.getUserLevelIcon(info.getSex(), info.getSex() == 1 ? info.getWealth_level() : info.getCharm_level()));
            binding.rankLevel1.setText((info.getSex() == 1 ? info.getWealth_level() : info.getCharm_level()) + "");
            binding.tvCoins.setText(info.getScore() + " "+AppUtils.getString(R.string.pk_rank_empty_coins));
            binding.rankLayout1.setOnClickListener((view) -> {
                onFirstClick(info, view);
            });
        } else if (position == 1) {
            ImageLoader.loadCircle(binding.pkRankAvatar2, info.getAppface());
            binding.rankName2.setText(info.getNickname());

            binding.rankLevel2.setVisibility(View.VISIBLE);
            binding.rankLevel2.setBackgroundResource(AppUtils.getUserLevelIcon(info.getSex(), info.getLevel()));
            binding.rankLevel2.setText((info.getSex() == 1 ? info.getWealth_level() : info.getCharm_level()) + "");
            binding.tvCoins2.setText(info.getScore() + " "+AppUtils.getString(R.string.pk_rank_empty_coins));
            binding.rankLayout2.setOnClickListener((view) -> {
                onSecondClick(info, view);
            });
        } else if (position == 2) {
            ImageLoader.loadCircle(binding.pkRankAvatar3, info.getAppface());
            binding.rankName3.setText(info.getNickname());

            binding.rankLevel3.setVisibility(View.VISIBLE);
            binding.rankLevel3.setBackgroundResource(AppUtils.getUserLevelIcon(info.getSex(), info.getLevel()));
            binding.rankLevel3.setText((info.getSex() == 1 ? info.getWealth_level() : info.getCharm_level()) + "");
            binding.tvCoin3.setText(info.getScore() + " "+AppUtils.getString(R.string.pk_rank_empty_coins));
            binding.rankLayout3.setOnClickListener((view) -> {
                onThirdClick(info, view);
            });
        }
    }

    @Override
    public void dismiss() {
        // Clearing binding and listener after the popup closes stops a late rank response from
        // binding views, and the popup no longer holds on to the room view.
        super.dismiss();
        binding = null;
        listener = null;
    }
}
