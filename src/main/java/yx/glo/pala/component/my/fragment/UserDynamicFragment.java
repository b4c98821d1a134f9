/*
 * Shows one user's posts as a paged list, or an empty-state message inside a scroll view when
 * there are none or displayMode is not positive. onViewCreated reads the uid and displayMode from
 * the arguments, initViews finds the views, and initList either builds the adapter and load-more
 * listener and requests page 1, or shows the empty state. Each load-more increments page and calls
 * requestDynamicList, whose failure handler rolls page back. When limitStatus is 1 and the user is
 * not VIP, shouldShowLimit can stop paging and show a LiveLimitDialog, and a VIP-subscribe event
 * lifts that block. On resume, a post that was opened in detail is fetched again through
 * refreshItem.
 */
package yx.glo.pala.component.my.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.other.viewpager.headerviewpager.BaseHeaderFragment;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.urlconfig.DomainConfig;

import app.events2.LiveDataStore;

import gift3.DynamicGiftInfo;

import http.ApiClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.density.DensityUtils;

import app.jump.JumpHelper;

import app.thrift.fieldnames.ThriftFieldNames;

import refresh.OnLoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.dynamic.adapter.DynamicListAdapter;
import yx.glo.pala.component.dynamic.view.DynamicGiftPlayView;
import yx.glo.pala.component.home.dialog.LiveLimitDialog;
import yx.glo.pala.component.vip.help.VipManager;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.http.dynamic.DynamicListResponse;
import yx.glo.pala.data.bean.http.init0.LimitModel;
import yx.glo.pala.data.bean.vip.MineVipInfoBean;

// 用户动态
public class UserDynamicFragment extends BaseHeaderFragment {

    private DynamicListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * A positive value selects the paged list and 0 or less the empty-state scroll view; it is set
     * from the arguments and changed by showDynamicList and checkEmptyAndReset.
     */
    private int displayMode;
    private RecyclerView recyclerView;
    private DynamicGiftPlayView giftPlayView;

    /**
     * The given post is only checked for null and is not added to the list. Called before
     * onViewCreated, initList returns at once because uid is still null.
     */
    public void showDynamicList(Dynamic dynamic) {
        if (dynamic != null) {
            displayMode = 1;
            initList(rootView);
        }
    }

    /**
     * Backing list handed to each new DynamicListAdapter built in initList.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    private WeakReference<Activity> activityRef;
    private String uid;
    private View rootView;
    /**
     * One-based number of the last requested page; load-more increments it before the request and
     * onFailure takes it back.
     */
    private int page = 1;

