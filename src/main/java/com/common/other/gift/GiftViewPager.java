/*
 * Lays out a gift panel as an outer pager of tabs, each tab holding an inner pager whose pages are
 * four-column grids of at most eight gifts, with the last tab reserved for backpack gifts and an
 * empty state. setupPages must run first to build the tabs and store the callback; setGifts then
 * fills one tab and rebuilds its inner pages, adapters and page listener. Selection is shared
 * across every tab through currentAdapter and selectedPosition, so picking a gift anywhere clears
 * the previous one. Tab changes and inner-page changes both drive the shared PagePointNew
 * indicator, whose dot count comes from pageCounts.
 */
package com.common.other.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.Logger2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.other.view.PagePointNew;
import com.common.other.viewpager.SmoothViewPager;

import dk.GiftPanelCallback;

import ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yx.glo.pala.R;
import yx.glo.pala.common.gift.view.GiftItemAdapter;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.http.BackpackGetResponse;

public class GiftViewPager extends ViewPager {
    private Context context;
    private int currentPage;
    public GiftPanelCallback callback;
    /**
     * Adapter holding the selected gift; together with selectedPosition it lets a click on any tab
     * clear the previous selection.
     */
    private BaseQuickAdapter currentAdapter;
    private int selectedPosition = 0;//当前被点击的礼物

    public ViewPager backpackPager;//背包礼物
    private View emptyView;//空

    /**
     * Flat list of every live grid adapter, kept in step with pageAdapters so that stale adapters
     * are dropped when a tab is refilled.
     */
    private List<GiftItemAdapter> adapters = new ArrayList<>();
    private Map<Integer, List<GiftItemAdapter>> pageAdapters = new HashMap<>();
    /**
     * One inner-page listener per inner pager, so refilling a tab replaces its listener instead of
     * stacking another.
     */
    private Map<ViewPager, OnPageChangeListener> pageListeners = new HashMap<>();

    public List<View> pageViews;//礼物面板
    /**
     * Number of inner pages per tab, seeded with 0 for each tab in setupPages and updated by
     * setGifts; its size also bounds setSelectTab.
     */
    private ArrayMap<Integer,Integer> pageCounts = new ArrayMap<>();//用来存放各个页数
    private PagePointNew pagePoint;
    /**
     * Stays 0 when getPageCount returns 0, since the loop then never reaches the backpack branch.
     */
    private int backpackIndex = 0;

