/*
 * Shows a paged list of fans from the fans_list API, with pull-to-refresh, load-more, an empty or
 * network-error view and a follow button on each row. Resume, refresh and lazy load reset page to
 * 1 and call requestFans, while load-more increments page first. Each request keeps its own page
 * copy, so the handlers can finish the matching refresh state, drop stale responses and roll back
 * a failed load-more. FansAdapter binds each FansFriends row and sends follow-button taps to
 * followUser, which posts to the follow API and, on success, marks the bean as followed and
 * rebinds that row.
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
import app.listener.DialogListener;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;
import yx.glo.pala.R;
import yx.glo.pala.component.home.dialog.FollowTipDialog;
import yx.glo.pala.component.noble.NobleJumpHelper;
import yx.glo.pala.customview.view.scrollview.SmoothLinearLayoutManager;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.FansFriends;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.FansFriendsResponse;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

public class FansFragment extends BaseLazyFragment {

    /**
     * Rows are recycled, so the nameplate, auth icon, follow button and honor header get their
     * visibility set on every bind rather than keeping a previous fan's state.
     */
    public class FansAdapter extends BaseQuickAdapter<FansFriends, BaseViewHolder> {
        public FansAdapter(int layoutResId, @Nullable List<FansFriends> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FansFriends friend) {
            ImageView portraitView = helper.getView(R.id.follow_and_fans_item_portrait);
            ImageLoader.loadCircle(portraitView, friend.getAppface());
            helper.setText(R.id.follow_and_fans_item_nickname, friend.getNickname());
           
            // Color priority: non-empty gradient colors first, then a non-empty honor text color,
            // otherwise black; an honor whose text color is empty also falls back to black.
            String nicknameColors = friend.getNickname_colors();
            if (!TextUtils.isEmpty(nicknameColors)) {
                GradientTextView nicknameTv = helper.getView(R.id.follow_and_fans_item_nickname);
                NicknameColorBinder.applyNicknameColors(nicknameTv, nicknameColors);
            } else if (friend.getHonor() != null && friend.getHonor().getText() != null) {
                if (!TextUtils.isEmpty(friend.getHonor().getText().getColor())) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException for any other string.
                    helper.setTextColor(R.id.follow_and_fans_item_nickname, Color.parseColor(friend.getHonor().getText().getColor()));
                } else {
                    GradientTextView nicknameTv = helper.getView(R.id.follow_and_fans_item_nickname);
                    NicknameColorBinder.applyNicknameColors(nicknameTv, "#000000");
                }
            } else {
                // Default black color
                GradientTextView nicknameTv = helper.getView(R.id.follow_and_fans_item_nickname);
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
                        // getUid already returns a String here, so it is passed as is.
                        NobleJumpHelper.requestPrivilegeAndJump(getActivity(), "nameplate", null, null, friend.getUid());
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


            // Age and level badges are chosen from the fan's sex by the shared AppUtils binders.
            final TextView ageTv = helper.getView(R.id.follow_and_fans_item_age);
            AppUtils.bindAgeView(ageTv, friend.getSex(), friend.getAge());

            final TextView levelTv = helper.getView(R.id.follow_and_fans_item_level);
            AppUtils.bindLevelBadgeByGender(levelTv, friend.getSex(),
                    friend.getWealthLevel(), friend.getCharmLevel());

            helper.setText(R.id.follow_and_fans_item_sign, friend.getIntro());

            ImageView followStateView = helper.getView(R.id.follow_and_fans_item_state);
            followStateView.setVisibility(View.VISIBLE);
            // A follow value of 0 shows the add icon; any other value shows the matched icon.
            if (friend.getFollow() == 0) {
                followStateView.setImageResource(R.drawable.follow_fans_add);
            } else {
                followStateView.setImageResource(R.drawable.follow_fans_match);
            }
            // The listener reads getFollow at tap time, so once a successful follow sets it to 1
            // further taps do nothing; getAdapterPosition is also read then, giving the row's
            // current position rather than the one at bind time.
            followStateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friend.getFollow() == 0) {
                        followUser(friend, helper.getAdapterPosition());
                    }
                }
            });

            HeaderView webpView = helper.getView(R.id.follow_fans_webp);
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
    private FansAdapter adapter;
    /**
     * 1-based page of the latest request. The response handlers compare it with their own page to
     * drop stale responses, and read it to choose replace versus append.
     */
    private int page = 1;
    private List<FansFriends> friends = new ArrayList<>();
    /**
     * Set by either response handler; once true, dispatchLazyLoad stops triggering its automatic
     * refresh.
     */
    private boolean requestDone;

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
        requestFans();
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
        // advances page before requesting so the handlers can roll it back on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                requestFans();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                requestFans();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothLinearLayoutManager(getActivity()));
        adapter = new FansAdapter(R.layout.follow_fans_item_layout, friends);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The String uid is parsed with Integer.valueOf for openUserInfo; a non-numeric
                // uid throws NumberFormatException.
                JumpHelper.openUserInfo(getActivity(), Integer.valueOf(friends.get(position).getUid()), friends.get(position).getAppface());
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
     * Called only when the response matches the latest page, so page 1 resets the empty view and
     * replaces all rows while higher pages append.
     */
    private void applyFriendList(List<FansFriends> friendList) {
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

    /**
     * requestPage is captured first because page can be reset by a resume or refresh, or advanced
     * by load-more, before this response arrives.
     */
    private void requestFans() {
        final int requestPage = page;
        Map<String, String> map = AppUtils.getCommonParams();
        map.put("page", page + "");

        ApiClient.request(DomainConfig.prefixApiUrl("/live/fans/fans_list"),
                new RequestParams(map), new JSONHttpResponseHandler(FansFriendsResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse httpBaseResponse) {
                        // The refresh or load-more indicator is finished by requestPage before the
                        // staleness check, so it stops even when the response is then dropped.
                        requestDone = true;
                        if (requestPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // A response for a page other than the latest request is stale.
                        if (requestPage != page) {
                            return;
                        }

                        FansFriendsResponse fansFriendsResponse = (FansFriendsResponse) httpBaseResponse;

                        // Reached only when requestPage equals page, so this rolls back the
                        // request's own load-more increment. Example: page 4 fails with a result
                        // other than 1, page returns to 3 and the next load-more asks for 4 again.
                        if (httpBaseResponse == null || httpBaseResponse.getResult() != 1) {
                            if (page > 1) {
                                page--;
                            }
                            return;
                        }

                        if (fansFriendsResponse.getData() != null
                                && fansFriendsResponse.getData().getFans_list() != null
                                && fansFriendsResponse.getData().getFans_list().size() > 0) {
                            applyFriendList(fansFriendsResponse.getData().getFans_list());
                        } else {
                            // A missing or empty list marks the end of paging; only an empty first
                            // page swaps the list for the no-data view.
                            refreshLayout.finishLoadMoreWithNoMoreData();

                            if (page == 1) { 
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

                        // A failed refresh keeps page at 1; a failed load-more undoes its
                        // increment only if no newer request has changed page since it was sent.
                        if (requestPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                            if (requestPage == page) {
                                page--;
                            }
                        }
                    }
                });
    }

    /**
     * Sends the follow request for this fan's uid and, on result 1, sets the bean's follow value
     * to 1 and rebinds its row. When the login info asks for the follow tip, the request goes out
     * only from the dialog's onConfirm, and onCancel sends nothing.
     */
    private void followUser(FansFriends friend, int position) {
        if (UserLoginInfo.getInstance().needShowFollowTip()) {
            FollowTipDialog tipDialog = new FollowTipDialog(getActivity(), new DialogListener() {
                @Override
                public void onConfirm(@NotNull String content) {
                    Map<String, String> map = AppUtils.getCommonParams();
                    map.put(SettingKeys.KEY_UID, friend.getUid());

                    ApiClient.request(DomainConfig.prefixApiUrl("/live/fans/follow"),
                            new RequestParams(map), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                                @Override
                                public void onSuccess(HttpBaseResponse httpBaseResponse) {
                                    if (httpBaseResponse == null || httpBaseResponse.getResult() != 1) {
                                        AppUtils.showToast(httpBaseResponse.getMsg());
                                        return;
                                    }

                                    // The bean is updated before notifyItemChanged, so the rebind
                                    // shows the matched icon and the tap handler skips follow from
                                    // then on.
                                    friend.setFollow(1);
                                    adapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onFailure(Throwable error) {
                                    AppUtils.showToast(R.string.fail_to_net);
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            });
            tipDialog.showIfHidden();
        } else {
            // Without the tip, the same follow request is sent at once, with the same success and
            // failure handling.
            Map<String, String> map = AppUtils.getCommonParams();
            map.put(SettingKeys.KEY_UID, friend.getUid());

            ApiClient.request(DomainConfig.prefixApiUrl("/live/fans/follow"),
                    new RequestParams(map), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                        @Override
                        public void onSuccess(HttpBaseResponse httpBaseResponse) {
                            if (httpBaseResponse == null || httpBaseResponse.getResult() != 1) {
                                AppUtils.showToast(httpBaseResponse.getMsg());
                                return;
                            }

                            friend.setFollow(1);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            AppUtils.showToast(R.string.fail_to_net);
                        }
                    });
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