    /**
     * Needs refreshLayout, scrollView and emptyText already found by initViews, because both
     * branches use them.
     */
    private void initList(View rootView) {
        // onViewCreated always sets uid to a non-null string, so this only stops calls made before
        // the view exists.
        if (uid == null) {
            return;
        }
        if (displayMode > 0) {
            scrollView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerView = rootView.findViewById(R.id.list_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
            adapter = new DynamicListAdapter(activityRef.get(), dataList, DynamicListAdapter.DynamicSourceType.UserFeed, true);
            adapter.setPageSize(104);
            // Adds a blank 100 dp view under the last post.
            adapter.addFooterView(createFooterView());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.dynamic_list_item_gift_parent) {

                    } else if (view.getId() == R.id.dynamic_list_item_msg_parent) {
                        JumpHelper.openDynamicDetail(2, (Dynamic) adapter.getItem(position), position);
                        UserDynamicFragment.this.adapter.selectedPosition = position;
                        UserDynamicFragment.this.adapter.selectedDynamicId = ((Dynamic) adapter.getItem(position)).getDynamic_id();
                    }
                }
            });
            refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
            // Pull-to-refresh is turned off, so new pages only arrive through load-more.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // When the limit applies, the load-more spinner is closed and page is not
                    // incremented, so the next attempt checks the same page again.
                    if (shouldShowLimit()) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    page++;
                    requestDynamicList();
                }
            });
            // Loads the current page, which is 1 on the first call.
            requestDynamicList();
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            showEmptyState();
        }
    }

    /**
     * Only the value 1 turns on the page limit in shouldShowLimit.
     */
    private int limitStatus = 0;

    public void setLimitStatus(int limitStatus) {
        this.limitStatus = limitStatus;
    }

    private LiveLimitDialog liveLimitDialog;

    /**
     * Returns true, blocking the next page, only when the user is not VIP, limitStatus is 1, the
     * server limit has is_limit 1, and the next page would pass show_page_num. Example: with
     * show_page_num 3, page 2 gives 3, which is not above 3, so page 3 loads. Page 3 gives 4,
     * which is above 3, so paging stops. Any exception returns false and paging goes on.
     */
    private boolean shouldShowLimit() {
        try {
            if (isVipUnlocked()) {
                return false;
            }
            if (limitStatus != 1) {
                return false;
            }

            LimitModel limitModel = AppConfigManager.getInstance().getInitSyncBean().getUser_dynamic_limit();
            if (limitModel != null && limitModel.is_limit() == 1) {
                if (page + 1 > limitModel.getShow_page_num()) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        // Avoids stacking a second dialog while one is still showing. True is
                        // returned even if the activity is gone.
                        if (liveLimitDialog == null || !liveLimitDialog.isShowing()) {
                            liveLimitDialog = new LiveLimitDialog(activity, limitModel, null, LiveLimitDialog.LimitEventScene.STAR_PROFILE_DYNAMIC);
                            liveLimitDialog.show();
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private View createFooterView() {
        View view = new View(activityRef.get());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100.0F)));
        return view;
    }

    /**
     * Marks the footer as having no more data when data is null, islast is 1 or the list is empty.
     * Page 1 replaces the adapter's items and later pages append. An empty later page changes
     * nothing.
     */
    private void handleListData(DynamicListResponse.DynamicListData data) {
        if (data == null || data.getIslast() == 1 || data.getList() == null || data.getList().size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
        }

        List<Dynamic> list;
        if (data != null && data.getList() != null) {
            list = data.getList();
            if (list.size() > 0) {
                ArrayList<MultiItemEntity> _dataList = new ArrayList<>(list);
                if (page == 1) {
                    adapter.replaceData(_dataList);
                } else {
                    adapter.addData(_dataList);
                }
            }
        }
    }

    private void requestDynamicList() {
        // Common request parameters plus the page number and the profile owner's id as tuid.
        HashMap map = AppUtils.getCommonParams();
        map.put("page", page + "");
        map.put("tuid", uid);

        ApiClient.request(DomainConfig.prefixApiUrl(DomainConfig.USER_DYNAMIC_LIST), new RequestParams(map), new JSONHttpResponseHandler(DynamicListResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                refreshLayout.finishLoadMore();
                // Rolls back the increment made by load-more so that a retry asks for the same
                // page. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                DynamicListResponse t = (DynamicListResponse) response;

                refreshLayout.finishLoadMore();
                if (response.getResult() == 1) {
                    handleListData(t.getData());
                } else {
                    AppUtils.showToast(response.getMsg());
                }

                // Runs even when the result code is not 1, so a failed first page with no data
                // also shows the empty state.
                if (page == 1 && (t.getData() == null || t.getData().getList() == null || t.getData().getList().size() <= 0)) {
                    showEmptyState();
                }
            }
        });
    }

    /**
     * Reloads the current page and takes the post whose id matches the selected one, if the post
     * at the given position still has that id. On success the selection is cleared, so
     * later resumes don't reload it again. On failure the selection stays, so the next resume
     * retries.
     */
    private void refreshItem(final int position) {
        HashMap map = AppUtils.getCommonParams();
        // Asks for the last loaded page. If the selected post is not in it, nothing is replaced,
        // but the selection is still cleared below.
        map.put("page", page + "");
        map.put("tuid", uid);

        ApiClient.request(DomainConfig.prefixApiUrl(DomainConfig.USER_DYNAMIC_LIST), new RequestParams(map), new JSONHttpResponseHandler(DynamicListResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                // 只是刷新数据没必要提示失败
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    DynamicListResponse t = (DynamicListResponse) response;
                    // Goes on only if the position still exists and still holds the selected id,
                    // since removeItem or later loads may have shifted the list.
                    if (t.getData() != null && t.getData().getList() != null && position < adapter.getData().size()
                            && adapter.getData().get(position) instanceof Dynamic
                            && TextUtils.equals(((Dynamic) adapter.getData().get(position)).getDynamic_id(), adapter.selectedDynamicId)) {
                        for (Dynamic item : t.getData().getList()) {
                            if (item != null && TextUtils.equals(item.getDynamic_id(), adapter.selectedDynamicId)) {
                                adapter.getData().set(position, item);
                                adapter.notifyItemChanged(position);
                                break;
                            }
                        }
                    }
                    // Cleared whenever the result is 1, whether or not a matching post was found.
                    adapter.selectedPosition = -1;
                    adapter.selectedDynamicId = "";
                }
            }
        });
    }

    //-------------------- vip观看次数限制处理 start ----------------

    private boolean vipUnlocked = false;

    /**
     * Caches a positive answer. vipUnlocked is never set back to false here, so once true it stays
     * true for the fragment's lifetime. A vip_type above 0 in VipManager's cached info counts as
     * VIP.
     */
    private boolean isVipUnlocked() {
        if (vipUnlocked) {
            return true;
        }

        MineVipInfoBean vipInfo = VipManager.INSTANCE.getCachedVipInfo();
        if (vipInfo != null && vipInfo.getVip_type() != null && vipInfo.getVip_type() > 0) {
            vipUnlocked = true;
            return true;
        }
        return false;
    }

    /**
     * The event's value is ignored; any emission counts as a subscription.
     */
    private void onVipSubscribed(Boolean aBoolean) {
        resetLoadState();
    }

    /**
     * Setting vipUnlocked makes shouldShowLimit return false from now on. Closing the spinner and
     * clearing the no-more-data state lets load-more run again.
     */
    private void resetLoadState() {
        vipUnlocked = true;
        if (liveLimitDialog != null && liveLimitDialog.isShowing()) {
            liveLimitDialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.resetNoMoreData();
        }
    }

    //-------------------- vip观看次数限制处理 end ----------------

    private ScrollView scrollView;
    private TextView emptyText;

    /**
     * The views are found before initList because its empty-state branch uses them.
     */
    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        scrollView = view.findViewById(R.id.activity_userinfo_scrollview);
        giftPlayView = view.findViewById(R.id.dv_gift_play_view);

        emptyText = view.findViewById(R.id.activity_user_dynamic_empty_text);

        initList(view);
    }

    /**
     * Stores uid under "toUid" and the mode under DISPLAY_MODE, which onViewCreated reads back.
     */
    public static UserDynamicFragment newInstance(String uid, int displayMode) {
        Bundle args = new Bundle();

        args.putString("toUid", uid);
        args.putInt(ThriftFieldNames.DISPLAY_MODE, displayMode);
        UserDynamicFragment fragment = new UserDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        if (displayMode > 0) {
            return refreshLayout;
        }
        return scrollView;
    }

    /**
     * Shows a different empty message on the user's own profile than on someone else's.
     */
    private void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        if (UserLoginInfo.getInstance().isSelf(uid)) {
            emptyText.setText(AppUtils.getString(R.string.first_moment));
        } else {
            emptyText.setText(AppUtils.getString(R.string.it_not_moment));
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // giftPlayView is still null if this runs before initViews.
        if (giftPlayView != null)
            giftPlayView.onRecycle();
    }

    @Override
    protected void onResumeLoad() {
        super.onResumeLoad();
        // Picks up a VIP status gained while the fragment was in the background and lifts any
        // active page limit.
        if (isVipUnlocked()) {
            resetLoadState();
        }
        if (adapter != null) {
            // selectedPosition is -1 when no post is waiting to be refreshed.
            if (adapter.selectedPosition >= 0) {
                refreshItem(adapter.selectedPosition);
            }
        }
    }

    @Override
    public void loadOnVisible() {
        super.loadOnVisible();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_dynamic_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<>(getActivity());
        uid = getArguments() != null ? getArguments().getString("toUid", "") : "";
        if (uid == null) uid = "";
        // A missing key gives mode 0, the empty state.
        displayMode = getArguments().getInt(ThriftFieldNames.DISPLAY_MODE, 0);
        this.rootView = view;
        // Runs after uid and displayMode are set, since initList reads both.
        initViews(view);

        //vip观看次数限制处理
        LiveDataStore.getInstance().getChannel("vip_subscribe_success", boolean.class)
                .observe(getViewLifecycleOwner(), (unused -> onVipSubscribed(unused)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Observed with the fragment as lifecycle owner from attach time. Events with an empty
        // gift id are ignored, and the others play on giftPlayView.
        LiveDataStore.getInstance().getSingleEvent("from_user_page", DynamicGiftInfo.class).observe(this, new Observer<DynamicGiftInfo>() {
            @Override
            public void onChanged(DynamicGiftInfo data) {
                if (!TextUtils.isEmpty(data.getGiftId())) {
                    giftPlayView.playGiftAnim(data);
                }
            }
        });
    }

    /**
     * When the last post is gone, switching displayMode to 0 makes initList show the empty state.
     */
    public void checkEmptyAndReset() {
        if (adapter != null && adapter.getData().size() == 0) {
            displayMode = 0;
            initList(rootView);
        }
    }

    public void removeItem(int position, Dynamic dynamic) {
        if (dynamic != null && adapter != null) {
            // The item at the position is cast to Dynamic before the id comparison.
            Dynamic dynamicTemp = (Dynamic) adapter.getItem(position);
            if (dynamicTemp != null) {
                // Removes the post only when the stored id matches the given id.
                if (TextUtils.equals(dynamicTemp.getDynamic_id(), dynamic.getDynamic_id())) {
                    adapter.remove(position);
                }
            }
        }
        // Runs even if nothing was removed.
        checkEmptyAndReset();
    }

    //item下部分数据更新
    public void updateItem(int position, Dynamic dynamic) {
        // Copies only the like flag, like count, gift count and comment count into the post at the
        // position, then redraws it. Unlike removeItem, no id is compared.
        if (null != dynamic && null != adapter) {
            Dynamic dynamicTemp = (Dynamic) adapter.getItem(position);
            if (null != dynamicTemp) {
                dynamicTemp.setZanflg(dynamic.getZanflg());
                dynamicTemp.setZannum(dynamic.getZannum());
                dynamicTemp.setGiftnum(dynamic.getGiftnum());
                dynamicTemp.setComment_num(dynamic.getComment_num());
                adapter.notifyItemChanged(position);
            }
        }
    }

}
