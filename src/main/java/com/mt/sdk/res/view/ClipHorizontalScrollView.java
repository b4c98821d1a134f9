/*
 * A horizontal scroll view that clips its drawing to a rounded rectangle the size of the view.
 * setRadius stores the corner radii and rebuilds the path from the current width and height, and
 * onSizeChanged rebuilds it from the new size. onDraw applies the path as a clip when it is not
 * empty.
 */
package com.mt.sdk.res.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ClipHorizontalScrollView extends HorizontalScrollView {
    private Context mContext;

    /**
     * Holds an x and y radius for each corner, in the order Path.addRoundRect expects: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private final float[] mRadii = new float[8];
    private final Path mPath = new Path();
    public ClipHorizontalScrollView(Context context) {
        this(context, null);
    }
    public ClipHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip is applied after the view's own drawing, so it limits only what is drawn on
        // this canvas afterwards.
        if (!mPath.isEmpty()) {
            canvas.clipPath(mPath);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt here and in setRadius, from the radii held at that moment; reset
        // drops the previous outline first.
        mPath.reset();
        mPath.addRoundRect(new RectF(0f, 0f, w, h), mRadii, Path.Direction.CW);
    }

    public void setRadius(float topLeftRadius, float topRightRadius,
                          float bottomRightRadius, float bottomLeftRadius) {
        // Each corner gets the same x and y radius, so corners are circular; for example,
        // setRadius(16, 16, 0, 0) rounds only the top two corners.
        this.mRadii[0] = topLeftRadius;
        this.mRadii[1] = topLeftRadius;
        this.mRadii[2] = topRightRadius;
        this.mRadii[3] = topRightRadius;
        this.mRadii[4] = bottomRightRadius;
        this.mRadii[5] = bottomRightRadius;
        this.mRadii[6] = bottomLeftRadius;
        this.mRadii[7] = bottomLeftRadius;
        mPath.reset();
        // Before the first layout the width and height are 0, so the outline is a zero-size
        // rectangle until onSizeChanged rebuilds it with the real size.
        mPath.addRoundRect(new RectF(0f, 0f, getWidth(), getHeight()), mRadii, Path.Direction.CW);
        invalidate();
    }

    public void setRadius(float topLeftX, float topLeftY,
                          float topRightX, float topRightY,
                          float bottomRightX, float bottomRightY,
                          float bottomLeftX, float bottomLeftY
    ) {
        // Here x and y are set separately for each corner, which allows elliptical corners.
        this.mRadii[0] = topLeftX;
        this.mRadii[1] = topLeftY;
        this.mRadii[2] = topRightX;
        this.mRadii[3] = topRightY;
        this.mRadii[4] = bottomRightX;
        this.mRadii[5] = bottomRightY;
        this.mRadii[6] = bottomLeftX;
        this.mRadii[7] = bottomLeftY;
        mPath.reset();
        mPath.addRoundRect(new RectF(0f, 0f, getWidth(), getHeight()), mRadii, Path.Direction.CW);
        invalidate();
    }
}
