/*
 * Shows a paged, pull-to-refresh list of posts and keeps it in step with the screens opened from
 * it. A refresh resets paging to page 1 of list type 0; requestDynamicList fetches a page and
 * applyDynamicListData replaces or appends rows, and when type 0 runs out it appends an empty
 * marker row and continues with type 1 from page 1. Opening a post's comments records its id and
 * position in the adapter, and the next resume re-fetches that post to update its row. Results
 * under request code 103 update one row, remove it, or remove every post by one user.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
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

import org.jetbrains.annotations.NotNull;

import app.log.Logger2;

import app.events2.LiveDataStore;

import sdk.SdkConfig;

import app.urlconfig.DomainConfig;

import http.ApiClient;

import app.density.DensityUtils;
import app.time.TimeUtils;

import base.BaseFragment;

import gift3.DynamicGiftInfo;

import app.comment.CommentActionListener;
import app.comment.CommentDialog;

import app.jump.ActivityTransitions2;

import constant.BundleConst;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.dynamic.adapter.DynamicListAdapter;
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment;
import yx.glo.pala.component.dynamic.comment.new0.DynamicCommentDialogActivity;
import yx.glo.pala.component.dynamic.view.DynamicGiftPlayView;
import yx.glo.pala.customview.view.smartrefresh.AppRefreshHeader;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.dynamic.DynamicEmpty;
import yx.glo.pala.data.bean.http.dynamic.DynamicDetailResponse;
import yx.glo.pala.data.bean.http.dynamic.DynamicListResponse;

public class FeedChildDynamicFragment extends BaseFragment {

    /**
     * Both are null until initViews runs; scrollToTopAndRefresh and showUnreadCount check them to
     * tell whether the view exists yet.
     */
    RecyclerView recyclerView;
    TextView unreadNumView;
    private DynamicGiftPlayView giftPlayView;
    private DynamicListAdapter dynamicAdapter;

    /**
     * Set true by the first list response, success or failure; while it stays false,
     * onFragmentResume keeps retrying the refresh at 30 s intervals.
     */
    private boolean dataLoaded;
    private boolean pendingScrollFlag = false;

    /**
     * Backing list handed to the adapter at construction; the click handler reads rows from it by
     * adapter position, and an empty first page clears it directly.
     */
    private List<MultiItemEntity> dynamicList = new ArrayList<>();
    /**
     * 1-based page to request; load-more increments it before the call and a failed page puts it
     * back.
     */
    private int pageNumber = 1;
    /**
     * Sent as the type parameter: 0 for the first stream of posts, switched to 1 once type 0
     * reports no more data, and reset to 0 by each refresh.
     */
    private int listType = 0;
    /**
     * Milliseconds from System.currentTimeMillis, compared with a 30000 ms interval in
     * onFragmentResume.
     */
    long lastRefreshTime = 0L;//上次刷新时间

    /**
     * Host activity taken in onContentViewCreated and used as the context for the layout manager,
     * adapter, dialog and intents, so get() may return null once the activity is gone.
     */
    private WeakReference<Activity> activityRef;
    private SmartRefreshLayout refreshLayout;
    private AppRefreshHeader refreshHeader;

    /**
     * Kept while unreadNumView is missing and shown after the next successful list response when
     * above zero.
     */
    private int pendingUnreadCount = 0; //待展示的未读数

    Handler handler = new Handler();

    /**
     * Stores sourceType in the arguments under BundleConst.ARG_DATA.
     */
    public static FeedChildDynamicFragment newInstance(int sourceType) {
        Bundle args = new Bundle();
        args.putInt(BundleConst.ARG_DATA, sourceType);
        FeedChildDynamicFragment fragment = new FeedChildDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NotNull
    @Override
    public View createContentView() {
        // Inflated with no parent, so the root's layout attributes are not applied against a
        // container here.
        return LayoutInflater.from(getContext()).inflate(R.layout.feed_child_dynamic_list_page, null, false);
    }

    @Override
    public long getPageStatId() {
        return 0L;
    }

    @Override
    public void onContentViewCreated(@NotNull View contentView) {
        // Must be set before initViews, which reads activityRef for the layout manager and
        // adapter.
        activityRef = new WeakReference<>(getActivity());
        initViews(contentView);
        // The view is the lifecycle owner, so delivery stops when this fragment's view is
        // destroyed.
        LiveDataStore.getInstance().getSingleEvent("from_attention", DynamicGiftInfo.class).observe(getViewLifecycleOwner(), (Observer<DynamicGiftInfo>) dynamicGiftInfo -> {
            // Events whose gift id is empty are dropped without playing anything.
            if (!TextUtils.isEmpty(dynamicGiftInfo.getGiftId())) {
                giftPlayView.playGiftAnim(dynamicGiftInfo);
            }
        });
    }

    @Override
    protected void onFragmentStart() {
        super.onFragmentStart();
        scrollToTopAndRefresh();
        // Stamping the time after starting the refresh stops onFragmentResume from refreshing
        // again within the next 30 s.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onFragmentRecycle() {
        super.onFragmentRecycle();
        giftPlayView.onRecycle();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        Logger2.log("测试动态页面是否可见----FeedChildDynamicFragment-onFragmentResume");
        // A selectedPosition of 0 or more means a post's comments were opened;
        // requestDynamicDetail resets it to -1 once the post is re-fetched.
        if (null != dynamicAdapter && dynamicAdapter.selectedPosition >= 0) {
            requestDynamicDetail(dynamicAdapter.selectedDynamicId, dynamicAdapter.selectedPosition);
        }
        // Retries only while no list response has arrived at all; e.g. with the last refresh at
        // t=0, a resume at 20 s does nothing and one at 35 s refreshes and restamps the time.
        if (!dataLoaded && TimeUtils.isIntervalElapsed(lastRefreshTime, 30000L)) { //30秒刷新一次
            lastRefreshTime = System.currentTimeMillis();
            scrollToTopAndRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry an Intent are handled.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 103:
                // Missing extras default to type 0 and position 0.
                int type = data.getIntExtra("type", 0);
                int position = data.getIntExtra("position", 0);
                Dynamic mDynamic = (Dynamic) data.getSerializableExtra(BundleConst.EXTRA_DYNAMIC);
                if (null != mDynamic) {
                    if (type == 0) { //更新对应项赞状态
                        // Copies the like flag, like count, gift count and comment count from the
                        // returned post onto the existing row in place and redraws just that row.
                        Dynamic nDynamic = (Dynamic) dynamicAdapter.getItem(position);
                        if (null != nDynamic) {
                            nDynamic.setZanflg(mDynamic.getZanflg());
                            nDynamic.setZannum(mDynamic.getZannum());
                            nDynamic.setGiftnum(mDynamic.getGiftnum());
                            nDynamic.setComment_num(mDynamic.getComment_num());
                            dynamicAdapter.notifyItemChanged(position);
                        }
                    } else if (type == 1) {
                        // Type 1 drops the single row at the returned position.
                        dynamicAdapter.remove(position);
                    } else if(type == 2) {
                        List<MultiItemEntity> dataList = dynamicAdapter.getData();
                        boolean isRemove = false;
                        // Walks backwards so removing index i never shifts rows still to be
                        // visited; e.g. [A by u1, B by u2, C by u1] with uid u1 removes C at 2,
                        // keeps B, removes A at 0, leaving [B].
                        for (int i = dataList.size() - 1; i  >= 0; i--) {
                            MultiItemEntity mutiData = dataList.get(i);
                            // Rows that are not posts, such as the empty marker, fail the
                            // instanceof check and are kept.
                            if(mutiData instanceof Dynamic && mDynamic.getUid().equals(((Dynamic) mutiData).getUid())){ //同一个人发的
                                dataList.remove(i);
                                isRemove = true;
                            }
                        }
                        // Rows are removed straight from the adapter's data list, so the view is
                        // told once, with a full redraw, and only if something was removed.
                        if(isRemove){
                            dynamicAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The gift overlay is torn down after the base class has destroyed the view.
        giftPlayView.onDestroy();
    }

    public void addDynamicAtTop(Dynamic dynamic) {
        // Does nothing before initViews has created the adapter.
        if (dynamicAdapter == null) return;
        dynamicAdapter.addData(0, dynamic);
    }

    public void scrollToTopAndRefresh() {
        // Ignored until the view exists; otherwise jumps to the first row and asks
        // SmartRefreshHelper to start a refresh on the layout.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            SmartRefreshHelper.autoRefresh(refreshLayout);
        }
    }

    /**
     * The text is the msg_un_read_num_2 string followed by the count, e.g. a count of 5 appends
     * "5"; the label then hides itself after 1.5 s.
     */
    public void showUnreadCount(int unreadCount) {
        if (unreadNumView == null) {
            //等待视图创建后再设置未读数
            pendingUnreadCount = unreadCount;
            return ;
        }
        pendingUnreadCount = 0; //重置
        String unReadContent = getResources().getString(R.string.msg_un_read_num_2);
        unReadContent = unReadContent + unreadCount;
        unreadNumView.setText(unReadContent);
        unreadNumView.setVisibility(View.VISIBLE);

        // Alpha 1 to 1 changes nothing on screen; the animation only serves as a 1500 ms timer
        // whose end hides the label.
        AlphaAnimation animation = new AlphaAnimation(1f, 1f);
        animation.setDuration(1500);
        unreadNumView.setAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                unreadNumView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 获取动态列表数据[滑动分页]
     */
    private void requestDynamicList() {
        // Sends the common parameters plus page and type as decimal strings, e.g. page 2 of type 1
        // gives page "2" and type "1".
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("page", pageNumber + "");
        params.put("type", listType + "");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_LIST_PATH), new RequestParams(params), new JSONHttpResponseHandler(DynamicListResponse.class) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(HttpBaseResponse response) {
                // Marks that a response arrived, whatever its result, so onFragmentResume stops
                // its 30 s retries.
                dataLoaded = true;
                DynamicListResponse mResponse = (DynamicListResponse) response;
                if (response.getResult() == 1) {
                    if (pendingUnreadCount > 0){
                        showUnreadCount(pendingUnreadCount);
                    }
                    if (refreshHeader != null) {
                        getContext();
                    }
                    applyDynamicListData(mResponse.getData());
                } else {
                    // Steps back a page so the next load-more asks for the same page again; e.g. a
                    // failed page 3 leaves pageNumber at 2, and load-more raises it back to 3.
                    if (pageNumber > 1) pageNumber--;
                    AppUtils.showToast(response.getMsg());
                }
                // Both indicators are finished because the same handler serves refresh and
                // load-more requests.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e) {
                dataLoaded = true;
                // Page 1 of type 0 is only requested by a refresh, so that indicator is closed;
                // any other page, including the chained first page of type 1, counts as load-more
                // and is rolled back when above 1.
                if (listType == 0 && pageNumber == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    if (pageNumber > 1) pageNumber--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 应用动态列表数据
     */
    private void applyDynamicListData(DynamicListResponse.DynamicListData listData) {
        // Treats a missing body, an islast flag of 1, or a missing or empty list as the end of the
        // current type.
        boolean isLast = listData == null || listData.getIslast() == 1
                || listData.getList() == null || listData.getList().size() == 0;
        if (isLast) {
            // The no-more footer is set only for type 1; the end of type 0 hands over to type 1
            // below instead.
            if (listType != 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Clears an earlier no-more state so load-more works again after a refresh.
            refreshLayout.resetNoMoreData();
        }
        if (listData != null && listData.getList() != null && listData.getList().size() > 0) {
            List<MultiItemEntity> items = new ArrayList<>(listData.getList());
            // Page 1 of type 0 is a refresh and replaces all rows; every other page, including
            // page 1 of type 1, is appended after the rows already shown.
            if (pageNumber == 1 && listType == 0) {
                dynamicAdapter.replaceData(items);
            } else {
                dynamicAdapter.addData(items);
            }
        } else if (pageNumber == 1 && listType == 0) {
            // An empty first page clears the shown list; the type-1 chain below still runs because
            // isLast is true.
            dynamicList.clear();
            dynamicAdapter.notifyDataSetChanged();
        }
        // 类型0已无更多数据：追加空项后从类型1第一页继续加载
        if (listType == 0 && isLast) {
            dynamicAdapter.addData(new DynamicEmpty());
            // The chained response comes back through this method with listType 1, so it cannot
            // chain again; only a refresh resets listType to 0. E.g. a refresh returning 10 posts
            // with islast 1 shows those 10, adds the marker row, then appends type 1 page 1.
            listType = 1;
            pageNumber = 1;
            requestDynamicList();
        }
    }

    /**
     * 刷新动态详情
     */
    private void requestDynamicDetail(String dynamic_id, final int position) {
        // Fetches one post by id; a failure is ignored and leaves the selection set, so the next
        // resume tries again.
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("dynamic_id", dynamic_id);

        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_DETAIL_PATH), new RequestParams(params), new JSONHttpResponseHandler(DynamicDetailResponse.class) {
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                DynamicDetailResponse mResponse = (DynamicDetailResponse) response;
                Dynamic data = mResponse.getData();
                if (data != null) {
                    List<MultiItemEntity> rows = dynamicAdapter.getData();
                    // The row is replaced only if the same post is still at that position, since a
                    // refresh or removal may have moved or dropped it while the request was out.
                    if (position >= 0 && position < rows.size() && rows.get(position) instanceof Dynamic
                            && TextUtils.equals(((Dynamic) rows.get(position)).getDynamic_id(), dynamic_id)) {
                        rows.set(position, data);
                        dynamicAdapter.notifyItemChanged(position);
                    }

                    // The selection is cleared once the post is fetched, whether or not the row
                    // was replaced.
                    dynamicAdapter.selectedPosition = -1;
                    dynamicAdapter.selectedDynamicId = "";
                }

            }
        });
    }

    private void initViews(View root) {
        unreadNumView = (TextView) root.findViewById(R.id.smart_refresh_num);//展示未读数
        recyclerView = (RecyclerView) root.findViewById(R.id.list_view);
        // 设置RecyclerView的布局管理器为LinearLayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getItemOffsets runs during layout, after initViews has assigned refreshLayout
                // further down. The last row gets a 100 dp bottom gap only while the footer
                // reports no more data.
                int itemPositions = parent.getChildLayoutPosition(view);
                if (refreshLayout.footerNoMoreData() && itemPositions == dynamicAdapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dpToPx(100.0F);
                } else {
                    outRect.bottom = 0;
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        //礼物播放view
        giftPlayView = (DynamicGiftPlayView) root.findViewById(R.id.dv_gift_play_view);


        // 设置适配器用来展示视图数据
        dynamicAdapter = new DynamicListAdapter(activityRef.get(), dynamicList, DynamicListAdapter.DynamicSourceType.SweetList, false);
        dynamicAdapter.setPageSize(102);
        recyclerView.setAdapter(dynamicAdapter);

        // Only the message area of a row reacts. A post with no comments opens CommentDialog at
        // the bottom; one with comments opens DynamicCommentDialogActivity with the post and its
        // position. Both record the selection so onFragmentResume re-fetches the post.
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.dynamic_list_item_msg_parent) {
                // The row is read from dynamicList by adapter position and cast to Dynamic.
                Dynamic item = (Dynamic) dynamicList.get(position);
                if (item.getComment_num() == 0) {
                    CommentDialog dialog = new CommentDialog(activityRef.get(), new CommentActionListener() {
                        @Override
                        public void onReply(@Nullable Dynamic.CommentData commentData, int position) {

                        }

                        @Override
                        public void onInputSubmitted(@NonNull String str) {

                        }

                        @Override
                        public void onReport(@NonNull BasePublicComment comment) {
                            // The selection recorded when the dialog opened is already set when a
                            // report comes in, so this re-fetches the reported post's row.
                            requestDynamicDetail(dynamicAdapter.selectedDynamicId, dynamicAdapter.selectedPosition);
                        }

                        @Override
                        public void onEdit(@Nullable Dynamic.CommentData commentData, int position) {

                        }
                    });
                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // Restores full opacity on the window of ActivityStack's current
                            // activity, the same window dimmed when the dialog opened.
                            Window window = ActivityStack.getCurrentActivity().getWindow();
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.alpha = 1f;
                            window.setAttributes(lp);
                        }
                    });
                    Dynamic.CommentData commentData = new Dynamic.CommentData();
                    commentData.setDynamic(item);
                    dialog.setCommentData(commentData);
                    dialog.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0, "");
                    Window window = ActivityStack.getCurrentActivity().getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Dims the current activity's window to 0.7 while the dialog shows; onDismiss
                    // sets it back to 1.
                    lp.alpha = 0.7f;
                    window.setAttributes(lp);

                } else {
                    Intent detailIntent = new Intent(activityRef.get(), DynamicCommentDialogActivity.class);
                    detailIntent.putExtra("dynamic_data", item);
                    // The extra key is spelled comment_postion, and the receiving activity must
                    // read it under that exact string.
                    detailIntent.putExtra("comment_postion", position);
                    startActivity(detailIntent);
                    ActivityTransitions2.slideUpTransition(activityRef.get());
                    SdkConfig sdkConfig = SdkConfig.Companion.getInstance();
                    sdkConfig.setMaxSize(1);
                }

                dynamicAdapter.selectedPosition = position;
                dynamicAdapter.selectedDynamicId = item.getDynamic_id();
            }

        });

        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.smart_refresh_layout);
        // A custom header is set only when a context is available; otherwise the layout keeps its
        // own header and refreshHeader stays null.
        if (getContext() != null) {
            refreshHeader = new AppRefreshHeader(getContext());
            refreshLayout.setRefreshHeader(refreshHeader);
        }
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 of type 0.
                pageNumber = 1;
                listType = 0;
                requestDynamicList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; a failed request lowers it again.
                pageNumber++;
                requestDynamicList();
            }
        });
    }

}
