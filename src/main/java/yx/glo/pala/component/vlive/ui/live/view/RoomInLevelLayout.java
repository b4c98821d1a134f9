/*
 * Inflates a welcome-bubble layout into this LinearLayout and keeps references to its bubble
 * frame, parent row, three text views and image. Every constructor ends in initViews, so the child
 * lookups are done however the view is created. A Runnable hides the whole view by setting it
 * GONE. removeRunnable drops any pending post of that Runnable from this view's message queue.
 */
package yx.glo.pala.component.vlive.ui.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yx.glo.pala.R;

/**
 * 欢迎语气泡布局
 */
public class RoomInLevelLayout extends LinearLayout {
    private Context parentContext;
    private FrameLayout bubbleLayout;
    private LinearLayout parentLayout;
    private TextView contentText;
    private TextView nicknameText;
    private TextView royalMsgText;
    private ImageView manaImage;
    private int hideDelay = 3000; // 隐藏延迟，3秒

    /**
     * Each of the four constructors passes straight to initViews after the matching super call, so
     * the child fields are set whether the view is built in code or inflated from XML.
     */
    public RoomInLevelLayout(Context context) {
        super(context);
        initViews(context);
    }

    public RoomInLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RoomInLevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoomInLevelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        this.parentContext = context;
        // attachToRoot is true, so the returned view is this layout itself and the findViewById
        // calls below search the children just added to it.
        View view = LayoutInflater.from(this.parentContext).inflate(R.layout.roomin_level_layout, this, true);
        bubbleLayout = view.findViewById(R.id.wel_warp_bubble);
        parentLayout = view.findViewById(R.id.room_in_level_parent);
        contentText = view.findViewById(R.id.room_in_level_text);
        nicknameText = view.findViewById(R.id.room_in_level_nickname);
        royalMsgText = view.findViewById(R.id.room_in_level_royal_msg);
        manaImage = view.findViewById(R.id.honor_live_mana);
    }

    // 定时隐藏控件的 Runnable
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // GONE rather than INVISIBLE, so the hidden bubble also gives up its layout space.
            setVisibility(View.GONE);
        }
    };

    public void removeRunnable() {
        // Removes only queued posts of this exact hideRunnable instance, and does nothing if none
        // are pending.
        removeCallbacks(hideRunnable);
    }
}
