/*
 * Shows a rotating disc at the end edge, centred vertically, and keeps emitting note images that
 * drift along a quadratic Bezier curve while they fade, scale and tilt. Two messages that
 * reschedule themselves drive it: one ticks the disc's rotation every 50 ms, and the other adds a
 * note every 1300 ms. start(true) queues both loops and start(false) clears them. Size changes and
 * window attach restart the loops, and detach stops them. Each note's animator moves it, then
 * removes it after 3000 ms, so two or three notes are on screen at a time.
 */
package com.common.other.musicnote;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ScreenAdapter;
import com.velnovo.component.renteza.view.DimenUtils;
import a5.LivePrepareContract;
import attrs.AttrStyleables;

public class MusicalNoteLayout extends RelativeLayout implements LivePrepareContract.HandlerCallback {
    private int height; //控件的高度
    private int width; //控件的宽度

    /**
     * Only used to pick each note's final tilt angle.
     */
    private Random random = new Random();

    /**
     * Starts at 0 but is incremented before first use, so the first notes come out in index order
     * 1, 2, 0, 1, and so on.
     */
    private int noteIndex; //当前的音符索引
    private int layoutDirection = View.LAYOUT_DIRECTION_LTR;
    private CircleMusicView musicView; //表盘
    private LivePrepareContract handler;

    private List<Drawable> drawables; //音符图片
    private RelativeLayout.LayoutParams noteParams;
    private int noteHalfHeight; //音符的一半高度
    private int noteHalfWidth; //音符的一半宽度

    public MusicalNoteLayout(Context context) {
        this(context, null);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        // The handler calls back into handleMessage on this view, and both animation loops run
        // through it.
        handler = new LivePrepareContract(this);
        int musicViewDefaultSize = ScreenAdapter.widthPx(45.0F);

        // Styleable index 1 is read as the disc size in pixels, falling back to the ScreenAdapter
        // value for 45. Index 0 is read as the disc image, which may be absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.MusicalNoteLayout, 0, 0);
        Drawable imageDrawable;
        try {
            // 1：表盘大小，0：表盘图片
            musicViewDefaultSize = ta.getDimensionPixelOffset(1, musicViewDefaultSize);
            imageDrawable = ta.getDrawable(0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            ta.recycle();
        }

        musicView = new CircleMusicView(getContext());
        if (imageDrawable != null) {
            musicView.setImageDrawable(imageDrawable);
        }
        musicView.setId(R.id.music_view_id);
        // The disc is square, with the attribute size on both sides, and sits at the parent's end
        // edge, centred vertically.
        LayoutParams musicParams = new LayoutParams(musicViewDefaultSize, musicViewDefaultSize);
        musicParams.addRule(CENTER_VERTICAL);
        musicParams.addRule(ALIGN_PARENT_END);
        musicParams.rightMargin = DimenUtils.dpToPx(getContext(), 10f);
        addView(musicView, musicParams);


        Drawable note1Drawable = getResources().getDrawable(R.drawable.icon_rotaing_note1);
        Drawable note2Drawable = getResources().getDrawable(R.drawable.icon_rotaing_note2);

        drawables = new ArrayList<>();
        // Three entries, with note1 at index 0 and note2 at indexes 1 and 2, so note2 appears
        // twice as often.
        for (int i = 0; i < 3; i++) {
            drawables.add(i == 0 ? note1Drawable : note2Drawable);
        }

        // Half sizes come from note1 only and are then used for both images.
        noteHalfHeight = note1Drawable.getIntrinsicHeight() / 2;
        noteHalfWidth = note1Drawable.getIntrinsicWidth() / 2;
        noteParams = new RelativeLayout.LayoutParams(50, 50);
        noteParams.addRule(ALIGN_PARENT_BOTTOM);
        noteParams.addRule(ALIGN_PARENT_END);
        // Lines the note slot up under the middle of the disc, for example with a 90 px disc, a 20
        // px note width and a 30 px end margin: 30 + 45 - 5 = 70.
        noteParams.setMarginEnd(musicParams.getMarginEnd() + musicViewDefaultSize / 2 - noteHalfWidth / 2);
        // The disc's bottom margin is never set here, so this margin is the negative half note
        // height, pushing the slot below the bottom edge.
        noteParams.bottomMargin = musicParams.bottomMargin - noteHalfHeight;
    }

    /**
     * 当布局方向变化时会回调，比如由右向左变化，或者由左向右变化
     *
     * @param layoutDirection 当前布局方向
     */
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // Any value other than RTL, including inherited or undefined values, is stored as LTR.
        this.layoutDirection = layoutDirection == View.LAYOUT_DIRECTION_RTL ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
    }

