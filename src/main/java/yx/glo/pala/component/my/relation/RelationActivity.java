/*
 * Shows the related users as a paged two-column grid. onCreate builds the views and asks for page
 * 1; pull-to-refresh and load-more both go through getData, whose loading flag allows one request
 * at a time. On success, bindData sets every item to the grid card type and either replaces or
 * appends depending on page. The page, loading and failCount fields are shared between the gesture
 * listeners and the response callbacks. Repeated failures first show the network-error view and
 * later bind an empty list.
 */
package yx.glo.pala.component.my.relation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.HttpClient;

import app.util.AppUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

import com.mt.sdk.core.utils.common.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import constants.ParamKeys;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.RelatedMatchResponse;

public class RelationActivity extends BaseActivity {
    RelatedItemAdapter adapter;
    ImageView backBtn;
    private View emptyLayout;
    private ImageView emptyLogo;
    private TextView emptyText;
    /**
     * Counts consecutive failures; a successful response resets it to 0.
     */
    int failCount = 0;
    /**
     * Set before a request is sent and cleared on every path of both callbacks, so a request that
     * never calls back would block all later loads.
     */
    boolean loading = false;
    Toolbar toolbar;
    TextView titleText;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<RelatedMatchResponse.RelatedMatchBean> relatedList = new ArrayList();
    /**
     * Next page to request; it starts at 1 and is advanced only after a non-empty page arrives.
     */
    private int page = 1;
    private boolean requestDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        initView();
        this.page = 1;
        getData(false);
    }

    /**
     * A null list returns before any view is touched, so the empty view is not shown for it.
     */
    private void bindData(List<RelatedMatchResponse.RelatedMatchBean> data) {
        if (data == null) {
            return;
        }
        for (RelatedMatchResponse.RelatedMatchBean b : data) {
            // Forcing type 1 makes the adapter use the grid card layout for every loaded user.
            b.setItemType(1);
        }
        // onSuccess calls this before advancing page, so page still names the page this response
        // belongs to: page 1 replaces the list, and later pages append.
        if (this.page == 1) {
            this.adapter.replaceData(data);
        } else {
            this.adapter.addData(data);
        }
        // The empty check uses the adapter's whole list, so appending an empty page to existing
        // rows still shows the list.
        if (this.adapter.getData() == null || this.adapter.getData().size() <= 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.mRecyclerView.setVisibility(View.GONE);
            this.emptyLogo.setImageResource(R.drawable.icon_empty_data);
            this.emptyText.setText(AppUtils.getString(R.string.empty_data));
            return;
        }
        this.emptyLayout.setVisibility(View.GONE);
        this.mRecyclerView.setVisibility(View.VISIBLE);
    }

    // 0 shows the list, 1 the empty-data view, 2 the network-error view
    private void showState(int state) {
        // Values other than 0, 1 and 2 change nothing.
        if (state == 0) {
            this.emptyLayout.setVisibility(View.GONE);
            this.mRecyclerView.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.mRecyclerView.setVisibility(View.GONE);
            this.emptyLogo.setImageResource(R.drawable.icon_empty_data);
            this.emptyText.setText(AppUtils.getString(R.string.empty_data));
        } else if (state == 2) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.mRecyclerView.setVisibility(View.GONE);
            this.emptyLogo.setImageResource(R.drawable.icon_empty_net);
            this.emptyText.setText(AppUtils.getString(R.string.fail_to_net));
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RelationActivity.class));
    }

    // When refresh is false the list restarts from the first page; when true the next page is loaded
    private synchronized void getData(final boolean refresh) {
        // A call made while a request is in flight returns at once without sending anything.
        if (this.loading) {
            return;
        }
        this.loading = true;
        showLoading();
        Map<String, String> params = AppUtils.getBaseParams();
        if (!refresh) {
            this.page = 1;
        }
        // Clamps any page below 1 back to 1 before it is sent as a decimal string.
        int i = this.page;
        if (i < 1) {
            this.page = 1;
        }
        params.put("page", this.page + "");
        params.put(ParamKeys.QUERY_FLAG, "1");
        // The handler parses the body into RelatedMatchResponse. Both callbacks end the refresh
        // and load-more indicators whichever gesture started the request.
        HttpClient.request(ApiUrls.build("/v1-1/match/relatedToMe"), new RequestParams(params), new JSONHttpResponseHandler(RelatedMatchResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                RelationActivity.this.hideLoading();
                RelationActivity.this.requestDone = true;
                RelationActivity.this.failCount = 0;
                RelationActivity.this.refreshLayout.finishRefresh();
                RelationActivity.this.refreshLayout.finishLoadMore();
                final RelatedMatchResponse res = (RelatedMatchResponse) response;
                // An unsuccessful result leaves the list as it is and does not advance page, so
                // the next load-more requests the same page again. An empty result is bound but
                // does not advance page either.
                if (response == null || response.getResult() != 1 || res.getData() == null || res.getData().getList() == null) {
                    RelationActivity.this.loading = false;
                    return;
                }
                if (res.getData().getList() != null) {
                    RelationActivity.this.bindData(res.getData().getList());
                }
                // Every non-empty result advances page. For example, the first load requests
                // page 1 and replaces the list, then the first load-more requests page 2 and
                // appends.
                if (res.getData().getList().size() > 0) {
                    RelationActivity.this.page = RelationActivity.this.page + 1;
                }
                RelationActivity.this.loading = false;
            }

            @Override
            public void onFailure(Throwable e) {
                RelationActivity.this.hideLoading();
                RelationActivity.this.requestDone = true;
                // The first three failures in a row (failCount going 0→1→2→3) show the
                // network-error view. From the fourth on, while failCount stays at 3, an empty
                // list is bound and a toast is shown.
                if (RelationActivity.this.failCount > 2) {
                    RelationActivity.this.refreshLayout.finishRefresh();
                    RelationActivity.this.refreshLayout.finishLoadMore();
                    RelationActivity.this.loading = false;
                    // On page 1 this replaces the list with nothing, so bindData shows the
                    // empty-data view; on later pages it appends nothing and existing rows stay
                    // visible.
                    RelationActivity.this.bindData(new ArrayList());
                    AppUtils.showToastRes(R.string.fail_to_net);
                    return;
                }
                RelationActivity.this.failCount++;
                RelationActivity.this.showState(2);
                RelationActivity.this.refreshLayout.finishRefresh();
                RelationActivity.this.refreshLayout.finishLoadMore();
                RelationActivity.this.loading = false;
            }
        });
    }

    protected void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A vertical, non-reversed grid with two columns; every item spans one column because all
        // items are type 1.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, 1, false));
        recyclerView.setAdapter(adapter);
    }

    void initView() {
        this.toolbar = findViewById(R.id.toolbar);
        this.titleText = findViewById(R.id.toolbar_title);
        this.backBtn = findViewById(R.id.tool_bar_left_icon);
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationActivity.this.finish();
            }
        });
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setTextColor(ContextCompat.getColor(this, R.color.black_light_333333));
        this.titleText.setText(getString(R.string.with_me));
        this.emptyLayout = findViewById(R.id.empty_layout);
        this.emptyLogo = findViewById(R.id.empty_icon);
        this.emptyText = findViewById(R.id.empty_text);
        this.refreshLayout = findViewById(R.id.smart_refresh_layout);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-down restarts from page 1; getData(false) also resets page itself.
                RelationActivity.this.page = 1;
                RelationActivity.this.getData(false);
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more keeps the current page, which the last non-empty success has already
                // moved past the rows shown.
                RelationActivity.this.getData(true);
            }
        });
        this.mRecyclerView = findViewById(R.id.recycler_view);
        // The adapter starts with no data; the first successful response fills it through
        // replaceData.
        if (this.adapter == null) {
            this.adapter = new RelatedItemAdapter(null);
            setupRecyclerView(this.mRecyclerView, this.adapter);
        }
        showState(0);
        this.mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Assumes two columns: even layout positions (left column) get a 5dp right gap and
                // odd ones (right column) get a 5dp left gap. For example, positions 0 and 1
                // together leave 10dp between the columns and nothing at the screen edges.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = ScreenUtils.dpToPx(0.0f);
                    outRect.right = ScreenUtils.dpToPx(5.0f);
                    return;
                }
                outRect.left = ScreenUtils.dpToPx(5.0f);
                outRect.right = ScreenUtils.dpToPx(0.0f);
            }
        });
        setupRecyclerView(this.mRecyclerView, this.adapter);
    }
}
