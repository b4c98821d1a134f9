/*
 * Shows a one-line banner title with an optional icon and, when the text is wider than the view,
 * scrolls it as a marquee before telling a ScrollListener it is idle. setData stores a TagBanner
 * and shows its raw title. startScroll then renders the title as HTML and measures it. It either
 * posts playScroll after one second or, when the text fits, posts the idle callback. playScroll
 * slides the text out by its own width and then back in from the container edge, and reports idle
 * when that sequence ends while the view is visible. All delayed work shares one main-thread
 * Handler, which stopScroll clears.
 */
package com.common.other.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import agora.LanguageManager;
import app.util.ImageLoader;

import com.velnovo.component.renteza.view.DimenUtils;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;

public class CustomScollTextView extends FrameLayout implements ScrollableView {
    int index = 0;
    /**
     * Milliseconds the forward pass takes. scrollInterval returns it, and the back-pass duration
     * and the no-scroll idle delay are both derived from it.
     */
    long defaultTime = 3000;

    /**
     * Bound to the main looper so posted runnables touch the views on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    final String TAG = getClass().getSimpleName();
    /**
     * Posted by startScroll when the text fits, so the listener still gets an idle signal after
     * 3000 × 1.4 = 4200 ms without any animation.
     */
    private Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIAutoScoll != null) {
                mIAutoScoll.onScrollIdle(CustomScollTextView.this);
            }
        }
    };

    View mRoot;
    AnimatorSet animatorSet;
    boolean isIning = false;
    Runnable scollRunnable = new Runnable() {
        @Override
        public void run() {
            playScroll();
        }
    };
    ScrollListener mIAutoScoll;
    private Context context;
    private View scrollView;
    private ImageView iconView;
    private TextView textView;

    private ValueAnimator forwardAnimator;
    private ValueAnimator backAnimator;

    private int textWidth;
    private int containerWidth;

    @Override
    public void addScollListener(ScrollListener listener) {
        mIAutoScoll = listener;
    }


    /**
     * Built only once. Later calls reuse this animator with the current text width as distance
     * and the duration it was first given. In RTL it moves right instead of left.
     */
    void buildForwardAnimator() {
        if (forwardAnimator != null) {
            forwardAnimator.setFloatValues(0, LanguageManager.getInstance().isRtl() ? textWidth : -textWidth);
            return;
        }
        if (LanguageManager.getInstance().isRtl()) {
            forwardAnimator = ObjectAnimator.ofFloat(textView, "translationX", 0, textWidth);
        } else {
            forwardAnimator = ObjectAnimator.ofFloat(textView, "translationX", 0, -textWidth);
        }
        forwardAnimator.setInterpolator(new LinearInterpolator());
        forwardAnimator.setDuration(scrollInterval());

    }

    /**
     * Starts the text one container width outside the view (right side in LTR, left side in RTL)
     * and slides it back to 0. The duration is scaled so the speed matches the forward pass: with
     * textWidth 600 px and containerWidth 300 px, 3000 × 300 / 600 = 1500 ms, which is 0.2 px/ms
     * in both directions. It is rebuilt on each call so it picks up the latest widths, and it is
     * only reached when textWidth exceeds containerWidth, so the divisor is positive.
     */
    void buildBackAnimator() {
        if (LanguageManager.getInstance().isRtl()) {
            backAnimator = ObjectAnimator.ofFloat(textView, "translationX", -containerWidth, 0);
        } else {
            backAnimator= ObjectAnimator.ofFloat(textView, "translationX", containerWidth, 0);
        }
        backAnimator.setInterpolator(new LinearInterpolator());
        backAnimator.setDuration((long) (scrollInterval() * containerWidth * 1.0f / textWidth));
    }

    /**
     * Hides the view and cancels the animations and every pending post. index goes back to 0.
     */
    void clearMarquee() {
        index = 0;
        setVisibility(View.INVISIBLE);
        stopScroll();
    }

    public CustomScollTextView(Context context) {
        this(context, null);
    }

    public CustomScollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_auto_scroll_text, this, true);
        scrollView = view.findViewById(R.id.wheel_text_scroll);
        iconView = (ImageView) view.findViewById(R.id.gift_img);
        mRoot = view.findViewById(R.id.root_container);

        textView = (TextView) view.findViewById(R.id.room_marquee_send_gift_text);
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the first layout pass, once the measured width is known. startScroll
                // reads the width again anyway.
                containerWidth = getMeasuredWidth();
            }
        });
    }

    ChatRoomUserInfoResponse.TagBanner mData;

    public long scrollInterval() {
        return defaultTime;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Replaces any running set. The forward animator is reused with its distance updated, while
     * the back animator is recreated, and the two play one after the other.
     */
    void playScroll() {
        if (animatorSet != null) {
            // Listeners are removed first so cancelling the old set fires no cancel or end callbacks.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        if (mIAutoScoll != null) {
            mIAutoScoll.onScrollStart(this);
        }
        buildForwardAnimator();
        buildBackAnimator();
        animatorSet.playSequentially(forwardAnimator, backAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isIning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //必须是显示状态的时候才能处发 idle 事件
                if (getVisibility() == View.VISIBLE) {
                    if (mIAutoScoll != null) {
                        mIAutoScoll.onScrollIdle(CustomScollTextView.this);
                    }
                }


            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isIning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public void reset() {
        if (mHandler != null) {
            mHandler.removeCallbacks(idleRunnable);
        }
        clearMarquee();
    }

    /**
     * Shows the title without HTML parsing and without scrolling. startScroll sets it again as
     * HTML and starts the motion. A null banner leaves the view hidden.
     */
    public void setData(ChatRoomUserInfoResponse.TagBanner mData) {
        clearMarquee();
        this.mData = mData;
        if (mData == null) {
            return;
        } else {
            textView.setText(mData.getTitle());
            setVisibility(VISIBLE);
        }
    }

    public void startScroll() {

        if (mData == null) {
            clearMarquee();
            return;
        }
        // Captured locally so the click handler reports the banner that was shown, even if setData
        // later replaces mData.
        final ChatRoomUserInfoResponse.TagBanner banner = mData;
        // reset hides the view and stops everything, so the view is made visible again right
        // after.
        reset();
        setVisibility(VISIBLE);
        // Returns the text to its resting position, since a cancelled animation can leave it
        // partway through a scroll.
        textView.setTranslationX(0);
        textView.setTranslationY(0);
        textView.setText(Html.fromHtml(mData.getTitle()));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIAutoScoll != null) {
                    mIAutoScoll.onTagBanner(banner);
                }
            }
        });
        // The two trailing spaces, plus the 5 dp added below, leave a gap between the end of the
        // text and its re-entry from the edge.
        float newWith = textView.getPaint().measureText(textView.getText().toString() + "  ");
        if (!TextUtils.isEmpty(mData.getIcon())) {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithFallback(context, iconView, mData.getIcon(), R.drawable.ic_placeholder_bg);
        } else {
            iconView.setVisibility(GONE);
        }
        textWidth = (int) newWith + DimenUtils.dpToPx(context, 5.0f);
        // If the view has not been measured yet this is 0, so any text takes the scrolling branch.
        containerWidth = getMeasuredWidth();
        // Example: text 400 px wide in a 300 px view starts scrolling after 1 s, while text 250 px
        // wide stays still and reports idle after 4200 ms.
        if (textWidth > containerWidth) {
            mHandler.removeCallbacks(scollRunnable);
            mHandler.postDelayed(scollRunnable, 1000);
        } else {
            mHandler.removeCallbacks(idleRunnable);
            mHandler.postDelayed(idleRunnable, (long) (scrollInterval() * 1.4f));
        }
    }

    public void stopScroll() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (forwardAnimator != null) {
            forwardAnimator.cancel();
            forwardAnimator.removeAllListeners();
        }
        if (backAnimator != null) {
            backAnimator.cancel();
            backAnimator.removeAllListeners();
        }
        if (mHandler != null) {
            // Passing null removes every runnable and message on this handler, so both a pending
            // scroll start and a pending idle notice are dropped.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
