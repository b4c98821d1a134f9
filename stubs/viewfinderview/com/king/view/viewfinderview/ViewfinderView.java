// Stand-in for ViewfinderView (com.github.jenly1314:viewfinderview, not served by Maven Central):
// the scan frame view that zxing-lite's BarcodeCameraScanActivity finds in its layout. A plain
// view that draws nothing.
package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
