/*
 * Helpers for a vertically scrolling RecyclerView: one tests whether the view is at the end of its
 * content, the other jumps to the last adapter item.
 */
package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtils {

    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int scrollExtent = recyclerView.computeVerticalScrollExtent();
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        int scrollRange = recyclerView.computeVerticalScrollRange();
        // True when the visible window reaches the content's end, e.g. extent 500 plus offset 1500
        // against range 2000.
        return (scrollExtent + scrollOffset) >= scrollRange;
    }

    public static void scrollToBottom(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(recyclerView.getAdapter().getItemCount() - 1, 0);
    }

}
