/*
 * Shows queued room messages one at a time in a banner: each message's HTML text and optional gift
 * image slide up into view, scroll sideways if wider than the visible strip, then slide out before
 * the next message is taken. addItem enqueues and, only while the layout is hidden, fades it in
 * and calls showNextMessage. From then on, each animation's end listener starts or posts the next
 * step: headAnimator, then scrollRunnable or verticalRunnable, then showNextMessage again. When
 * the queue runs dry, clearMarquee cancels everything and hides the layout, which lets the next
 * addItem restart the chain.
 */
package com.velnovo.component.renteza.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnovo.component.renteza.model.RoomMsg;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.resources2.RenteZaPresenter;
import app.util.ImageLoader;

import java.util.Deque;
import java.util.LinkedList;

public class MarqueeHonorLayout extends FrameLayout {

    /**
     * FIFO of pending messages: addItem appends at the back and getHead removes from the front.
     */
    private final Deque<RoomMsg> messageQueue = new LinkedList<>();
    /**
     * Context handed to showNextMessage by verticalRunnable for later cycles; each addItem that
     * restarts the chain replaces it.
     */
    private Context messageContext;
    /**
     * width is the screen width, viewWidth is scrollView's laid-out width, and scrollWidth is how
     * far the text must shift so its end reaches the visible edge.
     */
    private int width, scrollWidth, viewWidth;
    private TextView textView;
    private ImageView giftImage;
    private String currentText;
    private ValueAnimator headAnimator, scrollAnimator, verticalAnimator;
    private Context appContext;
    private View scrollView;
    /**
     * Measured text width plus DimenUtils.dp(30), compared with viewWidth to decide whether to
     * scroll.
     */
    private int textWidth;
    private LinearLayout textLayout;
    private long duration;

    public MarqueeHonorLayout(Context context) {
        this(context, null, 0);
    }

