/*
 * Shows gift messages one at a time as a horizontally animated banner, taking the queued entry
 * with the highest getReduceCoin_person first. addItem turns an incoming message into one queued
 * entry per marquee content, keeps the queue sorted, and starts playback only when the layout is
 * hidden. Each entry then runs a chain: showNext binds it and slides the text in, a 3000 ms pause
 * is posted, scrollTask slides the text out, and that animation's end calls showNext again. When
 * the queue is empty, clearMarquee hides the layout and resets the jump target.
 */
package com.common.other.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.common.other.view.MediumTextView;

import app.urlconfig.DomainConfig;

import app.jump.JumpHelper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import app.density.DensityUtils;

import app.util.DeviceUtils;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils2;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.data.bean.live.MarqueeMessage;

@Deprecated
public class MarqueeSendGiftLayout extends FrameLayout {

    /**
     * Queue of pending entries, kept in descending getReduceCoin_person order by addSorted;
     * showNext takes entries from the front through getHead.
     */
    private final LinkedList<MarqueeMessage> messages = new LinkedList<>();

    private LinearLayout textLayout;
    private ImageView iconView;
    private MediumTextView textView;
    private ImageView giftImageView;
    /**
     * marqueeAnimator brings the text in and scrollAnimator takes it out; both move textLayout's
     * translationX and are rebuilt for each entry.
     */
    private ValueAnimator marqueeAnimator, scrollAnimator;
    /**
     * textWidth is the measured text width plus 10 px; screenWidth is read once at construction
     * and sets every travel distance.
     */
    private int textWidth, screenWidth;
    private Context context;
    /**
     * Milliseconds per pixel of travel, recomputed for each entry, so longer text gets a smaller
     * unit and moves faster.
     */
    private long durationUnit;
    /**
     * uriType and uriParam are the jump target used by toJump; clearMarquee resets all three to
     * empty strings.
     */
    private String roomid,uriType,uriParam;
    private View scrollView;

    public MarqueeSendGiftLayout(Context context) {
        this(context, null);
    }

