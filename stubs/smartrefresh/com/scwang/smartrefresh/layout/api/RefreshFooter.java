// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter): the view
// shown below the content while it is pulled up and while more is loading.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Shows (true) or stops showing that there is nothing more to load; true when the footer does. */
    boolean setNoMoreData(boolean noMoreData);
}
