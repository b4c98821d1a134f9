/*
 * Shows a paged list of secret friends as cards, loaded from the server with pull-to-refresh and
 * load-more. onCreate sets the layout, then init wires the views, adapter and refresh listeners.
 * Each refresh, sort change or follow change resets page to 1 and calls getData, whose callbacks
 * stop the refresh indicators and either replace or append cards through updateList. The page
 * counter and the sort flag are shared state that getData reads when it builds request parameters,
 * while showState switches between the list, an empty-data view and a network-error view. Follow
 * and unfollow events from the cards go to followUser, which reloads the first page on success.
 */
package yx.glo.pala.component.my.sweet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog2.CloseFriendSortDialog;

import app.thrift.fieldnames.ThriftFieldNames;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.AppUtils;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

import app.density.DensityUtils;

import ui.adapter.CardAdapter;

import app.feed.cards.BaseCardHolder;

import http.ApiClient;

import app.urlconfig.DomainConfig;

import app.storage.SettingKeys;

import app.click.ClickGuard;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.customview.card.data.BaseCardData;
import yx.glo.pala.customview.card.data.SecretCardData;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.http.SecretFriendsRespone;

public class SecretFriendActivity extends BaseActivity implements BaseCardHolder.CardEventListener<SecretCardData> {

    /**
     * Handed to CardAdapter when init builds it; cards are then changed through the adapter's
     * replaceData and addData.
     */
    private List<BaseCardData> dataList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CardAdapter adapter;
    /**
     * Number of the last page loaded, starting at 1. Load-more asks for page + 1 and only advances
     * this after a successful reply, so with page 2 loaded the next load-more asks for page 3.
     */
    private int page = 1;
    private boolean loading;

    ImageView toolbarIvBack;
    ImageView toolIvIcon;
    Toolbar toolbar;
    TextView toolBarTitle;

    // Empty State Views
    private View emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyText;

    // Sort
    private boolean sortByLevel = true; // true: Level sort, false: Active sort
    /**
     * Created on first use by showSortPopup and reused afterwards, so its initial choice comes
     * from sortByLevel at that first call.
     */
    private CloseFriendSortDialog sortPopup;

