/*
 * A horizontal RecyclerView that snaps one page at a time and keeps a MagicIndicator tab strip in
 * step with those pages. bind registers a scroll listener. When scrolling settles, it reads the
 * snapped page and asks the PageScrollListener whether the tab must change and which tab index the
 * page maps to. It then updates the indicator and reports the page. setCurrentPosition scrolls
 * programmatically and moves the indicator directly. A PageScrollListener must be set before a
 * bound view settles or is scrolled with an indicator attached, because both paths call it.
 */
package yx.glo.pala.widget.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

import com.mt.sdk.core.utils.common.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftPageRecyclerView extends RecyclerView {
    private PageScrollListener pageScrollListener;
    private PagerSnapHelper snapHelper ;
    /**
     * currentPosition is the page found when scrolling last settled. targetPosition is the page
     * that the next settle is compared against.
     */
    private int currentPosition, targetPosition;
    private int screenWidth;
    /**
     * Null until bind; setCurrentPosition skips the indicator while it is null.
     */
    private MagicIndicator magicIndicator;

    private void updateScreenWidth(){
        screenWidth = ScreenUtils.INSTANCE.getScreenWidth();
    }


    public void bind(MagicIndicator indicator){
        magicIndicator = indicator;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Passes the raw scroll state on so the indicator can run its own scroll-state
                // handling.
                indicator.onPageScrollStateChanged(newState);
                // once scrolling stops, take the snapped page as the current one
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // The snap helper's view is the page that the PagerSnapHelper snaps to; its
                    // adapter position becomes the current page.
                    currentPosition = getLayoutManager().getPosition(snapHelper.findSnapView(recyclerView.getLayoutManager()));
                    // For example, targetPosition 2 settling at 5: the listener decides whether
                    // page 5 belongs to a different tab.
                    if(pageScrollListener.isNeedScrollTab(targetPosition,currentPosition)){
                        Logger.log("测试礼物面板新","onScrollStateChanged-isNeedScrollTab-true");
                        Logger.log("测试礼物面板新","onScrollStateChanged-conversionTabPosition:"+ pageScrollListener.convertTabPosition(currentPosition));
                        indicator.onPageSelected(pageScrollListener.convertTabPosition(currentPosition));
                        // Selecting and then scrolling with offset 0 places the indicator fully on
                        // the mapped tab.
                        indicator.onPageScrolled(pageScrollListener.convertTabPosition(currentPosition),0f,0);
                    }
                    if(pageScrollListener != null){
                        pageScrollListener.onPageSelected(currentPosition);
                    }
                    // Records the settled page so the next settle is compared from here.
                    targetPosition = currentPosition;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


        });
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The parameter shadows the field, which is not assigned here; getCurrentPosition changes only
     * after a scroll settles in the bind listener.
     */
    public void setCurrentPosition(int currentPosition,boolean isSmooth) {
        if(isSmooth){
            smoothScrollToPosition(currentPosition);
        }else{
            scrollToPosition(currentPosition);
        }
        if(magicIndicator != null){
            magicIndicator.onPageSelected(pageScrollListener.convertTabPosition(currentPosition));
            magicIndicator.onPageScrolled(pageScrollListener.convertTabPosition(currentPosition),0f,0);
        }
        // Sets the baseline for the next settle, so a settle on this same page makes the listener
        // compare this page with itself.
        targetPosition = currentPosition;
    }

    public interface PageScrollListener{
        boolean isNeedScrollTab(int targetPosition, int currentPosition);

        // maps a page position to the matching tab index
        int convertTabPosition(int position);

        void onPageSelected(int position);
    }


    public void setPageScrollListener(PageScrollListener pageScrollListener) {
        this.pageScrollListener = pageScrollListener;
    }

    public GiftPageRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public GiftPageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GiftPageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A horizontal LinearLayoutManager plus the attached PagerSnapHelper gives the
        // one-page-per-swipe behaviour that the bind listener relies on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        updateScreenWidth();
    }


    int positionOffsetPixels;
    float positionOffset;
}
