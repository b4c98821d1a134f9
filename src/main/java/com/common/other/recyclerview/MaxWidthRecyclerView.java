/*
 * Caps a RecyclerView's measured width at a pixel limit read from layout attributes. Only the
 * constructors taking an AttributeSet read it, and onMeasure then substitutes an AT_MOST width
 * spec of that size while passing the height spec through unchanged.
 */
package com.common.other.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import attrs.AttrStyleables;

/**
 * RecyclerView Max Width
 */
public class MaxWidthRecyclerView extends RecyclerView {

    /**
     * Width limit in pixels; any value of zero or below means the parent's width spec is used as
     * given.
     */
    private int maxWidth = 0;

    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.MaxWidthRecyclerView);
        // getLayoutDimension returns the default zero when unset, and negative constants for
        // match_parent or wrap_content, both of which leave width unlimited.
        maxWidth = a.getLayoutDimension(0, maxWidth);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // For example, maxWidth 300 turns a parent's EXACTLY 720 into AT_MOST 300, so the view may
        // measure narrower than the parent requested.
        int newW = maxWidth > 0 ? MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST) : widthSpec;
        super.onMeasure(newW, heightSpec);
    }

}
