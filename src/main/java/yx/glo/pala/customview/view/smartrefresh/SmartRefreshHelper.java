package yx.glo.pala.customview.view.smartrefresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's common handling of its pull-to-refresh lists.
 */
public class SmartRefreshHelper {

    /** Gives the list the classic header and footer, with pull down to refresh and pull up to load more. */
    public static void setup(SmartRefreshLayout layout) {
        layout.setRefreshHeader(new ClassicsHeader(layout.getContext()));
        layout.setRefreshFooter(new ClassicsFooter(layout.getContext()));
        layout.setEnableRefresh(true);
        layout.setEnableLoadMore(true);
    }

    /** Shows the header and starts a refresh, as if the user had pulled down. */
    public static void autoRefresh(SmartRefreshLayout layout) {
        layout.autoRefresh();
    }

    /**
     * Ends a running refresh or load, allows loading more again and refreshes: the list loads its
     * new data set.
     */
    public static void reset(SmartRefreshLayout layout) {
        layout.finishRefresh();
        layout.finishLoadMore();
        layout.resetNoMoreData();
        layout.autoRefresh();
    }
}
