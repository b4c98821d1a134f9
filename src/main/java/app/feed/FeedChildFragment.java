/*
 * Shows a paged feed of posts in a pull-to-refresh list and keeps an empty-state view in step with
 * the adapter's contents. A refresh sets page to 1 and requests that page. A load-more requests
 * page + 1 and advances page only when the server answers with result 1, and bindListData then
 * replaces the list on page 1 or appends on later pages. Tapping a row's message area opens a
 * comment popup or a comment activity and records the row's position and id on the adapter, so
 * that onFragmentResume, or a report from the popup, can re-fetch that one post and write it back.
 * Ids delivered through the adapter callback collect in pendingDynamicIds and are sent as one
 * event batch on pause; ids the server accepts move to reportedDynamicIds, which is cleared
 * whenever a response arrives while page is 1.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.other.menu.HomeMenu;
import com.common.other.view.LoadingDialog;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import base.BaseFragment;
import app.feed.cards.BaseCardHolder;
import app.comment.CommentActionListener;
import app.comment.CommentDialog;
import app.urlconfig.DomainConfig;
import app.thrift.fieldnames.ThriftFieldNames;
import app.density.DensityUtils;
import event.EventReporter;
import event.ResultCallback;
import app.events2.LiveDataStore;
import gift3.DynamicGiftInfo;
import http.ApiClient;
import app.log.Logger2;
import sdk.SdkConfig;
import app.jump.ActivityTransitions2;
import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.analys.helper.EventType;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.dynamic.adapter.DynamicListAdapter;
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment;
import yx.glo.pala.component.dynamic.comment.new0.DynamicCommentDialogActivity;
import yx.glo.pala.component.dynamic.view.DynamicGiftPlayView;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.customview.card.data.RecommendCardData;
import yx.glo.pala.customview.view.smartrefresh.AppRefreshHeader;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.http.dynamic.DynamicDetailResponse;
import yx.glo.pala.data.bean.http.dynamic.DynamicListResponse;
import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;

public class FeedChildFragment extends BaseFragment {
    private TextView refreshNumText;
    private SmartRefreshLayout refreshLayout;
    private ScrollView emptyScrollView;
    private RecyclerView recyclerView;
    private DynamicListAdapter adapter;
    private TextView emptyText;

    private DynamicGiftPlayView giftPlayView;
    /**
     * Handed to the adapter at construction; prependDynamic inserts into this list directly and
     * then notifies the adapter.
     */
    private List<MultiItemEntity> dynamicItems = new ArrayList<>();
    private WeakReference<Activity> activityRef;
    /**
     * Starts at 1. A refresh resets it to 1, and a load-more asks for page + 1 and increments it
     * only after a result-1 response. Example: with page 3, a load-more requests "4"; if that
     * fails, page stays 3, so the next load-more asks for "4" again.
     */
    private int page = 1;
    private int refreshType = 1;
    private boolean loaded = false;

    private AppRefreshHeader refreshHeader;

    /**
     * Ids from the adapter callback that are waiting to be reported on pause; as a set, a post
     * clicked twice is queued once.
     */
    private Set<String> pendingDynamicIds = new ArraySet<>();
    /**
     * Ids whose report succeeded. They are filtered out of the pending set before each send, and
     * the set is cleared when page 1 reloads so the same posts can be reported again.
     */
    private Set<String> reportedDynamicIds = new ArraySet<>();
    /**
     * Only the id is kept; the source argument is ignored.
     */
    private DynamicUserListener idCollector = new DynamicUserListener() {
        @Override
        public void onDynamicUserClick(@NonNull String dynamicId, @NonNull String source) {
            pendingDynamicIds.add(dynamicId);
        }
    };

    /**
     * The type is stored in the argument bundle, which Android restores when it recreates the
     * fragment.
     */
    public static FeedChildFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ThriftFieldNames.KEY_TYPE, type);
        FeedChildFragment fragment = new FeedChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * recyclerView is null until initViews runs, so calling this earlier does nothing.
     */
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            SmartRefreshHelper.autoRefresh(refreshLayout);
        }
    }

    @NotNull
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_feed_child, null, false);
    }

    @Override
    public long getStatisticsId() {
        return 0;
    }

    @Override
    public void onViewReady(@NotNull View contentView) {
        // Held weakly and used for the adapter, the layout manager, the comment dialog and the
        // intents built in initViews.
        activityRef = new WeakReference<>(getActivity());
        initViews(contentView);
  }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // adapter is null before onViewReady. A tab whose list already has rows is not reloaded
        // when it becomes visible again.
        if (adapter != null && adapter.getData().isEmpty()) {
            // 首次加载时刷新数据
            this.scrollToTopAndRefresh();
        }
    }

    private void initViews(View root) {
        refreshNumText = root.findViewById(R.id.smart_refresh_num);
        refreshLayout = root.findViewById(R.id.smart_refresh_layout);
        emptyScrollView = root.findViewById(R.id.activity_userinfo_scrollview);
        recyclerView = root.findViewById(R.id.list_view);
        emptyText = root.findViewById(R.id.activity_user_dynamic_empty_text);
        giftPlayView = root.findViewById(R.id.dv_gift_play_view);

        adapter = new DynamicListAdapter(activityRef.get(), dynamicItems, DynamicListAdapter.DynamicSourceType.FeedList, false);
        adapter.setPageSize(101);
        adapter.setCallback(idCollector);

        Fragment parentFragment = getParentFragment();
        // Stays null when the parent is any other fragment type.
        parentCallback = parentFragment instanceof HomeFeedFragment ? (HomeFeedFragment) parentFragment : null;
        // isSelected always answers false, and onEvent switches to the planet tab whenever the
        // host is HomeActivity, whatever the event name or entity.
        adapter.setEventListener(new BaseCardHolder.CardEventListener() {
            @Override
            public boolean isSelected(int position) {
                return false;
            }

            @Override
            public void onEvent(String event, Object entity) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof HomeActivity) {
                    ((HomeActivity) activity).toSelectTab(HomeMenu.HOME_MTACH_PLANET);
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                //加载数据到底后，提示添加底部布局
                int childAdapterPosition = parent.getChildLayoutPosition(view);
                // The 100 dp spacer applies only to the last row once the footer reports no more
                // data. The else branch resets it to 0 so a recycled row does not keep the spacer.
                if (refreshLayout.footerNoMoreData() && childAdapterPosition == adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(100.0F);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (view.getId() == R.id.dynamic_list_item_msg_parent) {
                    Dynamic dynamic = (Dynamic) dynamicItems.get(position);
                    // A post with no comments gets the inline popup; a post with comments opens
                    // DynamicCommentDialogActivity with the post and its position.
                    if (dynamic.getComment_num() == 0) {
                        CommentDialog commentDialog = new CommentDialog(activityRef.get(), new CommentActionListener() {
                            @Override
                            public void onInputSubmitted(@NonNull String inputText) {}

                            @Override
                            public void onEdit(@Nullable Dynamic.CommentData data, int position) {}

                            @Override
                            public void onReply(@Nullable Dynamic.CommentData data, int position) {}

                            @Override
                            public void onReport(@NonNull BasePublicComment data) {
                                // Uses the selection stored on the adapter after show, further
                                // down, rather than the position captured in this click.
                                refreshDetailForComment(adapter.selectedDynamicId, adapter.selectedPosition);
                            }
                        });
                        commentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Restores full opacity, undoing the 0.7 dimming applied right
                                // after the popup is shown.
                                Window window = ActivityStack.getCurrentActivity().getWindow();
                                WindowManager.LayoutParams layoutParams = window.getAttributes();
                                layoutParams.alpha = 1f;
                                window.setAttributes(layoutParams);
                            }
                        });
                        Dynamic.CommentData commentData = new Dynamic.CommentData();
                        commentData.setDynamic(dynamic);
                        commentDialog.setCommentData(commentData);
                        commentDialog.show(recyclerView, Gravity.BOTTOM, 0, 0, "");

                        // Dims the current activity's window while the popup is open; the dismiss
                        // listener above sets it back to 1.
                        Window window = ActivityStack.getCurrentActivity().getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.alpha = 0.7f;
                        window.setAttributes(attributes);
                    } else {
                        Intent intent = new Intent(activityRef.get(), DynamicCommentDialogActivity.class);
                        intent.putExtra("dynamic_data", dynamic);
                        intent.putExtra("comment_postion", position);
                        startActivity(intent);
                        ActivityTransitions2.slideUpTransition(activityRef.get());
                        SdkConfig.Companion.getInstance().setCommentSource(1);
                    }

                    // Set in both branches. onFragmentResume reads these values when the user
                    // returns from the comment screen and refreshes just this row.
                    adapter.selectedPosition = position;
                    adapter.selectedDynamicId = dynamic.getDynamic_id();
                }
            }
        });

        // Without a context, refreshHeader stays null, and that also suppresses the
        // refreshed-count banner in loadDynamicList.
        if (getContext() != null) {
            refreshHeader = new AppRefreshHeader(getContext());
            refreshLayout.setRefreshHeader(refreshHeader);
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page is reset before the request, so the request sends "1" and bindListData
                // replaces the list instead of appending.
                page = 1;
                loadDynamicList(false);
                refreshType = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is left unchanged here and moves only after a successful response.
                loadDynamicList(true);
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * This fetches one dynamic and writes it back at the given list position, only when that
     * position still holds the same dynamic.
     */
    private void refreshDetailForComment(String dynamic_id, int commentPosition) {
        // The request carries only the common parameters plus the post id.
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put("dynamic_id", dynamic_id);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_DETAIL), new RequestParams(commonParams), new JSONHttpResponseHandler(DynamicDetailResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                // 网络请求失败
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                Dynamic dynamic = ((DynamicDetailResponse) response).getData();
                // A null post leaves the selection in place, so the next resume tries again.
                if (dynamic != null) {
                    // Writes back only if the row still holds the same post. Example: post "a" was
                    // selected at 4, and a refresh has since put "b" at 4; the ids differ, so row
                    // 4 is left alone.
                    if (commentPosition >= 0 && commentPosition < adapter.getData().size()
                            && adapter.getData().get(commentPosition) instanceof Dynamic
                            && TextUtils.equals(((Dynamic) adapter.getData().get(commentPosition)).getDynamic_id(), dynamic_id)) {
                        adapter.getData().set(commentPosition, dynamic);
                        adapter.notifyItemChanged(commentPosition);
                    }
                    // Cleared after any non-null reply, even when nothing was written, so later
                    // resumes stop re-fetching.
                    adapter.selectedPosition = -1;
                    adapter.selectedDynamicId = "";
                }
            }
        });
    }

    private void loadDynamicList(boolean isLoadMore) {
        HashMap<String, String> paramsMap = AppUtils.getCommonParams();
        // Example: with page 2, a load-more sends "3"; a refresh has already set page to 1 and
        // sends "1".
        if (isLoadMore) {
            paramsMap.put("page", "" + (page + 1));
        } else {
            paramsMap.put("page", "" + page);
        }

        RequestParams params = new RequestParams(paramsMap);
        ApiClient.get2(DomainConfig.prefixApiUrl("/feed/dynamic/getNewRecommendList"), params, new JSONHttpResponseHandler(DynamicListResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                // The request kind decides which indicator to stop.
                if (!isLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                updateEmptyView();
            }


            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Only result 1 touches the list; any other result shows the server message and
                // leaves the rows unchanged.
                if (response.getResult() == 1) {
                    DynamicListResponse dynamicListResponse = (DynamicListResponse) response;
                    if (isLoadMore) {
                        // Incremented before bindListData, which checks page == 1 to choose
                        // between replacing and appending; reversing these two lines would make
                        // page 2 replace the list.
                        page++;
                    }
                    bindListData(dynamicListResponse.getData());

                    if (refreshHeader != null && getContext() != null) {
                        DynamicListResponse.DynamicListData listData = dynamicListResponse.getData();
                        // Counts 0 when the data or its list is null.
                        int listSize = listData == null || listData.getList() == null ? 0 : listData.getList().size();
                        String showString = String.format(getResources().getString(R.string.feed_refresh_data), listSize);
                        refreshNumText.setText(showString);
                        // Going from alpha 1 to 1 keeps the text fully opaque, so the animation
                        // only acts as a 1500 ms timer. Its listener shows the text at the start
                        // and hides it at the end.
                        AlphaAnimation animation = new AlphaAnimation(1, 1);
                        animation.setDuration(1500);
                        refreshNumText.setAnimation(animation);
                        animation.start();
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                refreshNumText.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                refreshNumText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                } else {
                    AppUtils.showToast(response.getMsg());
                }
                // Stops the load-more indicator on every reply. The refresh indicator is stopped
                // only when page is 1.
                refreshLayout.finishLoadMore();
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    // Lets posts in the reloaded first page be reported again on the next pause.
                    reportedDynamicIds.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        // Visibility follows the adapter's current rows, not the last reply, so a failed load-more
        // still shows the rows already loaded.
        dismissLoadingDialog();
        if (adapter.getData().size() > 0) {
            emptyScrollView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyScrollView.setVisibility(View.VISIBLE);
            emptyText.setText(AppUtils.getString(R.string.it_not_moment));
        }
    }


    private void bindListData(DynamicListResponse.DynamicListData data) {
        // The footer is marked finished when the data is null, islast is 1, or the list is empty.
        // Otherwise it is reset, so load-more works again after an earlier last page.
        if ((data == null || data.getIslast() == 1) ||
                (data.getList() == null || data.getList().size() == 0)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
        }
        // An empty or null list leaves the existing rows untouched, even on a refresh.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            List<MultiItemEntity> list = new ArrayList<>(data.getList());
            // The first page replaces the whole list and carries the recommend card as its third
            // row, or its last row when shorter. Later pages are appended.
            if (page == 1) {
                // The recommend card is added only if the field holds items at the moment page 1
                // is bound. Example: with 10 posts, the card is inserted at index 2; with 1 post,
                // at index 1.
                List<DynamicRecommendResponse.DynamicRecommendItem> recommendItems = this.recommendItems;
                if (recommendItems != null && recommendItems.size() > 0) {
                    list.add(Math.min(2, list.size()), new RecommendCardData(recommendItems));
                }
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    /**
     * Package-private and null by default; it is read only when page 1 is bound.
     */
    List<DynamicRecommendResponse.DynamicRecommendItem> recommendItems;
    private HomeFeedFragment parentCallback;

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();

        // Stops gift playback whenever the fragment pauses.
        giftPlayView.onRecycle();
        // Example: pending {a, b, c} with reported {b} sends {a, c}. If every pending id was
        // already reported, nothing is sent.
        if (pendingDynamicIds.size() > 0) {
            // remove reported
            for (String reportedId : reportedDynamicIds) {
                pendingDynamicIds.remove(reportedId);
            }
            if (pendingDynamicIds.size() == 0) {
                return;
            }
            // A snapshot of the pending ids: ids added while the request is in flight survive the
            // removeAll on success. On failure all of them stay pending and are resent at the next
            // pause.
            Set<String> sentIds = new ArraySet<>(pendingDynamicIds);
            EventReporter.obtain().reportEvent(EventType.DYNAMIC.getType(), sentIds, new ResultCallback() {
                @Override
                public void onSuccess() {
                    reportedDynamicIds.addAll(sentIds);
                    pendingDynamicIds.removeAll(sentIds);
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        if (adapter != null) {
            // A value of -1 means nothing is selected. While a selection exists, every resume
            // re-fetches that post until a non-null reply clears it.
            int currentListPos = adapter.selectedPosition;
            if (currentListPos >= 0) {
                String dynamicId = adapter.selectedDynamicId;
                refreshDetailForComment(dynamicId, currentListPos);
            }
        }

        Logger2.debug("测试动态页面是否可见----FeedChildFragment-onFragmentResume");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The observer follows the fragment's lifecycle. A gift plays only
        // when the view exists and the gift id is non-empty.
        LiveDataStore.getInstance().<DynamicGiftInfo>getSingleEvent("from_recommend", DynamicGiftInfo.class).observe(this, new Observer<DynamicGiftInfo>() {
            @Override
            public void onChanged(DynamicGiftInfo dynamicGiftInfo) {
                if (giftPlayView!=null && !TextUtils.isEmpty(dynamicGiftInfo.getGiftId())){
                    giftPlayView.playGiftAnim(dynamicGiftInfo);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the gift view with the view hierarchy; the field keeps its reference
        // afterwards.
        giftPlayView.onDestroy();
    }

    public void prependDynamic(Dynamic dynamic) {
        // 将dynamic添加到adapter理
        if (adapter == null)
            return;
        // Inserts at the top of the adapter's backing list and notifies a single insertion instead
        // of rebinding the whole list. Before the adapter exists, the post is dropped, not queued.
        dynamicItems.add(0, dynamic);
        adapter.notifyItemInserted(0);
    }

    private LoadingDialog loadingDialog;

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Any exception from isShowing or dismiss is printed and swallowed. The field is
            // nulled either way, so later calls do nothing.
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    long lastTime = 0;
}
