/*
 * Caps a RecyclerView's measured height at a pixel limit taken from its layout attributes.
 * Constructors given an AttributeSet load the limit, and onMeasure then replaces the incoming
 * height spec with an AT_MOST spec of that size.
 */
package com.common.other.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import attrs.AttrStyleables;

/**
 * RecyclerView Max Height
 */
public class MaxHeightRecyclerView extends RecyclerView {

	/**
	 * Height limit in pixels; zero or below leaves measuring untouched, which is always the case
	 * with the context-only constructor.
	 */
	private int maxHeight=0;

	public MaxHeightRecyclerView(Context context) {
		super(context);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.MaxHeightRecyclerView);
		// An absent attribute keeps the current zero; match_parent or wrap_content come back
		// negative and so also disable the cap.
		maxHeight = a.getLayoutDimension(0, maxHeight);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// The parent's spec is discarded: with maxHeight 400, a parent offering EXACTLY 600 or
		// AT_MOST 200 still yields AT_MOST 400.
		int newH = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
		super.onMeasure(widthSpec, newH);
	}

}
