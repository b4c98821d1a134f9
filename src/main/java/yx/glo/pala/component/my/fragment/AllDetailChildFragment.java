/*
 * Lists paginated account record entries in a pull-to-refresh RecyclerView, fetching pages from
 * one of two endpoints chosen by the type argument. onViewCreated wires the views, reads the type
 * and starts the first automatic refresh through dispatchLazyLoad. Refresh resets page to 1 and
 * load-more increments it; both call requestRecords, whose callbacks close the refresh or
 * load-more state and pass results to displayRecords. The shared page counter is rolled back when
 * a later page fails, and the nested adapter formats each row differently for the cash type.
 */
package yx.glo.pala.component.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

import agora.GlobalHolder;

import app.base.fragment.BaseLazyFragment;

import app.jump.JumpHelper;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;

import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.customview.view.scrollview.SmoothLinearLayoutManager;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.http.RecordDetailsResponse;

public class AllDetailChildFragment extends BaseLazyFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    /**
     * Page number of the most recent request; 1 means the list is replaced, larger values append.
     */
    private int page = 1;
    private RecordAdapter adapter;
    private RecyclerView recyclerView = null;
    /**
     * Weakly held activity used for the layout manager, text colors and the search jump.
     */
    private WeakReference<Activity> activityRef;
    private List<RecordDetailsResponse.RecordDetails> records = new ArrayList<>();
    private String type;
    private String url;
    /**
     * Set after any response, success or failure, so dispatchLazyLoad stops starting the automatic
     * refresh once a first request has finished.
     */
    private boolean loaded;

    private void displayRecords(List<RecordDetailsResponse.RecordDetails> records) {
        // A null page is treated as empty, which also marks no more data below.
        if (records == null) {
            records = new ArrayList<>();
        }
        // 现金明细或没有数据时不再加载更多
        if ("cash".equals(type) || records.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
        }
        // Page 1 replaces the list, as after pull-to-refresh; pages 2 and up append below the rows
        // already shown.
        if (page == 1) {
            adapter.replaceData(records);
        } else {
            adapter.addData(records);
        }
    }

    private void requestRecords() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The page number goes out as a string alongside type; the endpoint path was picked in
        // onViewCreated.
        params.put("page", "" + page);
        params.put("type", type);
        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(params), new JSONHttpResponseHandler(RecordDetailsResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                loaded = true;
                AppUtils.showToast(GlobalHolder.getContext().getString(R.string.fail_to_net));
                // Page 1 failures close the refresh; later pages close load-more and step page
                // back, so if page goes from 2 to 3 and fails, the next load-more asks for 3
                // again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    --page;
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse data) {
                loaded = true;
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                RecordDetailsResponse response = (RecordDetailsResponse) data;
                // A result other than 1 shows the server message and, like a network failure,
                // undoes the page increment; page 1 is never decreased.
                if (data.getResult() == 1) {
                    displayRecords(response.getData());
                } else {
                    AppUtils.showToast(data.getMsg());
                    if (page > 1) {
                        --page;
                    }
                }
            }
        });
    }

    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page.
                page = 1;
                requestRecords();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is incremented before the request; requestRecords rolls it back if that
                // page fails.
                ++page;
                requestRecords();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothLinearLayoutManager(activityRef.get()));
        // The adapter starts on the records field, which stays empty until data arrives.
        adapter = new RecordAdapter(records);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Type goes into the fragment arguments; "cash" selects the cash record path, anything else
     * the general record path.
     */
    public static AllDetailChildFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AllDetailChildFragment fragment = new AllDetailChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dispatchLazyLoad() {
        // Auto-refresh runs only while the view is marked visible and ready and before any
        // response has set loaded.
        if (isVisible && isLoaded && !loaded) {
            SmartRefreshHelper.autoRefresh(refreshLayout);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_base, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The weak reference must exist before initViews, which reads it for the layout manager.
        activityRef = new WeakReference<Activity>(getActivity());
        initViews(view);
        isVisible = true;
        // The view is ready: the first page may load (nothing else marks it).
        isLoaded = true;
        Bundle bundle = getArguments();
        // Without arguments, type and url stay null and no first load is started.
        if (bundle != null) {
            type = bundle.getString("type");
            if ("cash".equals(type)) {
                url = DomainConfig.cashRecordPath;
            } else {
                url = DomainConfig.recordDetailPath;
            }
            dispatchLazyLoad();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_top_search) {//去搜索
            JumpHelper.jumpByKey(new WeakReference<>(activityRef.get()), "search", "");
        }
    }

    /**
     * Row adapter that reads the enclosing fragment's type, so cash rows and other rows build the
     * value text differently.
     */
    private class RecordAdapter extends BaseQuickAdapter<RecordDetailsResponse.RecordDetails, AllDetailHolder> {

        RecordAdapter(@Nullable List<RecordDetailsResponse.RecordDetails> data) {
            super(R.layout.all_detail_item_layout, data);
        }

        @Override
        protected void convert(AllDetailHolder helper, RecordDetailsResponse.RecordDetails item) {
            StringBuilder bean = new StringBuilder();
            // 现金明细：日期加一行金额
            if ("cash".equals(type)) {
                helper.msgView.setVisibility(View.GONE);
                helper.recordTimeView.setVisibility(View.GONE);
                helper.cashView.setVisibility(View.VISIBLE);
                helper.cashView.setText(item.getYmd());
                // Cash value shows bean alone when gold is 0 (so both 0 gives "0" plus the bean
                // label), gold alone when bean is 0, and otherwise both.
                if (item.getGold() == 0) {
                    bean.append(item.getBean()).append(AppUtils.getString(R.string.app_bean));
                } else if (item.getBean() == 0) {
                    bean.append(item.getGold()).append(AppUtils.getString(R.string.app_gold));
                } else {
                    // A negative gold keeps its own minus sign as separator: bean 5 and gold -3
                    // give 5, the bean label, -3, the gold label; a positive gold gets an explicit
                    // plus.
                    if (item.getGold() < 0) {
                        bean.append(item.getBean()).append(AppUtils.getString(R.string.app_bean))
                                .append(item.getGold()).append(AppUtils.getString(R.string.app_gold));
                    } else {
                        bean.append(item.getBean()).append(AppUtils.getString(R.string.app_bean)).append("+").append(item.getGold()).append(AppUtils.getString(R.string.app_gold));
                    }
                }
            } else {  // 其他明细：描述、时间和带符号的数额
                helper.msgView.setVisibility(View.VISIBLE);
                helper.recordTimeView.setVisibility(View.VISIBLE);
                helper.cashView.setVisibility(View.GONE);
                helper.msgView.setText(item.getMsg());
                helper.recordTimeView.setText(item.getTimeline());
                int coin = item.getCoin();
                TextView valueView = helper.getView(R.id.all_detail_item_value);
                // A positive coin gets a plus sign and one color, and a negative coin keeps its
                // minus sign and gets the other color; zero appends no number and sets no color.
                if (coin != 0) {
                    if (coin > 0) {
                        bean.append("+");
                        valueView.setTextColor(activityRef.get().getResources().getColor(R.color.color_f7c46c));
                    } else {
                        valueView.setTextColor(activityRef.get().getResources().getColor(R.color.black_light_333333));
                    }
                    bean.append(item.getCoin());
                }
                // Coin types 1, 2 and 3 append the coin, bean or gold label; any other type
                // appends none.
                if (item.getCoin_type() == 1) {
                    bean.append(AppUtils.getString(R.string.app_coin));
                } else if (item.getCoin_type() == 2) {
                    bean.append(AppUtils.getString(R.string.app_bean));
                } else if (item.getCoin_type() == 3) {
                    bean.append(AppUtils.getString(R.string.app_gold));
                }
            }
            // Non-empty content from the server replaces the computed value text for both row
            // kinds.
            if (!TextUtils.isEmpty(item.getContent())) {
                helper.valueView.setText(item.getContent());
                return;
            }
            helper.valueView.setText(bean.toString());

        }
    }

    /**
     * Holds the row's four text views, looked up once when the holder is created.
     */
    public static class AllDetailHolder extends BaseViewHolder {

        TextView msgView;
        TextView recordTimeView;
        TextView cashView;
        TextView valueView;

        public AllDetailHolder(View rootView) {
            super(rootView);
            msgView = rootView.findViewById(R.id.all_detail_item_msg);
            recordTimeView = rootView.findViewById(R.id.all_detail_item_record_time);
            cashView = rootView.findViewById(R.id.all_detail_item_cash);
            valueView = rootView.findViewById(R.id.all_detail_item_value);
        }
    }
}
