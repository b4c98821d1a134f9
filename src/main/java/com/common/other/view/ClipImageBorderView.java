package com.common.other.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The mask of the crop view: darkens everything outside the crop frame and draws the frame's
 * border. The frame spans the width less the horizontal padding, its height follows the
 * proportion, and it sits in the middle of the view's height.
 */
public class ClipImageBorderView extends View {

    private int horizontalPadding;
    private int verticalPadding;
    private int proportionX = 1;
    private int proportionY = 1;
    private final int borderWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    public void setProportion(int x, int y) {
        proportionX = x;
        proportionY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int frameWidth = getWidth() - horizontalPadding * 2;
        int frameHeight = frameWidth * proportionY / proportionX;
        int top = (getHeight() - frameHeight) / 2;
        verticalPadding = top;
        int left = horizontalPadding;
        int right = left + frameWidth;
        int bottom = top + frameHeight;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aa000000"));
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
