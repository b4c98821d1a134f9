package com.common.other.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home screen's bottom menu: its tab items side by side in one row.
 */
public class HomeBottomMenuControlLayout extends LinearLayout {

    public HomeBottomMenuControlLayout(Context context) {
        this(context, null);
    }

    public HomeBottomMenuControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
