// Stand-in for com.tencent.rtmp.ui.TXCloudVideoView of Tencent's LiteAV player (LiteAVSDK_Player
// is not served): the view a player renders into. Nothing is rendered here; it stays as the app
// lays it out.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
