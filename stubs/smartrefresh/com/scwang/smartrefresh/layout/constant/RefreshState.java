// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.RefreshState), which
// no served repository has: the states a SmartRefreshLayout passes through while pulled, refreshing
// and loading more.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false, false),
    PullDownToRefresh(true, false, false),
    PullUpToLoad(false, true, false),
    ReleaseToRefresh(true, false, false),
    ReleaseToLoad(false, true, false),
    Refreshing(true, false, true),
    Loading(false, true, true),
    RefreshFinish(true, false, false),
    LoadFinish(false, true, false);

    public final boolean isHeader;
    public final boolean isFooter;
    /** Refreshing or loading: the listener's work is under way. */
    public final boolean isOpening;

    RefreshState(boolean header, boolean footer, boolean opening) {
        isHeader = header;
        isFooter = footer;
        isOpening = opening;
    }
}
