package com.common.other.viewpager.headerviewpager;

import android.view.View;

/**
 * Ties a sticky header pager to the scrolling view of its current page.
 */
public class ScrollableHelper {

    /** A page that hands its scrolling view (list, scroll view) to the sticky header. */
    public interface ScrollableProvider {
        View getScrollableView();
    }
}
