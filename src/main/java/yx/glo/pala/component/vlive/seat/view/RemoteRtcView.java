/*
 * Package-private SurfaceView with only the inflation constructors, so it is created from layouts
 * with attributes, not from a bare Context.
 */
package yx.glo.pala.component.vlive.seat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

class RemoteRtcView extends SurfaceView {
    public RemoteRtcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteRtcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
