/*
 * Shows a paged two-column grid of live rooms with pull-to-refresh and load-more, plus a
 * horizontal country strip and a drop-down country picker. The request is described by
 * getRequestUrl, getRequestParams and getResponseClass, overrides of the base class, and its
 * result arrives in onSuccess or onFailed. onSuccess fills the strip, keeps the picker's country
 * list, hands the rows to showLiveList and then advances the page index. Picking a country stores
 * it in the inherited country field and calls autoRefresh, whose refresh listener calls
 * getData(true). bindViews must run before onFirstVisible, because it sets refreshLayout.
 */
package yx.glo.pala.component.vlive.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sdk.SdkConfig;

import app.urlconfig.DomainConfig;

import app.live.dialog.CountryPopupWindow;

import app.density.DensityUtils;

import app.jump.JumpHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

import app.util.AppUtils;
import app.util.ScreenUtils2;

import yx.glo.pala.R;
import yx.glo.pala.component.gift.adapter.LiveCfgListAdapter;
import yx.glo.pala.component.vlive.activity.LiveCountryActivity;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.http.InitCfgResponse;
import yx.glo.pala.data.bean.http.hall.LiveCfgListResponse;
import yx.glo.pala.data.bean.live.LiveCfgItem;
import yx.glo.pala.data.bean.live.LiveListBean;

public class LiveStreamFragment extends LiveBaseFragment<LiveCfgListResponse> {

    private ImageView noContentImage;
    private TextView noContentText;
    private LinearLayout noContentLayout;
    private int pageStart = 2;
    private RecyclerView streamList = null;
    private LiveCfgListAdapter streamAdapter = null;
    private GridLayoutManager gridLayoutManager = null;
    private String tag = "";
    private String regions = "";
    private RecyclerView areaList;
    private LiveCountrySelTopAdapter topCountryAdapter;
    /**
     * Holds the same list handed to topCountryAdapter; the strip's click handler indexes it by
     * adapter position, so onSuccess replaces both together.
     */
    private List<LiveListBean.CountriesBean> countries = new ArrayList<>();
    private InitCfgResponse.LiveTab liveTab;


    private SmartRefreshLayout refreshLayout;

    private ImageView enterImage;
    /**
     * Half the screen width minus 7.5dp converted to pixels, cast to int so any fraction is
     * dropped.
     */
    private int columnWidth = (int) (ScreenUtils2.screenWidth / 2f - DensityUtils.dpToPx(7.5f));
    private List<LiveListBean.ExtendCountryBean> extendCountries = new ArrayList<>();

