/*
 * Shows a paged feed of Dynamic entries in a RecyclerView inside a SmartRefreshLayout, and loads
 * two kinds of entries one after the other. The page and type fields are shared state.
 * Pull-to-refresh resets them to page 1 of type 0, load-more increments page, and loadDynamicList
 * sends both to the list endpoint. handleListData applies each response to the adapter. Once type
 * 0 runs out, it appends a DynamicEmpty marker and starts again at page 1 of type 1. Results from
 * other screens come back through onActivityResult, which updates, removes or inserts rows in
 * place.
 */
package yx.glo.pala.component.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.HttpClient;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import constant.SpKeys;

import yx.glo.pala.component.dynamic.view.PublishMenuDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

import app.density.DensityUtils;

import navigation.RoomNavigator;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.dynamic.adapter.DynamicListAdapter;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.dynamic.DynamicEmpty;
import yx.glo.pala.data.bean.http.dynamic.DynamicListResponse;

public class DynamicListActivity extends BaseActivity implements View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private View publicButton;
    private DynamicListAdapter adapter;
    /**
     * The collection the adapter is built with in initView. It is cleared directly when page 1 of
     * type 0 comes back empty.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * 1-based page within the current type. It is reset to 1 on refresh and again on the switch to
     * type 1.
     */
    private int page = 1;
    /**
     * 0 for the first kind of entries and 1 after the switch in handleListData. Only a refresh
     * sets it back to 0.
     */
    private int type = 0;

    private void loadDynamicList() {
        // Both values are read when the request is built, so callers must set page and type before
        // calling. They are sent as strings in a GET.
        HashMap params = AppUtils.newParams();
        params.put("page", page + "");
        params.put("type", type+"");
        HttpClient.get(ApiUrls.getUrl(ApiUrls.DYNAMIC_LIST), new RequestParams(params), new JSONHttpResponseHandler(DynamicListResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                // Only page 1 of type 0 takes the finishRefresh() branch. Page 1 of type 1 is reached through
                // the automatic switch, so it takes finishLoadMore() like any later page.
                if (type==0&&page==1) {
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                DynamicListResponse dynamicListResponse = (DynamicListResponse) response;
                if (type==0&&page==1) {
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                if (response.getResult() == 1) {
                    handleListData(dynamicListResponse.getData());
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    private void handleListData(DynamicListResponse.DynamicListData data) {
        boolean isEmptyData = false;
        // A last-page flag counts as empty even when the page has items. Example: page 1 of type 0
        // returns 5 items with islast 1. The 5 items replace the rows, no no-more-data state is
        // set, the marker is appended, and page 1 of type 1 is requested.
        if (data == null || data.getIslast()==1 || data.getList() == null || data.getList().size()==0) {
            isEmptyData = true;
        }
        if (isEmptyData) {
            // finishLoadMoreWithNoMoreData() is called only for type 1. For type 0, running out is not the end, because type
            // 1 follows.
            if (type!=0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else {
            // A page with items clears any earlier no-more-data state, so load-more works again
            // after a refresh.
            refreshLayout.resetNoMoreData();
        }
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            ArrayList<Dynamic> dataList = new ArrayList<>(data.getList());
            // Page 1 of type 0 is the only response that replaces rows. Every later page,
            // including page 1 of type 1, is appended below the marker.
            if (page==1&&type==0) {
                adapter.replaceData(dataList);
            }else {
                adapter.addData(dataList);
            }
        } else {
            if (page==1&&type==0) {
                // This empties the collection the adapter was built with and redraws the view, so
                // an empty first page leaves no stale rows.
                list.clear();
                adapter.notifyDataSetChanged();
            }
        }

        // No more entries of the first type: show the empty marker and load type 1
        if (type==0&&isEmptyData) {
            adapter.addData(new DynamicEmpty());
            // type and page change before the call, so the request carries type 1 and its response
            // goes through the append paths.
            type = 1;
            page = 1;
            loadDynamicList();
        }
    }

    private void initView() {
        View backView = findViewById(R.id.top_back);
        TextView title = findViewById(R.id.top_title);
        title.setText(AppUtils.getString(R.string.user_moment));
        backView.setOnClickListener(this);
        publicButton = findViewById(R.id.public_btn);
        publicButton.setVisibility(View.VISIBLE);
        publicButton.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override

            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Layout position is compared with getItemCount() - 1 to find the last row, which
                // is the DynamicEmpty marker or the last type 1 entry.
                int itemposition = parent.getChildLayoutPosition(view);
                // The last row gets 100dp of bottom space only while isEnableLoadMore() is true. Every other case
                // sets the bottom to 0 explicitly.
                if (refreshLayout.isEnableLoadMore() && itemposition == DynamicListActivity.this.adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp(100.0F);
                } else {
                    outRect.bottom = 0;
                }
            }
        });

        adapter = new DynamicListAdapter(this, list, DynamicListAdapter.DynamicSourceType.SweetList, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.dynamic_list_item_gift_parent) {
                    // 1 is passed for a tap on the gift area and 2 for a tap on the message area.
                    // The row is cast to Dynamic and sent with its adapter position.
                    RoomNavigator.openDynamicAction(1, (Dynamic) adapter.getItem(position),position);
                }else if (view.getId() == R.id.dynamic_list_item_msg_parent) {
                    RoomNavigator.openDynamicAction(2, (Dynamic) adapter.getItem(position),position);
                }
            }
        });

        refreshLayout = findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 of type 0, so its response replaces all rows,
                // including any marker and type 1 entries.
                page = 1;
                type = 0;
                loadDynamicList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current type, so after the switch it fetches pages 2, 3 and
                // so on of type 1.
                page = page +1;
                loadDynamicList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or one without an Intent changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 103) {
            //动态详情返回的动态列表信息
            int type = data.getIntExtra("type", 0);
            // The local type read above comes from the extra and hides the paging field of the
            // same name. 0 copies like, gift and comment counts into the existing row, 1 removes
            // the row, and 2 removes every row with the same uid.
            int position = data.getIntExtra("position", 0);
            Dynamic dynamic = (Dynamic) data.getSerializableExtra(SpKeys.DYNAMIC_EXTRA);
            if (dynamic ==null) {
                return;
            }

            if (type==0) {
                // The row at the returned position is updated in place, and only that row is
                // redrawn.
                Dynamic dynamicOld = (Dynamic) adapter.getItem(position);
                if (dynamicOld!=null) {
                    //返回点赞状态更新
                    dynamicOld.setZanflg(dynamic.getZanflg());
                    dynamicOld.setZannum(dynamic.getZannum());

                    dynamicOld.setGiftnum(dynamic.getGiftnum());
                    dynamicOld.setCommentnum(dynamic.getCommentnum());
                    adapter.notifyItemChanged(position);
                }

            } else if (type == 1) {
                //删除
                adapter.remove(position);
            } else if (type == 2) {
                boolean changed = false;
                List<MultiItemEntity> entityList = adapter.getData();
                // The loop runs backwards so that removing an entry does not shift the indices
                // still to be visited. The instanceof check skips the DynamicEmpty marker.
                for (int i=entityList.size()-1;i>=0;i--) {
                    MultiItemEntity entity = entityList.get(i);
                    if (entity instanceof Dynamic) {
                        Dynamic item = (Dynamic) entity;
                        if (dynamic.getUid().equals(item.getUid())) {
                            entityList.remove(i);
                            changed = true;
                        }
                    }
                }
                if (changed) {
                    // One full redraw is done after all removals, and only if at least one row was
                    // removed.
                    adapter.notifyDataSetChanged();
                }

            }
            return;
        }
        if (requestCode == 101) {
            Dynamic dynamic = (Dynamic) data.getSerializableExtra(SpKeys.DYNAMIC_EXTRA);
            if (dynamic != null) {
                if (adapter != null) {
                    // A Dynamic returned with request code 101 is inserted at the top of the list.
                    adapter.addData(0, dynamic);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.public_btn:
                //发布动态
                PublishMenuDialog publishDialog = new PublishMenuDialog(this);
                publishDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_child_dynamic_list_page);
        initView();
        // setup runs after initView because refreshLayout is only assigned there.
        SmartRefreshHelper.setup(refreshLayout);
    }
}
