package com.common.other.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A countdown ring: a filled circle with a track, an arc that runs round as the time passes and
 * the seconds left in the middle. The setters return the view so they can be chained; the
 * countdown starts with {@link #setCountDown(long, CountDownEndListener)}.
 */
public class CircleProgress extends View {

    /** Told once when a countdown has run out. */
    public interface CountDownEndListener {
        void onCountDownEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int[] progressColor = {0xFFFFFFFF};
    private int preProgressColor = 0x66FFFFFF;
    private int circleColor = 0x66000000;
    private int textColor = 0xFFFFFFFF;
    private float progressWidth;
    private float textSize;
    /** Share of the ring already run, 0 to 1. */
    private float progress;
    private long remainingMillis;
    private ValueAnimator animator;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressWidth = dp(2);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The arc's colour, or the colours of a gradient round the ring. */
    public CircleProgress setProgressColor(int[] colors) {
        progressColor = colors;
        invalidate();
        return this;
    }

    /** The colour of the track under the arc. */
    public CircleProgress setPreProgress(int color) {
        preProgressColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setCircleColor(int color) {
        circleColor = color;
        invalidate();
        return this;
    }

    /** The ring's width in dp. */
    public CircleProgress setProgressWidth(float widthDp) {
        progressWidth = dp(widthDp);
        invalidate();
        return this;
    }

    /** The size of the seconds text in sp. */
    public CircleProgress setTextSize(float sizeSp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        invalidate();
        return this;
    }

    public CircleProgress setTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    /**
     * Starts a countdown of the given length (a running one is replaced); the listener, if any,
     * hears when it has run out.
     */
    public CircleProgress setCountDown(final long millis, final CountDownEndListener listener) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        remainingMillis = millis;
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                remainingMillis = (long) (millis * (1f - progress));
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remainingMillis = 0;
                progress = 1f;
                invalidate();
                if (listener != null) {
                    listener.onCountDownEnd();
                }
            }
        });
        animator.start();
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - progressWidth / 2f;
        if (radius <= 0) {
            return;
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setColor(preProgressColor);
        canvas.drawCircle(cx, cy, radius, paint);

        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (progressColor.length > 1) {
            paint.setShader(new SweepGradient(cx, cy, progressColor, null));
        } else {
            paint.setColor(progressColor[0]);
        }
        canvas.drawArc(arcRect, -90f, 360f * progress, false, paint);

        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = ((remainingMillis + 999) / 1000) + "s";
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, paint);
    }
}
