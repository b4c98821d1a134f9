package com.common.other.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import gift.AnimatorUtils;

import yx.glo.pala.R;
import yx.glo.pala.common.gift.widget.giftwin.GiftWinModel;

/**
 * Shows one gift win notice at a time: slides in, stays a while, then asks its listener to dismiss it.
 */
public class GiftWinFrameLayout extends FrameLayout {
    private static final long SHOW_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView contentView;

    private int index;
    private DismissListener dismissListener;

    private boolean showing;
    private boolean end = true;

    /**
     * Counts down the time the notice stays; when it runs out the listener hides this frame.
     */
    private final Runnable checkGiftCountRunnable = () -> {
        if (dismissListener != null) {
            dismissListener.dismiss(index);
        }
    };

    public GiftWinFrameLayout(Context context) {
        this(context, null);
    }

    public GiftWinFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain text notice on a solid placeholder background.
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setGravity(Gravity.CENTER);
        contentView.setBackgroundColor(0xCC7B3FF2);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGiftAnimationListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void firstHideLayout() {
        setVisibility(INVISIBLE);
        showing = false;
        end = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isEnd() {
        return end;
    }

    public void setCurrentShowStatus(boolean showing) {
        this.showing = showing;
    }

    public void CurrentEndStatus(boolean end) {
        this.end = end;
    }

    /**
     * Fills the notice; false (nothing to show) when the item is null.
     */
    public boolean setPartGift(GiftWinModel.GiftWinData data) {
        if (data == null) {
            return false;
        }
        contentView.setText(data.getNickname() + " " + data.getGift_name() + " "
                + String.format(getContext().getString(R.string.gift_win_content), data.getWin_coin()));
        return true;
    }

    /**
     * Slides the notice in and starts its countdown; the frame is busy until its end animation finishes.
     */
    public void startAnimation() {
        showing = true;
        end = false;
        setAlpha(1.0f);
        setVisibility(VISIBLE);
        ObjectAnimator translate = AnimatorUtils.translateX(this, -getWidth(), 0.0f, 400, new OvershootInterpolator());
        translate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.removeCallbacks(checkGiftCountRunnable);
                handler.postDelayed(checkGiftCountRunnable, SHOW_TIME);
            }
        });
        translate.start();
    }

    /**
     * Fades the notice out and returns the running animator, so the caller can wait for its end.
     */
    public Animator endAnmation() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, ALPHA, 1.0f, 0.0f);
        fade.setDuration(500);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
            }
        });
        fade.start();
        return fade;
    }

    public void stopCheckGiftCount() {
        handler.removeCallbacks(checkGiftCountRunnable);
    }

    public void clearHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    public void resetGiftLayout() {
        clearHandler();
        firstHideLayout();
    }

    public interface DismissListener {
        void dismiss(int index);
    }
}
