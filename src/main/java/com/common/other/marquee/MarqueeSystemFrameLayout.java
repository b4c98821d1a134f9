/*
 * Shows system messages one at a time in queue order as a banner that slides in from the right,
 * scrolls over-long text, and then slides out to the left. addItem appends and calls showMarquee,
 * which does nothing while showing is set, so a running display reaches new entries only when
 * slideOut finishes. Each display is a chain of animation end callbacks: slide-in, text scroll,
 * slide-out, then showMarquee again, and an empty queue ends in clearMarquee. Every callback
 * compares its captured cycle with the current one, so the end callbacks triggered by
 * clearMarquee's cancels do nothing.
 */
package com.common.other.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import gift.AnimatorUtils;

import java.util.Deque;
import java.util.LinkedList;

import app.density.DensityUtils;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.ScreenUtils2;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.live.MarqueeMessage;

@Deprecated
public class MarqueeSystemFrameLayout extends FrameLayout {

    /**
     * First-in, first-out queue: addItem appends at the tail, addItemToHead inserts at the front,
     * and bindNextMessage takes from the front.
     */
    private final Deque<MarqueeMessage> messages = new LinkedList<>();

    private LinearLayout textLayout;
    private TextView textView;
    /**
     * inAnimator and outAnimator move textLayout within the banner, while slideInAnimator and
     * slideOutAnimator move the whole layout; clearMarquee cancels all four.
     */
    private ObjectAnimator inAnimator, outAnimator;
    private int textWidth, screenWidth;
    private Context context;
    private View scrollParent;
    private ObjectAnimator slideInAnimator, slideOutAnimator;

    /**
     * Advanced by clearMarquee; animation callbacks from an earlier cycle see a different value and stop.
     */
    private int cycle;

    /**
     * Set while an entry is bound or animating, which stops showMarquee from starting a second
     * display; slideOut's end and clearMarquee clear it.
     */
    private boolean showing;

    public MarqueeSystemFrameLayout(Context context) {
        this(context, null);
    }

    public MarqueeSystemFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeSystemFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        screenWidth = (int) ScreenUtils2.screenWidth;
        View v = LayoutInflater.from(context).inflate(R.layout.room_marquee_system_layout, this, true);
        scrollParent = v.findViewById(R.id.room_marquee_system_parent);
        textLayout = (LinearLayout) v.findViewById(R.id.room_marquee_system_text_layout);
        // The text row is forced to screen width, so long text can be shifted left by a negative
        // translation in startScroll.
        textLayout.getLayoutParams().width = (int) ScreenUtils2.screenWidth;
        textView = (TextView) v.findViewById(R.id.room_marquee_system_text);
    }

    private void clearMessages() {
        if (!messages.isEmpty()) {
            messages.clear();
        }
    }

    private void slideOut() {
        // Moves the whole layout from its resting place to one screen width to the left,
        // accelerating, over 1000 ms.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, -screenWidth);
        slideOutAnimator = slideAnimator;
        final int current = cycle;
        Animator animator = slideAnimator.setDuration(1000);
        slideAnimator.setInterpolator(new AccelerateInterpolator(1.6f));
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (current != cycle) {
                    return;
                }
                // Clearing showing first lets showMarquee bind the next entry instead of returning
                // at once.
                showing = false;
                showMarquee();
            }
        });
        animator.start();
    }

    private boolean bindNextMessage() {
        MarqueeMessage head = getHead();
        if (head != null) {
            scrollParent.setBackground(AppUtils.createGradientBackground(head.getContent().getStart_bg(), head.getContent().getEnd_bg()));

            textView.setText(Html.fromHtml(head.getContent().getText()));//文本
            textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
            // Resets the left shift left over from the previous entry's scroll.
            textLayout.setTranslationX(0f);
            return true;
        }
        // Empty queue: clearMarquee hides the layout and resets showing, so the next addItem
        // starts a fresh display.
        clearMarquee();
        return false;
    }

    private void showMarquee() {
        Logger2.getInstance().debug("showMarquee:" + showing);
        if (!showing) {
            showing = true;
            if (!bindNextMessage()) {
                return;
            }
            setVisibility(View.VISIBLE);
            // Slides the whole layout in from one screen width to the right until it reaches 0,
            // decelerating, over 1000 ms.
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(this, "translationX", screenWidth, 0);
            slideInAnimator = slideAnimator;
            final int current = cycle;
            Animator animator = slideAnimator.setDuration(1000);
            slideAnimator.setInterpolator(new DecelerateInterpolator(1.3f));
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (current != cycle) {
                        return;
                    }
                    startScroll();
                }
            });
            animator.start();
        }
    }

    private void startScroll() {
        int width;
        // Text that fits in the screen width minus 60 dp stays still; longer text is shifted left
        // just far enough to show its end. Example: screenWidth 1080, 60 dp = 180 px, textWidth
        // 1200 gives width = 900 − 1200 = −300, a 300 px scroll over 4000 ms.
        if (textWidth <= screenWidth - DensityUtils.dpToPx(60)) {
            width = 0;
        } else {
            width = screenWidth - DensityUtils.dpToPx(60) - textWidth;
        }
        // A 0-to-0 animation that holds the text still for 500 ms; it is passed to
        // AnimatorUtils.sequential ahead of the scroll.
        inAnimator = ObjectAnimator.ofFloat(textLayout, "translationX", 0f, 0f);
        inAnimator.setInterpolator(new LinearInterpolator());
        inAnimator.setDuration(500);
        outAnimator = ObjectAnimator.ofFloat(textLayout, "translationX", 0f, width);
        outAnimator.setInterpolator(new LinearInterpolator());//设置动画的差值器，变化率都是固定的
        outAnimator.setDuration(4000);//设置动画的播放时间
        final int current = cycle;
        // Only the scroll's end leads to slideOut, so a short entry still waits the full 4000 ms
        // even though width is 0.
        outAnimator.addListener(new AnimatorListenerAdapter() {//添加监听器
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (current != cycle) {
                    return;
                }
                slideOut();
            }
        });
        AnimatorUtils.sequential(inAnimator, outAnimator).start();

    }

    public void addItem(MarqueeMessage messageInfo) {//增加一个消息
        Logger2.getInstance().debug("addItem:" + messageInfo);
        synchronized (messages) {
            messages.add(messageInfo);
        }
        showMarquee();

    }

    /**
     * Puts the message first without starting a display; the next bindNextMessage picks it up.
     */
    public void addItemToHead(MarqueeMessage messageInfo) {//增加一个消息
        synchronized (messages) {
            messages.offerFirst(messageInfo);
        }
    }

    public void clearMarquee() {
        // Bumping cycle before the cancels makes the end callbacks they trigger return without
        // starting further steps.
        cycle++;
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
        if (inAnimator != null) {
            inAnimator.cancel();//取消动画
        }
        if (outAnimator != null) {
            outAnimator.cancel();//取消动画
        }
        clearMessages();
        setVisibility(View.INVISIBLE);
        showing = false;
    }

    public MarqueeMessage getHead() {
        return messages.pollFirst();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to this layout, so child views never receive touch
        // events.
        return true;//拦截
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
