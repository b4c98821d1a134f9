/*
 * Contract for notice views: fill, show, cancel; driven by NoticeViewManager.
 */
package yx.glo.pala.utils.notice;

import android.content.Context;

public interface NoticeView {
    boolean setContent(TopNotify notify, Context context);

    void showOnDecorView();

    void cancel();
}
