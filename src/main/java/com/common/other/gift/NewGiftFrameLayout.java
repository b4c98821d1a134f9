/*
 * Drives one gift banner through three animations that share state: slideIn brings a new banner
 * in, pulseNum fades the count on every gift, and dismiss lifts the banner out. Before feeding a
 * gift, callers use canSetNextData to check that no animation is running, and isSameFrame to
 * decide whether the gift adds to the visible banner or starts a new one. Each animation cancels
 * the pending 2000 ms hide, and the slide-in or pulse restarts it when it ends. When the timer
 * fires, dismiss runs and tells the listener. The child views are created only in onFinishInflate,
 * so this frame must be inflated from XML before setGiftModel is called.
 */
package com.common.other.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;

import gift.AnimatorUtils;
import gift.GiftModel;

import yx.glo.pala.R;

/**
 * Shows a received gift with sender, icon and running count; slides in and hides itself after a delay.
 */
public class NewGiftFrameLayout extends FrameLayout {
    private ImageView appFaceView;
    private ImageView giftIconView;
    private TextView fromNicknameView;
    private TextView contentView;
    private TextView numView;

    /**
     * Running total for the current banner; setGiftModel resets it to 0 when a new banner starts.
     */
    private int totalNum;

    private GiftModel giftModel;

    /**
     * Each of these three flags is true only while its animator runs; canSetNextData needs all
     * three false.
     */
    private boolean slideInRunning;
    private boolean exitRunning;
    private boolean fadeRunning;
    private GiftFrameListener frameListener;

    /**
     * Set when the slide-in starts and cleared only when the exit ends, so isSameFrame can still
     * match while the banner is sliding away.
     */
    private boolean showing;
    private Context context;

    public NewGiftFrameLayout(Context context) {
        this(context, null);
    }

    public NewGiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initViews() {
        // The root is inflated without being attached so it gets layout params from this frame,
        // then addView attaches it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_item_gift_new, this, false);
        appFaceView = (ImageView) rootView.findViewById(R.id.gift_appface);
        giftIconView = (ImageView) rootView.findViewById(R.id.gift_icon);
        fromNicknameView = (TextView) rootView.findViewById(R.id.gift_from_nickname);
        contentView = (TextView) rootView.findViewById(R.id.gift_content);
        numView = (TextView) rootView.findViewById(R.id.gift_num);
        addView(rootView);

        // The banner stays hidden until the slide-in's start callback makes it visible.
        setVisibility(INVISIBLE);
    }

    /**
     * One shared instance, so removeCallbacks can find and cancel the pending post.
     */
    private final Runnable hideRunnable = () -> dismiss();
    private void scheduleAutoHide() {
        // Removing the old post first keeps at most one hide queued, so every call restarts the
        // full 2000 ms count.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 2000);
    }

    private void pulseNum() {
        // Cancels the hide, so a gift arriving near the end of the countdown keeps the banner on
        // screen.
        removeCallbacks(hideRunnable);
        ObjectAnimator objectAnimator = AnimatorUtils.fadeAlpha(numView, 1.0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fadeRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeRunning = false;
                // While the slide-in is still running, its own end callback starts the timer, so
                // the countdown begins only once the banner is fully in place.
                if (!slideInRunning) {
                    scheduleAutoHide();
                }

                // The listener is told onDismissed at the end of every count pulse, as well as
                // after the exit.
                if (null != frameListener) {
                    frameListener.onDismissed();
                }
            }
        });
        objectAnimator.start();
    }

    private void slideIn() {
        removeCallbacks(hideRunnable);
        // Clears the 100 px upward shift and any alpha left from the last dismiss, so the banner
        // slides in at its resting place.
        setTranslationY(0);
        setAlpha(1.0f);

        // Moves from one full width to the left back to 0 over 400 ms; the overshoot interpolator
        // carries it slightly past 0 before it settles.
        ObjectAnimator translate = AnimatorUtils.translateX(this, -getWidth(), 0.0f, 400, new OvershootInterpolator());
        translate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility is turned on when the animation starts, so the banner never shows at
                // rest before it slides.
                setVisibility(VISIBLE);
                showing = true;
                slideInRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                slideInRunning = false;
                scheduleAutoHide();
            }
        });

        translate.start();
    }

    private void dismiss() {
        removeCallbacks(hideRunnable);
        // Lifts the banner 100 px over 500 ms. It stays there, invisible, until the next slideIn
        // resets the translation.
        ObjectAnimator objectAnimator = AnimatorUtils.translateY(this, 0.0f, -100.0f, 500, 0);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                exitRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
                exitRunning = false;
                setVisibility(INVISIBLE);
                if (null != frameListener) {
                    frameListener.onDismissed();
                }
            }
        });
        objectAnimator.start();
    }

    private void setData(GiftModel giftModel) {
        this.giftModel = giftModel;
        // The count accumulates. A new banner whose first gift has a count of 3 shows " x   3   ";
        // a matching gift of 2 after it shows " x   5   ".
        totalNum += giftModel.getNum();

        ImageLoader.loadCircle(appFaceView, giftModel.getAvatarUrl());

        if (!TextUtils.isEmpty(giftModel.getIconUrl())) {
            ImageLoader.loadDefaultPlaceholder(giftIconView, giftModel.getIconUrl());
        } else {
            // When the model has no icon URL, the icon address is built from its gift id instead.
            ImageLoader.loadDefaultPlaceholder(giftIconView, DomainConfig.getGiftImageUrl(giftModel.getGiftId()));
        }

        fromNicknameView.setText(giftModel.getFromNickname());
        // The format string gets this gift's own count and then its content text, while numView
        // below shows the running total.
        contentView.setText(String.format(AppUtils.getString(R.string.gift_send_content2), giftModel.getNum(), giftModel.getContentText()));
        numView.setText(" x   " + totalNum + "   ");
    }

    public boolean canSetNextData(){
        return !slideInRunning && !exitRunning && !fadeRunning;
    }

    public boolean isSameFrame(GiftModel giftModel){
        // Matches only while a banner is showing and the sender nickname, content key and gift id
        // are all non-null and equal on both models; any null gives false, so that gift starts a
        // new banner.
        return showing && null != giftModel && null != this.giftModel
                && null != giftModel.getFromNickname() && null != this.giftModel.getFromNickname()
                && giftModel.getFromNickname().equals(this.giftModel.getFromNickname())
                && null != giftModel.getContentKey() && null != this.giftModel.getContentKey()
                && giftModel.getContentKey().equals(this.giftModel.getContentKey())
                && null != giftModel.getGiftId() && null != this.giftModel.getGiftId()
                && giftModel.getGiftId().equals(this.giftModel.getGiftId());
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are made here and not in the constructors, so setData and the animations
        // need this to have run first.
        initViews();
    }

    public void setGiftFrameListener(GiftFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public void setGiftModel(GiftModel giftModel, boolean isNewModel1) {
        // A null model is ignored with no animation and no change to the count.
        if (giftModel == null){
            return ;
        }
        if (isNewModel1){
            slideIn() ;
            // The reset comes before setData, so a new banner counts from this gift only.
            totalNum = 0 ;
        }
        pulseNum();
        setData(giftModel);
    }

    public interface GiftFrameListener {
        void onDismissed();
    }
}
