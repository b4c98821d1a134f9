/*
 * A row of page dots like PagePoint, with the dot size, the gap and both drawables taken from the
 * PagePoint styleable. init builds count dots with dot 0 selected and records the count.
 * setSelected moves the highlight by swapping backgrounds between the old dot and the new one.
 * mCount and mSelectedIndex link the two methods.
 */
package com.common.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import attrs.AttrStyleables;
import app.density.DensityUtils;

/**
 * 可更换选中，未选中状态的point
 */
public class PagePointNew extends LinearLayout {

    private int mSelectedIndex;
    private Context mContext;
    private int mDotSize;
    private int mGap;
    private Drawable mSelectedDrawable;
    private Drawable mNormalDrawable;
    /**
     * This is 0 whenever the row is hidden, so setSelected rejects every non-zero index until init
     * is called with more than one page.
     */
    private int mCount = 0;

    public PagePointNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagePointNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.PagePoint, defStyleAttr, 0);
        // Unset attributes fall back to a 5 dp dot and a 9 dp gap. getDimension returns a float,
        // which is truncated to whole pixels.
        mDotSize = (int) ta.getDimension(3, DensityUtils.dp2px(5.0f));
        mGap = (int) ta.getDimension(0, DensityUtils.dp2px(9.0f));
        mSelectedDrawable = ta.getDrawable(2);
        mNormalDrawable = ta.getDrawable(1);
        ta.recycle();
        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    public void init(int count) {
        removeAllViews();
        if (count <= 1) {
            this.mCount = 0;
            setVisibility(INVISIBLE);

        } else {
            this.mCount = count;
            setVisibility(VISIBLE);

            for (int i = 0; i < count; i++) {
                int size = mDotSize;
                LinearLayout.MarginLayoutParams layoutParams =
                        new LinearLayout.LayoutParams(size, size);
                View view = new View(mContext);
                if (i != 0) {
                    // The start margin goes on every dot after the first, giving count - 1 gaps.
                    layoutParams.setMarginStart(mGap);
                }
                view.setLayoutParams(layoutParams);
                //默认选择第0个
                view.setBackground(i == 0 ? mSelectedDrawable : mNormalDrawable);
                this.mSelectedIndex = 0;
                addView(view);
            }

        }

    }

    /**
     * This takes an index, so it overloads View.setSelected(boolean) rather than overriding it.
     * With 3 dots, setSelected(1) makes dot 0 normal and dot 1 selected.
     */
    public void setSelected(int index) {
        if(index==mSelectedIndex){
            //选择的同一个，不做刷新
            return;
        }
        // The index must be below both the recorded count and the real child count.
        if(index>=mCount||index>=getChildCount()){
            // 超出一共的数量 不做刷新
            return;
        }
        View selectedView = getChildAt(index);
        // A negative index gets past the checks above, but getChildAt returns null for it, so the
        // call ends here.
        if(null==selectedView){
            return ;
        }

        View lastView = getChildAt(mSelectedIndex);
        lastView.setBackground(mNormalDrawable);
        selectedView.setBackground(mSelectedDrawable);
        mSelectedIndex = index;
    }
}
