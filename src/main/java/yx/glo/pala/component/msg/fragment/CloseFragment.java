/*
 * Shows a paged list of close friends fetched from the close-friends API, with pull-to-refresh,
 * load-more, and an empty or network-error view that can take the list's place. Refresh, resume,
 * lazy load and a sort change all reset page to 1 and call fetchFriends, while load-more
 * increments page first. Each request captures its page, so its handlers can finish the matching
 * refresh-layout state, undo a failed load-more's increment and drop a response that a newer
 * request has overtaken. CloseAdapter binds each CloseFriends row to avatar, nickname colors,
 * noble nameplate, age, level, last-active text and honor header.
 */
package yx.glo.pala.component.msg.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.other.view.HeaderView;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.colors.AvatarLoader;
import app.base.fragment.BaseLazyFragment;
import http.ApiClient;
import app.jump.JumpHelper;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;
import yx.glo.pala.R;
import yx.glo.pala.component.noble.NobleJumpHelper;
import yx.glo.pala.customview.view.scrollview.SmoothLinearLayoutManager;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.CloseFriends;
import yx.glo.pala.data.bean.http.CloseFriendsRespone;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

public class CloseFragment extends BaseLazyFragment {

    /**
     * Binds item_close_friend rows; the nameplate, custom auth icon and honor header get an
     * explicit visibility in both branches because rows are recycled and would otherwise keep a
     * previous friend's state.
     */
    public class CloseAdapter extends BaseQuickAdapter<CloseFriends, BaseViewHolder> {
        public CloseAdapter(@Nullable List<CloseFriends> data) {
            super(R.layout.item_close_friend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CloseFriends friend) {
            ImageView icon = helper.getView(R.id.close_friend_list_item_icon);
            ImageLoader.loadCircle(icon, friend.getAppface());

            // The sweet level is concatenated into a String so BaseViewHolder's CharSequence
            // setText is chosen; a bare int would pick the overload that treats the number as a
            // string resource id.
            helper.setText(R.id.close_friend_list_item_nickname, friend.getNickname())
                    .setText(R.id.close_friend_list_item_qingmidu, "" + friend.getSweetLevel());
            
            // Color priority: a non-empty gradient color string first, then the honor text color
            // if the honor has text, otherwise black; an honor with text but an empty color sets
            // no color in this block.
            String nicknameColors = friend.getNickname_colors();
            if (!TextUtils.isEmpty(nicknameColors)) {
                GradientTextView nicknameTv = helper.getView(R.id.close_friend_list_item_nickname);
                NicknameColorBinder.applyNicknameColors(nicknameTv, nicknameColors);
            } else if (friend.getHonor() != null && friend.getHonor().getText() != null) {
                if (!TextUtils.isEmpty(friend.getHonor().getText().getColor())) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException for any other string.
                    helper.setTextColor(R.id.close_friend_list_item_nickname, Color.parseColor(friend.getHonor().getText().getColor()));
                }
            } else {
                GradientTextView nicknameTv = helper.getView(R.id.close_friend_list_item_nickname);
                NicknameColorBinder.applyNicknameColors(nicknameTv, "#000000");
            }


            TextView nameplate = helper.getView(R.id.follow_item_nameplate);
            ImageView custom_auth = helper.getView(R.id.follow_item_custom_auth);

            // Missing noble info or a noble type id of 0 or below hides both the nameplate and the
            // custom auth icon.
            if (friend.getNoble_info() != null && friend.getNoble_info().getNoble_type_id() > 0) {
                nameplate.setVisibility(View.VISIBLE);
                AppUtils.bindNobleNameplate(nameplate, friend.getNoble_info().getNoble_type_id());
                nameplate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric uid is turned into a String for the jump helper.
                        NobleJumpHelper.requestPrivilegeAndJump(getActivity(), "nameplate", null, null, friend.getUid() + "");
                    }
                });

