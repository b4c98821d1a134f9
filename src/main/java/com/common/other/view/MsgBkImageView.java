/*
 * Shows an image center-cropped with the scale type locked, and while drawing shifts the content
 * vertically so that an image taller than the view shows its top edge instead of its middle. An
 * image wider than the view is drawn as plain center crop.
 */
package com.common.other.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MsgBkImageView extends ImageView {

	public MsgBkImageView(Context context) {
		super(context);
		initScaleType();
	}

	public MsgBkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleType();
	}

	public MsgBkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScaleType();
	}

	private final void initScaleType() {
		super.setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	public final void setScaleType(ScaleType scaleType) {
		// Ignores every request, so the center-crop scale type set in the constructors stays in
		// force. The offset math in onDraw depends on it.
		return;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final Drawable d = getDrawable();
		if (null == d) {
			super.onDraw(canvas);
			return;
		}

		int dW = d.getBounds().width();
		int dH = d.getBounds().height();
		int vW = getWidth() - getPaddingLeft() - getPaddingRight();
		int vH = getHeight() - getPaddingTop() - getPaddingBottom();

		float f = 0.0f;
		if (dW * vH > vW * dH) {
			// 图片更宽, 高度已贴满, 无需偏移
			f = 0.0f;
		} else {
			// 图片更高, 宽度贴满, 向上平移使顶部对齐
			float r = vW / (float) dW;
			// For a 100x100 view and a 100x200 drawable, r is 1 and f is (100 - 200) * 0.5 = -50.
			// The translate below then moves the drawing 50 px down, which lines the drawable's
			// top up with the view's top.
			f = (vH - dH * r) * 0.5f;
		}

		canvas.save();
		canvas.translate(0.0f, -(int) (f + 0.5f));

		super.onDraw(canvas);
		canvas.restore();
	}
}