    private boolean isRtl() {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ROTAE:
                musicView.startRotate(); //每隔50ms转动一点
                handler.sendEmptyMessageDelayed(MSG_ROTAE, rotateCycle);
                break;
            case MSG_ANIMATOR:
                // Wraps noteIndex back to 0 after the last drawable, so the images cycle without
                // going out of range.
                if (++noteIndex >= drawables.size()) { //循环使用音符图片
                    noteIndex = 0;
                }
                addNoteView(noteIndex); //添加下一个音符
                // Rescheduling inside the handler keeps the loop going until start(false) removes
                // the pending message.
                handler.sendEmptyMessageDelayed(MSG_ANIMATOR, peroidCycle);
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w; //控件的宽度
        this.height = h; //控件的高度
        // Restarts both loops with the new size, because createMoveAnimator reads height for its
        // curve.
        start(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On a first attach the size is still 0 and onSizeChanged starts the loops instead, which
        // avoids starting them before the layout has a size.
        if (width > 0 && height > 0) {
            start(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super.onDetachedFromWindow keeps the self-rescheduling messages from
        // running on a detached view.
        start(false);
        super.onDetachedFromWindow();
    }

    private static final int MSG_ROTAE = 0;
    private static final int MSG_ANIMATOR = 1;
    private int peroidCycle = 1300;
    private int rotateCycle = 50;

    public void setImageBitmap(Bitmap bitmap) {
        musicView.setImageBitmap(bitmap);
    }

    public void setImageResource(int drawableId) {
        musicView.setImageResource(drawableId);
    }

    public void setImggeUrl(String imageUrl) {
        ImageLoader.loadCircle(musicView, imageUrl);
    }

    public void start(boolean isStart) {
        // Pending messages are cleared first, so repeated start(true) calls from size changes and
        // attach never run two copies of each loop.
        handler.removeMessages(MSG_ROTAE);
        handler.removeMessages(MSG_ANIMATOR);
        if (isStart) {
            handler.sendEmptyMessage(MSG_ROTAE);
            handler.sendEmptyMessage(MSG_ANIMATOR);
        }
    }

    // 添加一个音符
    private void addNoteView(int imageIndex) {
        ImageView noteView = new ImageView(getContext());
        noteView.setImageDrawable(drawables.get(imageIndex));
        addView(noteView, noteParams);
        Animator fadeAnimator = createNoteAnimator(noteView);
        // The note is removed from the layout when the whole set ends, which is after its longest
        // child (3000 ms), so added views don't pile up.
        fadeAnimator.addListener(new RemoveViewListener(noteView));
        fadeAnimator.start();
    }

    /**
     * 创建一个视图的动画,可能包括中间放大缩小动画与路线飘动动画
     *
     * @param view        想要创建动画的视图
     * @return 动画
     */
    private Animator createNoteAnimator(View view) {
        AnimatorSet scaleAnimator = createFadeAnimator(view);
        //创建一个贝塞尔属性动画
        ValueAnimator moveAnimator = createMoveAnimator(view);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimator, moveAnimator);
        // An interpolator set on an AnimatorSet is passed to all its children, so every part moves
        // at a constant rate.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setTarget(view);
        return animatorSet;
    }

    /**
     * 创建音符的缩放动画
     *
     * @param view 需要创建动画的view
     * @return 缩放动画
     */
    private AnimatorSet createFadeAnimator(View view) {
        // Over 3000 ms the four values give a fade-in during the first third, full opacity in the
        // middle third, and a fade-out in the last third.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", .0f, 1f, 1f, .0f);
        alphaAnim.setDuration(3000);
        //during 1200
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f);
        scaleXAnimator.setDuration(1200);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f);
        scaleYAnimator.setDuration(1200);
        //during 2300
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, random.nextInt(70) - 35f);
        rotateAnimator.setDuration(2300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnim, scaleXAnimator, scaleYAnimator, rotateAnimator);
        return animatorSet;
    }

    /**
     * 创建音符的移动动画
     *
     * @param view 需要创建动画的view
     * @return 移动动画
     */
    private ValueAnimator createMoveAnimator(View view) {
        // Only the control point bends the curve. The path's start and end come from the ofObject
        // arguments below. With height 200 the control point is (70, 150).
        BezierEvaluator bezierEvaluator = new BezierEvaluator(
                new PointF(70, height - height / 4),
                new PointF(50, height - height / 3));
        ValueAnimator valueAnimator;
        // Both branches start at the disc's bottom, near its horizontal centre. LTR ends at half
        // the disc's left coordinate, and RTL ends at the disc's right edge. Both end half a disc
        // height above its top.
        if(isRtl()){
            valueAnimator = ValueAnimator.ofObject(bezierEvaluator,
                    new PointF(musicView.getX() + musicView.getWidth() / 2 - noteHalfHeight / 2, musicView.getBottom()),
                    new PointF(musicView.getRight(), musicView.getTop() - musicView.getHeight() / 2));
        }else {
            valueAnimator = ValueAnimator.ofObject(bezierEvaluator,
                    new PointF(musicView.getX() + musicView.getWidth() / 2 - noteHalfHeight / 2, musicView.getBottom()),
                    new PointF(musicView.getLeft() / 2, musicView.getTop() - musicView.getHeight() / 2));
        }
        valueAnimator.addUpdateListener(new PointUpdateListener(view));
        valueAnimator.setDuration(3000);
        return valueAnimator;
    }

    /**
     * 按曲线上的点更新音符位置
     */
    private class PointUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View view;

        public PointUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // At t = 0.5 the point is 0.25 × start + 0.5 × control + 0.25 × end, per
            // BezierEvaluator.
            PointF point = (PointF) animation.getAnimatedValue();
            // setX and setY place the note's top-left corner at the curve point, overriding the
            // offset that came from its layout params.
            view.setX(point.x);
            view.setY(point.y);
        }
    }

    /**
     * 音符动画结束时移除音符
     */
    private class RemoveViewListener extends AnimatorListenerAdapter {
        private View view;

        public RemoveViewListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(view);
        }
    }

}
