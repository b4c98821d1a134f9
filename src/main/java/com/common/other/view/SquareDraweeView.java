/*
 * Image view that forces a square shape: it measures the width from the parent's constraints, then
 * measures again with that width as an exact size for both dimensions.
 */
package com.common.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareDraweeView extends AppCompatImageView {
    public SquareDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        //获取宽  
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        //设置高跟随宽变化  
        int height = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        // Passing the width spec for the height too makes the height follow the width; 300 px wide
        // gives 300 px tall.
        super.onMeasure(height, height);
    }

    public SquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareDraweeView(Context context) {
        super(context);
    }

}
