/*
 * ImageView that plays a looping frame animation from resIds on a Handler. Each run of
 * FireRunnable shows the current frame, advances the index, and reposts itself after 150 ms while
 * isRunning holds. Detaching from the window removes pending posts but keeps isRunning, so
 * attaching again resumes the loop. Hiding the view stops the loop, and showing it resets to the
 * first frame. setResIds needs a non-empty array before startRun.
 */
package yx.glo.pala.component.vlive.ui.dialogs;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadFireImage extends ImageView {
    private int[] resIds;
    private int frameDelay = 150;
    protected boolean isRunning = false;
    /**
     * A no-argument Handler uses the looper of the thread that builds the view, so frames are
     * posted to that thread.
     */
    private Handler handler = new Handler();
    private FireRunnable fireRunnable = new FireRunnable();
    private int frameIndex = 0;

    public HeadFireImage(Context context) {
        this(context, null);
    }

    public HeadFireImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a loop that was running when the view was detached. Removing first keeps a
        // single frame chain pending.
        if (isRunning) {
            handler.removeCallbacks(fireRunnable);
            handler.post(fireRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(fireRunnable);
        super.onDetachedFromWindow();
    }

    public void setResIds(int[] resIds) {
        this.resIds = resIds;
    }

    public HeadFireImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            stopRun();
        } else if (visibility == VISIBLE) {
            frameIndex = 0;
        }
    }

    public void startRun(FireCallback callback) {
        if (!isRunning) {
            isRunning = true;
            // Clears any leftover post before starting, so only one frame chain runs.
            handler.removeCallbacks(fireRunnable);
            handler.post(fireRunnable);
        }
    }

    public void stopRun() {
        if (isRunning) {
            handler.removeCallbacks(fireRunnable);
            isRunning = false;
        }
    }

    public interface FireCallback {

    }

    private class FireRunnable implements Runnable {
        public void run() {
            setImageResource(resIds[frameIndex]);
            // Wraps around the array. With 3 frames the index goes 0, 1, 2, 0, and so on.
            frameIndex = (frameIndex + 1) % resIds.length;
            // After stopRun the loop ends here, and the last frame shown stays on screen.
            if (isRunning)
                handler.postDelayed(fireRunnable, frameDelay);
        }
    }

}