    public MarqueeHonorLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeHonorLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        messageContext = getContext();
        appContext = context;
        width = DimenUtils.screenWidth;
        // attachToRoot is true, so the returned view is this layout and the children are found
        // inside it.
        View view = LayoutInflater.from(context).inflate(LayoutIds.top_msg_layout, MarqueeHonorLayout.this, true);
        scrollView = view.findViewById(ViewIds.wheel_text_scroll);
        textLayout = (LinearLayout) view.findViewById(ViewIds.room_marquee_send_gift_text_layout);
        // Make the text layout as wide as the screen
        textLayout.getLayoutParams().width = DimenUtils.screenWidth;
        giftImage = (ImageView) view.findViewById(ViewIds.gift_img);
        textView = (TextView) view.findViewById(ViewIds.room_marquee_send_gift_text);
        // getWidth is read after layout; until then viewWidth stays 0, so any message shown
        // earlier counts as wider than the strip and scrolls by its whole textWidth.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                viewWidth = scrollView.getWidth();
            }
        });
    }

    private void clearQueue() {
        if (!messageQueue.isEmpty()) {
            messageQueue.clear();
        }
    }

    /**
     * Animates alpha from 0 to 1 over 500 ms; it runs alongside the first message's slide-in.
     */
    private void fadeIn() {
        ObjectAnimator visibility = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        visibility.setDuration(500);
        visibility.start();
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
    }

    /**
     * Takes the next message, fills text and image, measures the text, then starts the slide-in
     * whose end listener picks the next step.
     */
    private void showNextMessage(Context context) {
        RoomMsg message = getHead();
        if (message != null) {
            // The previous cycle left the layout shifted up or down by dp(15) and possibly
            // sideways, so both offsets go back to 0 first.
            textLayout.setTranslationX(0);
            textLayout.setTranslationY(0);
            // Set the message text
            textView.setText(Html.fromHtml(message.getText()));

            // Measure the text width
            float length = textView.getPaint().measureText(textView.getText().toString());

            // Load the image (gift)
            if (!TextUtils.isEmpty(message.getGift())) {
                // The gift image shows only for a non-empty gift string and loads only with a
                // non-null context; otherwise it is removed from layout.
                giftImage.setVisibility(View.VISIBLE);
                // Load the gift image
                if (context != null) {
                    ImageLoader.load(context, giftImage, message.getGift(), DrawableIds.ic_placeholder_bg);
                }
            } else {
                giftImage.setVisibility(View.GONE);
            }

            // For example, text measuring 400 px with dp(30) returning 90 gives textWidth 490.
            int addTxtLeft = (int) (length + DimenUtils.dp(30));
            textWidth = addTxtLeft; // Store the text width
            // Calculate animation duration
            long distance = Math.abs(-textWidth - (width - DimenUtils.dp(45)));
            // Long division: with textWidth 490, width 1080 and dp(45) of 135, distance is 1435
            // and duration is 14000 / 1435 = 9.
            duration = 14000 / distance;
            // Either branch slides the text from dp(15) below its place up to 0.
            if (RenteZaPresenter.Companion.getInstance().isRtl()) {
                // Slide in from below
                headAnimator = ObjectAnimator.ofFloat(textLayout, "translationY", DimenUtils.dp(15), 0f);
            } else {
                // Slide in from below
                headAnimator = ObjectAnimator.ofFloat(textLayout, "translationY", DimenUtils.dp(15), 0f);
            }


            headAnimator.setInterpolator(new LinearInterpolator());
            headAnimator.setDuration(1000);
            // For example, viewWidth 600 and textWidth 900 give scrollWidth 300 and a scroll after
            // 500 ms; textWidth 500 instead leads straight to the exit after 1000 ms.
            headAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // If the text is wider than the visible area, scroll the text
                    if (textWidth > viewWidth) {
                        scrollWidth = textWidth - viewWidth;
                        textLayout.postDelayed(scrollRunnable, 500);
                    } else {
                        // Otherwise, slide the message out and show the next one
                        textLayout.postDelayed(verticalRunnable, 1000);
                    }
                }
            });
            headAnimator.start();
        } else {
            // No more messages to show
            clearMarquee();
        }
    }
    /**
     * Shifts the text by scrollWidth over 2000 ms at constant speed: leftward normally, rightward
     * when the presenter reports RTL. It then waits 1000 ms before the exit.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (RenteZaPresenter.Companion.getInstance().isRtl()){
                // Check if layout direction is RTL
                scrollAnimator = ObjectAnimator.ofFloat(textLayout, "translationX", 0, scrollWidth);
            }else{
                scrollAnimator = ObjectAnimator.ofFloat(textLayout, "translationX", 0, -scrollWidth);

            }
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    textLayout.postDelayed(verticalRunnable, 1000);
                }
            });
            if (scrollWidth == 0) {
                scrollWidth = 1;
            }
            scrollAnimator.setDuration(2000);
            scrollAnimator.start();
        }
    };
    /**
     * Slides the text dp(15) out of view (up normally, down for RTL) over 1000 ms, then loops back
     * to showNextMessage until the queue is empty.
     */
    private Runnable verticalRunnable = new Runnable() {
        @Override
        public void run() {
            if (RenteZaPresenter.Companion.getInstance().isRtl()){
                // Check if layout direction is RTL
                verticalAnimator = ObjectAnimator.ofFloat(textLayout, "translationY", 0, DimenUtils.dp(15));
            }else{
                verticalAnimator = ObjectAnimator.ofFloat(textLayout, "translationY", 0, -DimenUtils.dp(15));

            }
            verticalAnimator.setInterpolator(new LinearInterpolator());
            verticalAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showNextMessage(messageContext);
                }
            });
            verticalAnimator.setDuration(1000);
            verticalAnimator.start();
        }
    };

    /**
     * Add an item to the queue, which will be shown when possible
     * @param content the message to show
     * @param context the context used to load the gift image
     */
    public void addItem(RoomMsg content, Context context) {
        // Adds under the queue's lock, so concurrent addItem calls do not corrupt the list.
        synchronized (messageQueue) {
            messageQueue.add(content);
        }
        // While visible, a chain is expected to be running, and it picks this message up at its
        // next showNextMessage.
        if (getVisibility() == View.INVISIBLE || getVisibility() == GONE) {
            fadeIn();
            setVisibility(VISIBLE);
            messageContext = context;
            showNextMessage(context);
        }
    }

    /**
     * Clear the current animations and messages
     */
    public void clearMarquee() {
        // Cancelling a started animator calls its end listener, so for head and scroll that may
        // post a runnable; the removeCallbacks below must stay after these cancels to drop it.
        if (headAnimator != null) {
            headAnimator.cancel();
            headAnimator.removeAllListeners();
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllListeners();
        }
        if (verticalAnimator != null) {
            // Listeners are removed before cancel here, so the end listener cannot call
            // showNextMessage and restart the chain.
            verticalAnimator.removeAllListeners();
            verticalAnimator.cancel();
        }
        clearQueue();
        // INVISIBLE is one of the states addItem checks before restarting.
        setVisibility(View.INVISIBLE);
        textLayout.removeCallbacks(scrollRunnable);
        textLayout.removeCallbacks(verticalRunnable);
        currentText = "";
    }

    /**
     * Removes and returns the front message, or null when empty, which makes showNextMessage end
     * the chain.
     */
    public RoomMsg getHead() {
        return messageQueue.pollFirst();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept all touches so that child views don't receive them
        return true;
    }
}