    public GiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setupPages(GiftPanelCallback callback){
        this.callback = callback;
        pagePoint = callback.getPagePoint();

        // Every tab but the last becomes a SmoothViewPager; the last is the inflated backpack
        // layout. With a count of 3, tabs 0 and 1 are gift pagers and tab 2 is the backpack.
        int mPageCount = callback.getPageCount();
        pageViews = new ArrayList<>(mPageCount);

        for (int i = 0; i < mPageCount; i++) {
            if(i < mPageCount-1) {
                SmoothViewPager mRecView = new SmoothViewPager(context);
                mRecView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pageViews.add(mRecView);
            }else {
                backpackIndex = i;
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_backpack,null,false);
                backpackPager = view.findViewById(R.id.dialog_gift_backpack_pager);
                emptyView = view.findViewById(R.id.dialog_gift_backpack_empty);
                // Panel type 0 wires the empty-state button to the callback; any other type hides
                // the empty view here, and setGifts never shows it.
                if (callback.getPanelType()==0) {
                    view.findViewById(R.id.dialog_gift_backpack_empty_btn).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GiftViewPager.this.callback.onEmptyButtonClick();
                        }
                    });
                }else {
                    emptyView.setVisibility(GONE);
                }

                pageViews.add(view);
            }
            pageCounts.put(i,0);
        }

        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(pageViews);
        setAdapter(mPagerAdapter);
        // Switching tabs updates the indicator, then asks the callback to reset its selection to 0
        // and report the new tab.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
                if(GiftViewPager.this.callback!=null){
                    GiftViewPager.this.callback.resetSelection(0);
                    GiftViewPager.this.callback.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    // Reports the starting tab; setSelectTab is not called for it, since it returns early when the
    // tab equals currentPage.
    callback.onPageSelected(currentPage);

    }

    public void refreshAdapters() {
        for (GiftItemAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getBackpackPosition(){
        return backpackIndex;
    }

    public int getmCurrentPage(){
        return currentPage;
    }

    /**
     * The backpack tab is not itself a ViewPager, so its inner pager is returned instead of
     * casting the tab view.
     */
    public ViewPager getPager(int position){
        if(position == backpackIndex){
            return backpackPager;
        }
        return (ViewPager) pageViews.get(position);
    }

    /**
     * Searches only the backpack page that its adapter reports as current; gifts on other backpack
     * pages are left untouched. Every item there is cast to BackpackGet, so the backpack list must
     * hold only that type.
     */
    public void updateBackpack(int giftid,int num) {
        Logger2.getInstance().log("测试礼物面板","updateBackpack");
        ViewPagerAdapter pagerAdapter = (ViewPagerAdapter) backpackPager.getAdapter();
        if(pagerAdapter != null) {
            ConstraintLayout view = (ConstraintLayout) pagerAdapter.getCurrentView();
            if(view != null){
                RecyclerView recyclerView = view.findViewById(R.id.gift_rec);
                if(recyclerView != null){
                    GiftItemAdapter adapter = (GiftItemAdapter) recyclerView.getAdapter();
                    if(adapter != null){
                        List<Gift> dataList = adapter.getData();
                        for (int i = 0; i < dataList.size(); i++) {
                            BackpackGetResponse.BackpackGet gift = (BackpackGetResponse.BackpackGet) dataList.get(i);
                            if(gift.getId()==giftid){
                                gift.setNum(num);
                                // Refreshes just the matched row, and the loop stops at the first
                                // gift with that id.
                                adapter.refreshItemSilently(i);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }

    public void setGifts(int position, List<Gift> list){
        setGifts(position, list, null);
    }

    //礼物面板点击tab页码高亮
    public void setSelectTab(int position){
        // Ignores the tab already shown and any position past the tabs registered in pageCounts.
        if(position==currentPage || pageCounts.size()<=position){
            return;
        }
        currentPage = position;
        // The dots are rebuilt from the stored page count of the new tab, then the dot for that
        // tab's current inner page is highlighted.
        pagePoint.init(pageCounts.get(position));

        pagePoint.setSelected(getPager(position).getCurrentItem());
        if(position == backpackIndex){
            callback.onBackpackSelected();
        }
    }

    //设置二级页面礼物
    public void setGifts(int position, List<Gift> list, String next) {

        // Does nothing before setupPages has built the tabs.
        if(pageViews==null){
            return;
        }
        boolean isBackpack = false;
        View view = pageViews.get(position);
        // A tab that is not a ViewPager can only be the backpack layout; its pager is shown when
        // the list has gifts, otherwise the empty view appears for panel type 0.
        if (!(view instanceof ViewPager)) {//没有二级页面为背包礼物
            isBackpack = true;
            if(list!=null && list.size()>0){
                backpackPager.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
            }else {
                backpackPager.setVisibility(GONE);
                if(callback.getPanelType()==0) {
                    emptyView.setVisibility(VISIBLE);
                }
            }
        }
        int mPageNum = 0;
        ViewPager mNextPager = getPager(position);
        int selectpage = 0;
        if(mNextPager != null) {
            // Ceiling division into pages of eight: 17 gifts give (17 + 7) / 8 = 3 pages of 8, 8
            // and 1; an empty or null list gives 0 pages.
            mPageNum = (list==null? 0 : list.size() + 8 - 1) / 8;
            // Replaces this tab's adapter list and removes the old adapters from the flat list, so
            // refreshAdapters skips discarded grids.
            List<GiftItemAdapter> oldAdapters = pageAdapters.put(position, new ArrayList<GiftItemAdapter>());
            if (oldAdapters != null) {
                adapters.removeAll(oldAdapters);
            }
            ArrayList<View> mPageViews = new ArrayList<>();
            Map<Integer, List<Gift>> map = new HashMap<>();
            for (int key = 0; key < mPageNum; key++) {
                View mRecView = LayoutInflater.from(context).inflate(R.layout.gift_view, null, false);
                RecyclerView gift_rec = mRecView.findViewById(R.id.gift_rec);
                RippleView rippleView = mRecView.findViewById(R.id.gift_ripple);
                // Four columns with eight gifts per page gives two rows per page.
                GridLayoutManager glm = new GridLayoutManager(context, 4);
                gift_rec.setLayoutManager(glm);
                List<Gift> sound = new ArrayList<>();
                // The last page stops at the list end; with 17 gifts, page 2 covers only index 16.
                int end = Math.min((key * 8) + 8, list.size());
                for (int i = (key * 8); i < end; i++) {
                    // On the backpack tab, a gift whose id matches next is marked selected and its
                    // page becomes the one to open; with several matches the last one wins.
                    if(isBackpack && !TextUtils.isEmpty(next) && (""+list.get(i).getGiftid()).equals(next)) {
                        selectpage = key;
                        if(!list.get(i).isSel()) {
                            list.get(i).setSel(true);
                        }
                    }
                    sound.add(list.get(i));
                }

                GiftItemAdapter adapter = new GiftItemAdapter(sound,rippleView,callback.getPanelType());
                // The first page of tab 0 or 1 becomes the selection holder, and its first gift is
                // reported as selected and previewed; key is 0 here, so sound.get(key) is the
                // first gift.
                if ((position == 0 || position == 1)&&key==0){
                    this.currentAdapter = adapter;
                    selectedPosition = 0;
                    callback.onGiftSelected(sound.get(key));
                    callback.updateGiftPreview(sound.get(key));
                }
                // Keeps the shared selection in step when the adapter itself reports a selection.
                adapter.setOnItemSelectListener(new GiftItemAdapter.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, BaseQuickAdapter adapter) {
                        selectedPosition = position;
                        currentAdapter = adapter;
                    }
                });
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //通知父容器我点击了
                        if (callback!=null){
                            callback.onGiftClick((Gift)adapter.getItem(position));
                        }
                        // A second click on the selected gift turns on combo and reports it; a
                        // click on any other gift moves the selection.
                        if ((Gift) adapter.getItem(position)!=null && ((Gift) adapter.getItem(position)).isSel()) {
                            ((Gift) adapter.getItem(position)).setCombo(true);
                            adapter.notifyItemChanged(position);
                            if (callback!=null){
                                callback.onComboClick((Gift)adapter.getItem(position));
                            }
                        }else {
                            //通知上一个取消选中
                            if (currentAdapter!=null){
                                // Clears the previous selection, which may sit in a grid on
                                // another page or tab.
                                if (currentAdapter.getItem(selectedPosition)!=null) {
                                    ((Gift) currentAdapter.getItem(selectedPosition)).setSel(false);
                                    ((Gift) currentAdapter.getItem(selectedPosition)).setCombo(false);
                                }
                                currentAdapter.notifyItemChanged(selectedPosition);
                            }

                            if ((Gift) adapter.getItem(position)!=null) {
                                currentAdapter = adapter;
                                selectedPosition = position;
                                ((Gift) adapter.getItem(position)).setSel(true);
                                ((Gift) adapter.getItem(position)).setCombo(false);
                                //通知父容器选择了
                                callback.onGiftSelected((Gift)adapter.getItem(position));
                                callback.updateGiftPreview((Gift)adapter.getItem(position));
                            }

                            adapter.notifyItemChanged(position);
                        }
                    }
                });
                // Each grid adapter is registered in both the flat list and this tab's list.
                gift_rec.setAdapter(adapter);
                // refreshAdapters notifies every adapter of the pages currently set.
                adapters.add(adapter);
                pageAdapters.get(position).add(adapter);

                mPageViews.add(mRecView);
                map.put(key, sound);
            }
            // Keeps every inner page alive, so the grids and their selection state are not rebuilt
            // while swiping.
            mNextPager.setOffscreenPageLimit(mPageNum);
            // The tag maps each inner page index to its gift sublist.
            mNextPager.setTag(map);

            ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(mPageViews);
            mNextPager.setAdapter(mPagerAdapter);
            // Removes the listener added by an earlier fill of this pager before adding the new
            // one.
            OnPageChangeListener oldListener = pageListeners.remove(mNextPager);
            if (oldListener != null) {
                mNextPager.removeOnPageChangeListener(oldListener);
            }
            OnPageChangeListener pageListener = new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pagePoint.setSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            mNextPager.addOnPageChangeListener(pageListener);
            pageListeners.put(mNextPager, pageListener);
            // Stored so setSelectTab can size the indicator when the user returns to this tab.
            pageCounts.put(position,mPageNum);
            Log.d("测试礼物","mPageNums："+mPageNum);
            // Page 0 is already shown after setAdapter, so only a later matched page needs
            // switching to.
            if(selectpage>0) {
                mNextPager.setCurrentItem(selectpage);
            }
        }

        //初始化指示点
        if (currentPage==position){
            // Only the visible tab redraws the indicator; other tabs rely on pageCounts when they
            // are selected.
            pagePoint.init(mPageNum);
            Log.d("测试礼物","mPagePointNew.init："+mPageNum);
            if (selectpage>0) {
                pagePoint.setSelected(selectpage);
            }
        }

    }
}
