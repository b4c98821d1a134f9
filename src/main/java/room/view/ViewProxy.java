package room.view;

import android.view.MotionEvent;

/**
 * Lets the screen that holds a pager of the room decide which touches may turn its pages. By
 * default every touch may.
 */
public interface ViewProxy {

    /**
     * Returns false to keep the pager from taking this touch for paging, so the room's own views
     * get it.
     */
    default boolean canPage(MotionEvent ev) {
        return true;
    }
}