                if (!TextUtils.isEmpty(friend.getNoble_info().getNoble_custom_auth_icon())) {
                    custom_auth.setVisibility(View.VISIBLE);
                    AvatarLoader.getInstance().loadAvatar(custom_auth, friend.getNoble_info().getNoble_custom_auth_icon());
                } else {
                    custom_auth.setVisibility(View.GONE);
                }
            } else {
                custom_auth.setVisibility(View.GONE);
                nameplate.setVisibility(View.GONE);
            }

            // This runs after the nickname block, so whenever the honor has a non-empty text color
            // it is the last color applied to the nickname, including rows that got gradient
            // colors above.
            if (friend.getHonor() != null && friend.getHonor().getText() != null
                    && !TextUtils.isEmpty(friend.getHonor().getText().getColor())) {
                helper.setTextColor(R.id.close_friend_list_item_nickname, Color.parseColor(friend.getHonor().getText().getColor()));
            }

            final TextView ageTv = helper.getView(R.id.close_friend_list_item_ageeee);
            AppUtils.bindAgeView(ageTv, friend.getSex(), friend.getAge());

           
            final TextView levelTv = helper.getView(R.id.close_friend_list_item_grade);
       
            AppUtils.bindLevelBadgeByGender(levelTv, friend.getSex(),
                    friend.getWealthLevel(), friend.getCharmLevel());

            TextView cardTimeView = helper.getView(R.id.close_friend_list_item_cardtime);
            // getBeforeSecond supplies the shown text directly; online 0 renders it gray and any
            // other value green.
            cardTimeView.setText(friend.getBeforeSecond());
            if (friend.getOnline() == 0) {
                cardTimeView.setTextColor(mContext.getResources().getColor(R.color.gray_99));
            } else {
                cardTimeView.setTextColor(mContext.getResources().getColor(R.color.color_04da64));
            }

            HeaderView webpView = helper.getView(R.id.close_friend_webp);
            // A head honor id of 0 counts as no head honor; any other id is passed to
            // showHeadHonor as a String.
            if (friend.getHonor() != null && friend.getHonor().getHead() != null
                    && friend.getHonor().getHead().getId() != 0) {
                webpView.setVisibility(View.VISIBLE);
                webpView.showHeadHonor(null, "" + friend.getHonor().getHead().getId());
            } else {
                webpView.setVisibility(View.GONE);
            }
        }
    }

    private View emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyText;
    private RecyclerView recyclerView = null;
    private SmartRefreshLayout refreshLayout;
    private CloseAdapter adapter;
    /**
     * 1-based page of the latest request. Each request keeps its own copy to choose refresh versus
     * load-more completion, and applyFriendList reads it to replace versus append.
     */
    private int page = 1;
    private List<CloseFriends> friends = new ArrayList<>();
    /**
     * Set by either response handler; once true, dispatchLazyLoad stops triggering its automatic
     * refresh.
     */
    private boolean requestDone;
    /**
     * True (the default) sends no sort parameter; false adds sort=activetime to every request.
     */
    private boolean sortByActive = true; 

    public boolean getSortByActive() {
        return sortByActive;
    }

    /**
     * Switching the sort restarts from page 1, so the reordered list replaces the rows instead of
     * being appended.
     */
    public void setSortByActive(boolean sortByActive) {
        this.sortByActive = sortByActive;

        page = 1;
        fetchFriends();
    }

    /**
     * Builds the request from the common params plus the current page and, when sortByActive is
     * false, the sort key; page is copied into requestPage because the field can change before the
     * response arrives.
     */
    private void fetchFriends() {
        Map<String, String> map = AppUtils.getCommonParams();
        map.put("page", page + "");
        final int requestPage = page;
        if (!sortByActive) {
            map.put("sort", "activetime");
        }

        ApiClient.request(DomainConfig.prefixApiUrl(DomainConfig.CLOSE_FRIENDS_LIST),
                new RequestParams(map), new JSONHttpResponseHandler(CloseFriendsRespone.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse httpBaseResponse) {
                        // Refresh or load-more is finished by requestPage before any result check,
                        // so the indicator stops even for stale or failed responses.
                        requestDone = true;
                        if (requestPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        CloseFriendsRespone closeFriendsRespone = (CloseFriendsRespone) httpBaseResponse;

                        // Example: load-more moves page from 2 to 3 and the server answers with a
                        // result other than 1; page goes back to 2, so the next load-more asks for
                        // 3 again. A request that is no longer the latest leaves page alone.
                        if (httpBaseResponse == null || httpBaseResponse.getResult() != 1) {
                            if (requestPage > 1 && requestPage == page) {
                                page--;
                            }
                            return;
                        }
                        // A successful response for a page other than the latest request is
                        // dropped, for example a page-2 answer arriving after a refresh reset page
                        // to 1.
                        if (requestPage != page) {
                            return;
                        }

                        if (closeFriendsRespone.getData() != null
                                && closeFriendsRespone.getData().getCloseFriendsList() != null
                                && closeFriendsRespone.getData().getCloseFriendsList().size() > 0) {
                            applyFriendList(closeFriendsRespone.getData().getCloseFriendsList());
                        } else {
                            // A missing or empty list marks the end of paging; only an empty first
                            // page swaps the list for the no-data view.
                            refreshLayout.finishLoadMoreWithNoMoreData();

                            if (requestPage == 1) { 
                                showEmptyState(1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        requestDone = true;

                        // A failed first page swaps the list for the network-error view; a failed
                        // load-more keeps the loaded rows.
                        if (requestPage == 1) {
                            showEmptyState(2);
                        }

                        AppUtils.showToast(R.string.fail_to_net);

                        // Same rollback as for a failed result: only the latest load-more request
                        // undoes its own increment.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                        }
                        if (requestPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_layout, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads from page 1, independently of the lazy-load refresh.
        page = 1;
        fetchFriends();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // isVisible is inherited and must be true before dispatchLazyLoad, which returns early
        // while it is false.
        isVisible = true;
        initView(view);
        dispatchLazyLoad();
    }

    private void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        // Pull-to-refresh resets to page 1 so applyFriendList replaces the rows; load-more
        // advances page before fetching so the handlers can roll it back on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                fetchFriends();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                fetchFriends();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothLinearLayoutManager(getActivity()));
        adapter = new CloseAdapter(friends);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is looked up in friends, the list handed to the adapter's
                // constructor.
                JumpHelper.openUserInfo(getActivity(), friends.get(position).getUid(), friends.get(position).getAppface());
            }
        });
        recyclerView.setAdapter(adapter);

        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyIcon = (ImageView) view.findViewById(R.id.empty_icon);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        // Starts with the list visible and the empty view hidden until a response decides
        // otherwise.
        showEmptyState(0);
    }

    /**
     * Called only after stale responses are dropped, so page equals the page that was requested: 1
     * resets the empty view and replaces all rows, any higher page appends.
     */
    private void applyFriendList(List<CloseFriends> friendList) {
        if (page == 1) {
            showEmptyState(0);
            adapter.replaceData(friendList);
        } else {
            adapter.addData(friendList);
        }
    }

    /**
     * 0 shows the list, 1 the no-data view, 2 the network-error view; any other value changes
     * nothing.
     */
    private void showEmptyState(int emptyState) {
        if (emptyState == 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (emptyState == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyIcon.setImageResource(R.drawable.icon_empty_data);
            emptyText.setText(AppUtils.getString(R.string.empty_data));
        } else if (emptyState == 2) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyIcon.setImageResource(R.drawable.icon_empty_net);
            emptyText.setText(AppUtils.getString(R.string.fail_to_net));
        }
    }

    @Override
    public void dispatchLazyLoad() {
        // Both inherited flags must be true and no list response may have arrived yet; otherwise
        // the automatic refresh is skipped.
        if (!isVisible || !isLoaded) {
            return;
        }
        if (requestDone) {
            return;
        }
        SmartRefreshHelper.autoRefresh(refreshLayout);
    }
}