    /**
     * Handles one page of results. getPageIndex() still holds the page just requested, because
     * onSuccess advances it only afterwards.
     */
    private void showLiveList(List<LiveCfgItem> list) {
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
        if (list != null && list.size() != 0) {
            showState(0);
            List<LiveCfgItem> list_copy = LiveCfgListAdapter.filterItems(list);
            for (LiveCfgItem cfgItem : list_copy) {
                HallMasterData masterData = cfgItem.getMasterData();
                // For rooms with a positive honor time, stores that time together with the current
                // wall-clock milliseconds at the moment the page arrived.
                if (masterData != null && masterData.getHonor() != null && masterData.getHonor().getTime() > 0) {
                    masterData.setOriginalTime(masterData.getHonor().getTime());
                    masterData.setActualLuckTime(System.currentTimeMillis());
                }
            }
            // Page 1 replaces the adapter's rows, so a refresh drops earlier pages; later pages
            // append.
            if (getPageIndex() == 1) {  //第一页
                streamAdapter.setNewData(list_copy);
            } else {
                streamAdapter.addData(list_copy);
            }
            // Posts the onRecyclerViewReady call on the list's queue 500 ms later.
            streamList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRecyclerViewReady(streamList, streamAdapter);
                }
            }, 500);

        } else {
            // An empty or null page 1 shows the empty state and ends the refresh with
            // no-more-data, which blocks load-more until a later page-1 success calls
            // resetNoMoreData; an empty later page only stops load-more.
            if (getPageIndex() == 1) {
                showState(1);
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    private CountrySelectListener countrySelectListener;

    public interface CountrySelectListener {
        void onCountrySelected(String tag);
    }


    /**
     * Finds every view and wires the listeners; the list, state and refresh methods all use fields
     * set here.
     */
    private void bindViews(View view) {
        // Any value other than the empty string, null included, turns the page background white.
        if (!"".equals(country)) {
            view.findViewById(R.id.live_stream_page_layout).setBackgroundColor(Color.WHITE);
        }
        enterImage = view.findViewById(R.id.live_enter);
        noContentLayout = view.findViewById(R.id.live_stream_no_content);
        noContentImage = view.findViewById(R.id.live_stream_no_content_img);
        noContentText = view.findViewById(R.id.live_stream_no_content_text);
        enterImage.setOnClickListener(n -> {
            Log.e("streamFragment", "onClick: ---------" + extendCountries.size());
            // The picker opens only while the fragment has a context and extendCountries is
            // non-empty; otherwise the click only logs.
            if (getContext() != null) {
                if (extendCountries.size() > 0) {
                    CountryPopupWindow popupWindow = new CountryPopupWindow(getContext(), 2);
                    popupWindow.setCountries(extendCountries);
                    // A LiveCountryActivity host is told the popup is showing; the dismiss
                    // listener below clears that flag.
                    if (activityRef.get() instanceof LiveCountryActivity) {
                        ((LiveCountryActivity) activityRef.get()).setPopIsShow(true);
                    }
                    popupWindow.showAsDropDown(view.findViewById(R.id.top));
                    // A pick stores the value in country, starts a refresh so page 1 is requested
                    // with it, closes the popup and passes the same value to SdkConfig.setToken.
                    popupWindow.setOnCountryPickedListener((position, type, countryValue, countryName) -> {
                        country = countryValue;
                        refreshLayout.autoRefresh();
                        popupWindow.dismiss();
                        SdkConfig.Companion.getInstance().setToken(country);
                    });
                    popupWindow.setOnDismissListener(() -> {
                        if (activityRef.get() instanceof LiveCountryActivity) {
                            ((LiveCountryActivity) activityRef.get()).setPopIsShow(false);
                        }
                    });
                }
            }
        });


        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() { //设置下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override  //设置上拉加载更多
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        streamList = (RecyclerView) view.findViewById(R.id.live_stream_list);
        streamList.setFocusableInTouchMode(false);//recyclerView 不获取焦点
        streamList.requestFocus();

        gridLayoutManager = new GridLayoutManager(activityRef.get(), 2);
        streamList.setLayoutManager(gridLayoutManager);
        streamList.setHasFixedSize(true);
        streamAdapter = new LiveCfgListAdapter(null, 3);
        streamAdapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        streamList.setAdapter(streamAdapter);
        streamAdapter.bindToRecyclerView(streamList);

        areaList = view.findViewById(R.id.live_area_list);
        areaList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topCountryAdapter = new LiveCountrySelTopAdapter();
        areaList.setAdapter(topCountryAdapter);
        // countries.get(position) matches the tapped row because showCountries gives the adapter
        // the same list held in countries.
        topCountryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (countries != null && countries.size() > 0) {
                    country = countries.get(position).getValue();
                    refreshLayout.autoRefresh();
                    SdkConfig.Companion.getInstance().setToken(country);
                }

            }
        });
        // Starts on the empty state until the first page arrives.
        showState(1);
    }

    /**
     * Only items of type 0 open a room; null items and other types are ignored. With a liveTab,
     * the tab id is written on the master data before enterLiveRoom; without one, jumpToLiveRoom
     * gets the literal "7".
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final LiveCfgItem liveItem = streamAdapter.getItem(position);
        if (liveItem != null) {
            if (liveItem.getType() == 0) {
                if (liveTab != null) {
                    liveItem.getMasterData().set_type_tab(liveTab.getId());
                    JumpHelper.enterLiveRoom(new WeakReference<>(activityRef.get()), liveItem.getMasterData(), false);
                } else {
                    JumpHelper.jumpToLiveRoom(new WeakReference<>(activityRef.get()), liveItem.getMasterData(), false, "7");
                }
            }
        }
    }


    public static LiveStreamFragment newInstance() {
        Bundle args = new Bundle();
        LiveStreamFragment liveStreamFragment = new LiveStreamFragment();
        liveStreamFragment.setArguments(args);
        return liveStreamFragment;
    }

    /**
     * 0 shows the list, 1 the empty-list message and 2 the network error; other values change
     * nothing. Only case 2 checks noContentLayout for null.
     */
    private void showState(int result) {
        if (result == 0) {
            streamList.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
        } else if (result == 1) {
            streamList.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
            noContentImage.setImageResource(R.drawable.icon_empty_party);
            noContentText.setText(AppUtils.getString(R.string.live_list_empty));
        } else if (result == 2) {
            if (noContentLayout != null) {
                streamList.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.VISIBLE);
                noContentImage.setImageResource(R.drawable.icon_empty_net);
                noContentText.setText(AppUtils.getString(R.string.network_unavailable));
            }
        }
    }

    /**
     * Replaces the strip's rows, then finds the first entry with selected == 1, passes its tag to
     * the listener and scrolls to it; with the third entry selected, position 2 is scrolled into
     * view. A null list leaves the strip unchanged.
     */
    private void showCountries(List<LiveListBean.CountriesBean> countriesEntities) {
        if (countriesEntities != null) {
            topCountryAdapter.setNewData(countriesEntities);
            for (int i = 0; i < countriesEntities.size(); i++) {
                if (countriesEntities.size() > 0) {
                    if (countriesEntities.get(i).getSelected() == 1) {
                        if (countrySelectListener != null) {
                            countrySelectListener.onCountrySelected(countriesEntities.get(i).getTag());
                        }
                        areaList.scrollToPosition(i);
                        break;
                    }
                }
            }
        }
    }

    @NotNull
    @Override
    public String getRequestUrl() {
        return DomainConfig.prefixApiUrl(DomainConfig.LIVE_CFG_LIST);  //大厅接口
    }

    @NotNull
    @Override
    public RequestParams getRequestParams() {
        // Adds the page index the base class currently holds, so after a successful page 1 the
        // next load-more asks for page 2.
        HashMap<String, String> map = AppUtils.getCommonParams();
        map.put("page", getPageIndex() + "");
        map.put("tag", tag);
        map.put("regions", regions);
        map.put("country", country);
        map.put("live_tabs_version", "v2");
        map.put("v", "1");
        return new RequestParams(map);
    }

    @NotNull
    @Override
    public Class<LiveCfgListResponse> getResponseClass() {
        return LiveCfgListResponse.class;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, which initView passes to bindViews.
        return rootView = inflater.inflate(R.layout.fragment_live_stream_page_layout, container, false);
    }

    @Override
    public void initView() {
        bindViews(rootView);
    }

    @Override
    public void onInvisible() {
        //不可见时
    }

    @Override
    public void onFirstVisible() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onVisible() {
        //可见时
    }

    @Override
    public void onSuccess(LiveCfgListResponse response) {
        // Both branches end the refresh and load-more spinners; page 1 also calls resetNoMoreData
        // so load-more works again after an earlier no-more-data finish.
        if (getPageIndex() == 1) {
            refreshLayout.resetNoMoreData();
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Result 1 with data updates the strip, the picker list and the rows, then advances the
        // page index even if the page was empty; result 23 updates nothing; any other result shows
        // its message as a toast.
        if (response.getResult() == 1) {
            if (response.getData() != null) {
                countries = response.getData().getCountries();
                showCountries(countries);
                extendCountries = response.getData().getExtend_country();
                Log.e("streamFragment", "onClick: ---------" + extendCountries.size());
                showLiveList(response.getData().getList());
                setPageIndex(getPageIndex() + 1);
            }
        } else if (response.getResult() == 23) {

        } else {
            AppUtils.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailed(String errMsg) {
        // Only a failed page 1 switches to the network-error state, and a failed later page keeps
        // the rows already shown. The page index is not advanced, so the next attempt asks for the
        // same page.
        if (getPageIndex() == 1) {
            showState(2);
        }

        if (getPageIndex() == 1) {
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * showCountries reads this each time country data arrives and skips it when null.
     */
    public void setCountrySelectListener(CountrySelectListener countrySelectListener) {
        this.countrySelectListener = countrySelectListener;
    }
}
