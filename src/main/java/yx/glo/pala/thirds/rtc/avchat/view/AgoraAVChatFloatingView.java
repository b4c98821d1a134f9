/*
 * Renders a draggable floating call window that shows either video (a remote texture plus a local
 * camera view) or an audio-only duration label. Which panels it shows is chosen once, when the
 * view is built, from whether the manager reports a video call. Call events arrive through the
 * listener returned by getAgoraAVChatStateListener, and each event that touches views is posted to
 * the UI thread before the layout changes. Touch handling moves the window through the
 * WindowManager by rewriting its layout params. A touch that ends within 5 pixels of where it
 * started is reported back to the manager as a click.
 */
package yx.glo.pala.thirds.rtc.avchat.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import ck.AsyncExecutor;

import gt.AgoraAVChatStateListener;
import yx.glo.pala.thirds.rtc.avchat.helper.TextureViewFactory;

import app.time.TimeUtils;

import yx.glo.pala.R;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;

public class AgoraAVChatFloatingView extends RelativeLayout {
    private Context context;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private FrameLayout cameraLayout;//小窗口的布局的相机视频盒
    private ViewGroup videoView;
    private TextureView videoTexture;
    private ViewGroup audioLayout;
    private TextView audioTimeView;

    /**
     * Cached status bar height in pixels; 0 means it has not been read yet, so the lookup runs
     * again on each call until it succeeds.
     */
    private int statusBarHeight;

    /**
     * Latest finger position on screen, with the status bar height taken off the Y value.
     */
    private float touchRawX, touchRawY;
    /**
     * Screen position at ACTION_DOWN, adjusted the same way and kept to tell a tap from a drag.
     */
    private float downRawX, downRawY;
    /**
     * Finger position inside this view at ACTION_DOWN; subtracting it keeps the same grab point
     * under the finger while the window is dragged.
     */
    private float touchOffsetX, touchOffsetY;

    public AgoraAVChatFloatingView(Context context) {
        super(context);
        init(context);
    }

    public AgoraAVChatFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AgoraAVChatFloatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化小窗口
     */
    private void init(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.agora_avchat_floating_window, this);
        cameraLayout = findViewById(R.id.agora_avchat_float_window_video_camera_layout);
        videoView = findViewById(R.id.agora_avchat_float_window_video_view);
        audioLayout = findViewById(R.id.agora_avchat_float_window_audio_layout);
        audioTimeView = findViewById(R.id.agora_avchat_float_window_audio_time);
        // The panels are picked once here; if the call type changes later, this view keeps the
        // panels it was built with.
        if (AgoraAVChatManager.getInstance().isVideoCall()) {
            cameraLayout.setVisibility(VISIBLE);
            videoView.setVisibility(VISIBLE);
            audioLayout.setVisibility(GONE);
        } else {
            cameraLayout.setVisibility(GONE);
            videoView.setVisibility(GONE);
            audioLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 通话状态回调
     */
    private AgoraAVChatStateListener stateListener = new AgoraAVChatStateListener() {
        @Override
        public void onStateChanged(int state) {
            // The state value is not used; the manager is only told that something changed.
            AgoraAVChatManager.getInstance().onAVChatStateChanged();
        }

        @Override
        public void onCaptureSnapshot() {
            AsyncExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Null until a remote texture has been attached, in which case no snapshot is
                    // sent.
                    if (videoTexture != null) {
                        // Requests a 480 by 640 pixel bitmap of the current remote frame and hands
                        // it to the manager.
                        AgoraAVChatManager.getInstance().onAvatarReady(videoTexture.getBitmap(480, 640));
                    }
                }
            });
        }

        @Override
        public void onVideoTextureUpdate(final int uid, final int width, final int height, final int degree) {
            AsyncExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the remote view on each update, so videoView holds at most one
                    // child; if the factory returns null, the field becomes null and the old child
                    // stays on screen.
                    videoTexture = TextureViewFactory.getTextureView(uid);
                    if (videoTexture != null) {
                        videoView.removeAllViews();
                        videoView.addView(videoTexture);
                    }
                }
            });
        }

        @Override
        public void onLocalVideoView(final View view) {
            AsyncExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears any earlier local preview so the camera box holds one view; addView
                    // throws if the given view still has another parent.
                    if (cameraLayout.getChildCount() >= 1) {
                        cameraLayout.removeAllViews();
                    }
                    view.setVisibility(VISIBLE);
                    cameraLayout.setVisibility(VISIBLE);
                    cameraLayout.addView(view);
                    view.bringToFront();
                }
            });
        }

        @Override
        public void onTimeUpdated(final long time) {
            // Checked on the calling thread before posting, so ticks that arrive while the call is
            // not active never reach the label.
            if (AgoraAVChatManager.getInstance().isCallActive()) {
                AsyncExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioTimeView.setText(TimeUtils.formatDuration(time));
                    }
                });
            }
        }

        @Override
        public void onRelease() {
            // Runs on the calling thread; for audio calls nothing is cleared and the label keeps
            // its last time.
            if (AgoraAVChatManager.getInstance().isVideoCall()) {
                videoTexture = null;
                cameraLayout.removeAllViews();
            }
        }
    };


    public AgoraAVChatStateListener getAgoraAVChatStateListener() {
        return stateListener;
    }

    /**
     * Assumes the view was added through the WindowManager with WindowManager.LayoutParams;
     * otherwise the cast below fails.
     */
    private void updateViewPosition() {
        //更新浮动窗口位置参数
        layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        // Example: grabbed at (20, 30) inside the view and now at raw (300, 530) with a 60 px
        // status bar, the window moves to x 280, y 440.
        layoutParams.x = (int) (touchRawX - touchOffsetX);
        layoutParams.y = (int) (touchRawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);  //刷新显示
    }

    //获取通知栏高度
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                // Reads the platform's status_bar_height resource id through reflection and
                // converts it to pixels; any failure is printed and leaves the cache at 0, so
                // drags then use raw Y without the offset.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // The status bar is subtracted so Y matches the window coordinates written in
                // updateViewPosition.
                downRawY = event.getRawY() - getStatusBarHeight();
                // Seeding the latest position with the down point means a tap with no MOVE events
                // passes the click test below.
                touchRawX = downRawX;
                touchRawY = downRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                touchRawX = event.getRawX();
                touchRawY = event.getRawY() - getStatusBarHeight();
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // Uses the last MOVE position, not the UP event's own coordinates; a drag that
                // returns to within 5 px of its start also counts as a click.
                if (Math.abs(downRawX - touchRawX) < 5 && Math.abs(downRawY - touchRawY) < 5) {
                    //this is click
                    Handler handler = new Handler(context.getMainLooper());
                    // Posts the click to the main looper so the manager handles it after this
                    // touch event finishes.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AgoraAVChatManager.getInstance().onFloatingWindowClick();
                        }
                    });
                }
                break;
        }
        // Consumes every event so the window receives the whole gesture, including MOVE and UP.
        return true;
    }
}