    /**
     * isMore true fetches the next page for appending; false fetches the current page, which
     * callers set to 1 beforehand.
     */
    private void getData(boolean isMore) {
        Map<String, String> map = AppUtils.getCommonParams();
        if (isMore) {
            map.put("page", "" + (page + 1));
        } else {
            map.put("page", "" + page);
        }
        
        // Add sort parameter
        if (!sortByLevel) {
            // Level sort is the case that sends no sort parameter at all.
            map.put("sort", "activetime");
        }
        String url = DomainConfig.prefixApiUrl(DomainConfig.SECRET_FRIENDS);
        ApiClient.request(url, new RequestParams(map), new JSONHttpResponseHandler(SecretFriendsRespone.class) {
            @Override
            public void onFailure(Throwable error) {
                loading = true;
                // State 2 shows the network-error empty view and hides the list; only a first-page
                // request switches to it.
                if (!isMore) {
                    showState(2);
                }
                AppUtils.showToast(R.string.fail_to_net);
                // A load-more request stops the load-more indicator; any other stops the refresh.
                if (!isMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse rsp) {
                loading = true;
                if (!isMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                SecretFriendsRespone result = (SecretFriendsRespone) rsp;
                // The indicators are already stopped above, so a null reply or a result code other
                // than 1 leaves the list unchanged without leaving a spinner running.
                if (rsp == null || rsp.getResult() != 1) {
                    return;
                }

                // page is advanced before the list is checked, so updateList sees the new number
                // and appends; a load-more reply with no items still advances it.
                if (isMore) {
                    page += 1;
                }
                if (result.getData() != null &&
                        result.getData().getSecretFriendBeanList() != null &&
                        result.getData().getSecretFriendBeanList().size() > 0) {

                    List<SecretCardData> list = new ArrayList<>();
                    if (result.getData().getSecretFriendBeanList() != null) {
                        int index = 0;
                        for (SecretFriendsRespone.SecretFriendBean bean : result.getData().getSecretFriendBeanList()) {
                            // Each card gets its position within this reply, counting from 0 on
                            // every page, so three beans get 0, 1 and 2.
                            SecretCardData cardData = new SecretCardData(bean);
                            cardData.setProperty(index);
                            list.add(cardData);
                            index++;
                        }

                        updateList(list);
                    }
                } else {
                    // An empty reply ends load-more. Because load-more has already raised page
                    // above 1, only a first-page request reaches the empty-data view here.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if (page == 1) {
                        showState(1);
                    }
                }
            }
        });
    }

    /**
     * Starts the screen with a plain Intent that carries no extras.
     */
    public static void startMyAcitivity(Context ctx){
        Intent intent = new Intent(ctx, SecretFriendActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Page 1 means a fresh load, so the list view is shown and all cards are replaced; any later
     * page is appended to the cards already shown.
     */
    private void updateList(List<SecretCardData> list) {
        if (this.page == 1) {
            showState(0);
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
    }

    /**
     * State 0 shows the list, 1 the empty-data view and 2 the network-error view; any other value
     * changes nothing.
     */
    private void showState(int state) {
        if (state == 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            emptyIcon.setImageResource(R.drawable.icon_empty_data);
            emptyText.setText(AppUtils.getString(R.string.empty_data));
        } else if (state == 2) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            emptyIcon.setImageResource(R.drawable.icon_empty_net);
            emptyText.setText(AppUtils.getString(R.string.fail_to_net));
        }
    }

    private void showSortPopup() {
        if (sortPopup == null) {
            // The listener passes the chosen sort straight to setSortByLevel, which reloads the
            // list.
            sortPopup = new CloseFriendSortDialog(this, sortByLevel, new CloseFriendSortDialog.SortListener() {
                @Override
                public void onSortChanged(boolean isLevelSort) {
                    setSortByLevel(isLevelSort);
                }
            });
        }
        sortPopup.show();
    }

    /**
     * Resetting page to 1 routes the reply through replaceData, so cards sorted the old way are
     * dropped rather than mixed with the new order.
     */
    public void setSortByLevel(boolean sortByLevel) {
        this.sortByLevel = sortByLevel;
        // Reload from the first page
        page = 1;
        getData(false);
    }
    /**
     * initView must run first because it assigns recyclerView and refreshLayout, which are used
     * below.
     */
    void init() {
        initView();
        adapter = new CardAdapter(this, dataList, this);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first card gets 30dp of space above it and every other card 20dp.
                if (parent.getChildPosition(view) == 0){
                    outRect.top = DensityUtils.dpToPx(30.0F);
                }else{
                    outRect.top = DensityUtils.dpToPx(20.0F);
                }
            }
        });

        SmartRefreshHelper.setup(refreshLayout);

    }
    void initView() {
        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        toolBarTitle = findViewById(R.id.toolbar_title);
        toolbarIvBack = findViewById(R.id.tool_bar_left_icon);
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarTitle.setVisibility(View.VISIBLE);
        toolBarTitle.setTextColor(ContextCompat.getColor(this, R.color.black_light_333333));
        toolBarTitle.setText(getString(R.string.secret_space));
        toolIvIcon = findViewById(R.id.tool_bar_right_icon);
        toolIvIcon.setVisibility(View.VISIBLE);
        toolIvIcon.setImageResource(R.drawable.icon_filter);
        toolIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from ClickGuard with 500L drops this click, so the sort dialog is
                // not opened for it.
                if (ClickGuard.INSTANCE.guard(500L)) {
                    return;
                }
                showSortPopup();
            }
        });

        // Initialize Empty State Views
        emptyLayout = findViewById(R.id.empty_layout);
        emptyIcon = findViewById(R.id.empty_icon);
        emptyText = findViewById(R.id.empty_text);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);

        // Pull-to-refresh always restarts from the first page and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is not changed here; getData asks for page + 1 and advances it only on
                // success.
                getData(true);
            }
        });



        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Default layout params are overridden so each card spans the full width and wraps its
        // height.
        LinearLayoutManager ll = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ll);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        
        // Set initial state
        showState(0);
    }

    @Override
    public boolean isSelected(int position) {
        // No card is ever reported as selected.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, since initView finds every view in it.
        setContentView(R.layout.activity_secret_friend_space);

        init();
    }

    @Override
    public void onEvent(String action, SecretCardData cardData) {
        // Empty actions and null cards are ignored. The action is matched case-insensitively, and
        // any action other than follow or unfollow does nothing.
        if (!TextUtils.isEmpty(action) && cardData != null) {
            if (action.equalsIgnoreCase(ThriftFieldNames.FOLLOW)) {
                followUser(cardData.getData().getUid(), true);
            } else if (action.equalsIgnoreCase(ThriftFieldNames.UNFOLLOW)) {
                followUser(cardData.getData().getUid(), false);
            }
        }
    }

    /**
     * Sends uid to the follow or unfollow endpoint. A failure does nothing, while any success
     * callback reloads the first page so the cards show the change; the result code is not
     * checked.
     */
    private void followUser(String uid, boolean isFollow) {
        Map<String, String> map = AppUtils.getCommonParams();
        map.put(SettingKeys.UID, uid);
        String url = isFollow ? DomainConfig.FOLLOW : DomainConfig.UNFOLLOW;
        url = DomainConfig.prefixApiUrl(url);
        ApiClient.request(url, new RequestParams(map), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable error) {

            }

            @Override
            public void onSuccess(HttpBaseResponse rsp) {
                page = 1;
                getData(false);
            }
        });
    }
}
