package yx.glo.pala.customview.view.smartrefresh;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The pull-to-refresh header of the app's moment lists: the classic header with its arrow and
 * state text.
 */
public class AppRefreshHeader extends ClassicsHeader {

    public AppRefreshHeader(Context context) {
        super(context);
    }
}
