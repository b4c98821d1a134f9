package yx.glo.pala.component.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.jump.JumpHelper;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;
import http.ApiClient;
import yx.glo.pala.R;
import yx.glo.pala.customview.view.scrollview.SmoothLinearLayoutManager;
import yx.glo.pala.data.bean.FollowFriends;
import yx.glo.pala.data.bean.http.FollowFriendsResponse;

/**
 * 我的关注列表: the users this user follows, page by page, in the same rows as the fans list.
 * Tapping a row opens that user's profile.
 */
public class FollowFragment extends Fragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyText;
    private final List<FollowFriends> friends = new ArrayList<>();
    private BaseQuickAdapter<FollowFriends, BaseViewHolder> adapter;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyIcon = view.findViewById(R.id.empty_icon);
        emptyText = view.findViewById(R.id.empty_text);

        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            requestFollows();
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            page++;
            requestFollows();
        });
        recyclerView.setLayoutManager(new SmoothLinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<FollowFriends, BaseViewHolder>(R.layout.follow_fans_item_layout, friends) {
            @Override
            protected void convert(BaseViewHolder helper, FollowFriends friend) {
                ImageLoader.loadCircle(helper.getView(R.id.follow_and_fans_item_portrait), friend.getAppface());
                helper.setText(R.id.follow_and_fans_item_nickname, friend.getNickname());
            }
        };
        adapter.setOnItemClickListener((a, v, position) ->
                JumpHelper.openUserInfo(getActivity(), Integer.parseInt(friends.get(position).getUid()), friends.get(position).getAppface()));
        recyclerView.setAdapter(adapter);
        requestFollows();
    }

    private void showEmpty(boolean netError) {
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyIcon.setImageResource(netError ? R.drawable.icon_empty_net : R.drawable.icon_empty_data);
        emptyText.setText(AppUtils.getString(netError ? R.string.fail_to_net : R.string.empty_data));
    }

    private void requestFollows() {
        Map<String, String> map = AppUtils.getCommonParams();
        map.put("page", page + "");
        ApiClient.request(DomainConfig.prefixApiUrl("/live/fans/follow_list"),
                new RequestParams(map), new JSONHttpResponseHandler(FollowFriendsResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse httpBaseResponse) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (httpBaseResponse == null || httpBaseResponse.getResult() != 1) {
                            if (page > 1) {
                                page--;
                            }
                            return;
                        }
                        FollowFriendsResponse response = (FollowFriendsResponse) httpBaseResponse;
                        List<FollowFriends> list = response.getData() == null ? null : response.getData().getFollow_list();
                        if (list != null && !list.isEmpty()) {
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                adapter.replaceData(list);
                            } else {
                                adapter.addData(list);
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if (page == 1) {
                                showEmpty(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (page > 1) {
                            page--;
                        } else {
                            showEmpty(true);
                        }
                    }
                });
    }
}
