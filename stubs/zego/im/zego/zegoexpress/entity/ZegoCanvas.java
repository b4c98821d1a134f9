// Stand-in for im.zego.zegoexpress.entity.ZegoCanvas of the ZEGO Express SDK (not served): the view
// a stream is shown in, kept as it is.
package im.zego.zegoexpress.entity;

import android.view.View;

public class ZegoCanvas {
    public Object view;

    public ZegoCanvas(View view) {
        this.view = view;
    }
}