    public MarqueeSendGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeSendGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        screenWidth = (int) ScreenUtils2.screenWidth;
        // Inflated with attachToRoot true, so v is this layout and the lookups below search its
        // new children.
        View v = LayoutInflater.from(context).inflate(R.layout.room_marquee_send_gift_layout, this, true);
        scrollView = v.findViewById(R.id.room_marquee_send_gift_text_scroll);
        textLayout = (LinearLayout) v.findViewById(R.id.room_marquee_send_gift_text_layout);
        // The text row is forced to screen width, so the translation distances below are measured
        // against the full screen.
        textLayout.getLayoutParams().width = (int) ScreenUtils2.screenWidth;
        iconView = (ImageView) v.findViewById(R.id.room_marquee_send_gift_icon);
        textView = (MediumTextView) v.findViewById(R.id.room_marquee_send_gift_text);
        giftImageView = (ImageView) v.findViewById(R.id.room_marquee_send_gift_img);
    }

    private void clearMessages() {
        if (!messages.isEmpty()) {
            messages.clear();
        }
    }
    private void fadeIn(){
        // Fades the whole layout from transparent to opaque over 500 ms; only addItem calls this,
        // when playback restarts from a hidden state.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this,"alpha",0,1);
        scaleAnimator.setDuration(500);
        scaleAnimator.start();
    }
    private void addSorted(MarqueeMessage messageInfo) {
        // Collections.sort is stable, so entries with equal priority keep their arrival order, and
        // the full re-sort also moves any entry that addItemToHead placed first.
        messages.add(messageInfo);
        Collections.sort(messages, priorityComparator);
    }

    private void showNext() {//显示一个通知

        // Removes the entry from the queue; an empty queue or an entry without content ends
        // playback and hides the layout.
        MarqueeMessage head = getHead();
        if (head == null || head.getContent()==null) {
            clearMarquee();
            return;
        }
        setRoomid(head.getRoomid());
        uriType = head.getContent().getUri_type();
        uriParam = head.getContent().getUri_param();
        // Failures in the background and image steps, such as parseColor rejecting a malformed
        // stroke color, are caught here so the text below is still bound and animated.
        try{
            GradientDrawable background = (GradientDrawable) AppUtils.createGradientBackground(head.getContent().getStart_bg(), head.getContent().getEnd_bg());
            if (!TextUtils.isEmpty(head.getContent().getStroke_color())) {//边框
                background.setStroke(ScreenAdapter.widthPx(1), Color.parseColor(head.getContent().getStroke_color()));
            }
            scrollView.setBackground(background);

            // The image and the icon are keyed on two separate content fields, so each one shows
            // or clears independently.
            if (head.getContent().getGift_id() != null && !"".equals(head.getContent().getGift_id())) {
                ImageLoader.loadDefault(context,giftImageView, DomainConfig.getGiftImageUrl(head.getContent().getGift_id()));
            } else {
                giftImageView.setImageDrawable(null);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        textView.setText(Html.fromHtml(head.getContent().getText()));//文本
        // Width is measured on the plain text left after the HTML markup is parsed, using the
        // view's current paint.
        float width = textView.getPaint().measureText(textView.getText().toString());
        if (!TextUtils.isEmpty(head.getContent().getGiftid())) {//礼物
            iconView.setVisibility(VISIBLE);
            ImageLoader.loadWithContext(iconView, DomainConfig.getGiftImageUrl(head.getContent().getGiftid()), R.color.transparent);
        } else {
            iconView.setVisibility(GONE);
        }

        // Example at a density where 45 dp is 135 px, with screenWidth 1080 and a measured width
        // of 490: textWidth is 500, and durationUnit = 14000 / |−500 − 945| = 14000 / 1445 = 9 by
        // integer division; once the divisor passes 14000 the unit becomes 0 and both animations
        // finish at once.
        textWidth = (int) (10f + width);
        durationUnit = 14000 / Math.abs(-textWidth - (screenWidth - DensityUtils.dpToPx(45)));
        // In RTL the starting point is mirrored to the left side; both directions end at 10 dp.
        if(DeviceUtils.isRtl()){
            marqueeAnimator = ObjectAnimator.ofFloat(textLayout, "translationX",
                    -screenWidth+ DensityUtils.dpToPx(45), DensityUtils.dpToPx(10));
        }else{
            marqueeAnimator = ObjectAnimator.ofFloat(textLayout, "translationX",
                    screenWidth- DensityUtils.dpToPx(45), DensityUtils.dpToPx(10));
        }
        marqueeAnimator.setInterpolator(new LinearInterpolator());//设置动画的差值器，变化率都是固定的
        // Duration is the per-pixel unit times a fixed distance of the screen width less 30 dp;
        // with the numbers above, 9 × |15 − 1005| = 8910 ms.
        marqueeAnimator.setDuration(durationUnit * Math.abs(DensityUtils.dpToPx(5) - (screenWidth - DensityUtils.dpToPx(25))));//设置动画的播放时间
        marqueeAnimator.addListener(new AnimatorListenerAdapter() {//添加监听器
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Holds the text still for 3000 ms before it scrolls out.
                textLayout.postDelayed(scrollTask,3000);//停留时间
            }
        });
        marqueeAnimator.start();

    }

    public void addItem(MarqueeMessage messageInfo) {//增加一个消息

        // Each content item becomes its own queued entry holding only that content, so one
        // incoming message can produce several banners.
        synchronized (messages) {
            for (MarqueeMessage.MarqueeContent m : messageInfo.getMarquees()) {
                MarqueeMessage msg = new MarqueeMessage();
                msg.setContent(m);
                addSorted(msg);
            }
        }

        // Playback starts only from a hidden state; while the layout is visible, the running chain
        // reaches new entries through scrollTask's call to showNext.
        if (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE) {//跑马灯不可见的,处理
            fadeIn();
            setVisibility(View.VISIBLE);
            showNext();
        }
    }

    /**
     * Puts the message first without sorting it or starting playback; the next addSorted re-sorts
     * the queue and may move it back.
     */
    public void addItemToHead(MarqueeMessage messageInfo) {//增加一个消息
        synchronized (messages) {
            messages.offerFirst(messageInfo);
        }
    }

    public void clearMarquee() {
        if (marqueeAnimator != null) {
            // Cancelling runs the end listener above, which posts scrollTask; the removeCallbacks
            // below drops that post.
            marqueeAnimator.cancel();//取消动画
            marqueeAnimator.removeAllListeners();//移除监听器
        }
        if (scrollAnimator != null) {
            // Listeners are removed before the cancel here, so the end listener cannot call
            // showNext on a cleared queue.
            scrollAnimator.removeAllListeners();//移除监听器
            scrollAnimator.cancel();//取消动画
        }
        clearMessages();
        setVisibility(View.INVISIBLE);
        textLayout.removeCallbacks(scrollTask);
        this.roomid = "";
        this.uriType = "";
        this.uriParam = "";
    }

    /**
     * Removes and returns the first entry, or null when the queue is empty; calling it outside
     * showNext drops that entry from playback.
     */
    public MarqueeMessage getHead() {
        return messages.pollFirst();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to this layout, so child views never receive touch
        // events.
        return true;//拦截
    }

    /**
     * Puts higher getReduceCoin_person first; equal values compare as 0, so stable sorting keeps
     * their order.
     */
    private Comparator priorityComparator = new Comparator<MarqueeMessage>() {
        @Override
        public int compare(MarqueeMessage gd1, MarqueeMessage gd2) {//排序接口
            if (gd1.getContent().getReduceCoin_person() > gd2.getContent().getReduceCoin_person()) {
                return -1;
            } else if (gd1.getContent().getReduceCoin_person() < gd2.getContent().getReduceCoin_person()) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // LTR moves the text from 10 dp to −textWidth, just past the left edge; RTL moves it
            // to screenWidth + textWidth.
            if (DeviceUtils.isRtl()) {//RTL
                scrollAnimator = ObjectAnimator.ofFloat(textLayout, "translationX",
                        DensityUtils.dpToPx(10), screenWidth + textWidth);
            } else {//LTR
                scrollAnimator = ObjectAnimator.ofFloat(textLayout, "translationX",
                        DensityUtils.dpToPx(10), -textWidth);
            }
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Ends this entry's cycle and starts the next one, or hides the layout when
                    // the queue is empty.
                    showNext();
                }
            });
            // The duration follows the scroll-off distance, at the same per-pixel rate.
            scrollAnimator.setDuration(durationUnit * (DeviceUtils.isRtl()
                    ? Math.abs(screenWidth + textWidth - DensityUtils.dpToPx(10))
                    : Math.abs(-textWidth - DensityUtils.dpToPx(5))));//设置动画的播放时间
            scrollAnimator.start();
        }
    };
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setRoomid(String zhubo) {
        this.roomid = zhubo;
    }

    public String getRoomid() {
        return roomid;
    }
    public void toJump(){
        // Jumps only when both type and parameter are non-empty, so nothing happens before an
        // entry is shown or after clearMarquee.
        if(!TextUtils.isEmpty(uriParam)&&!TextUtils.isEmpty(uriType)){
            JumpHelper.jumpByKey(new WeakReference<Context>(context),uriType,uriParam);
        }

    }
}
