/*
 * A centered horizontal row of 6 dp dots that marks the current page. init rebuilds the dots with
 * the first one highlighted. setPointSelected moves the highlight by swapping the backgrounds of
 * the old dot and the new one. mSelectedIndex is the only state shared between the two calls.
 */
package com.common.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.density.DensityUtils;
import yx.glo.pala.R;

/**
 * 滚动圆点
 */
public class PagePoint extends LinearLayout {

    /**
     * This is the child index of the highlighted dot, reset to 0 by init.
     */
    private int mSelectedIndex;
    private Context mContext;

    public PagePoint(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    public void init(int count) {
        removeAllViews();
        // With zero or one page the row is emptied and made INVISIBLE, so it still keeps its
        // space.
        if (count <= 1) {
            setVisibility(INVISIBLE);

        } else {
            setVisibility(VISIBLE);

            for (int i = 0; i < count; i++) {
                int width = DensityUtils.dp2px(6.0f);
                int height = DensityUtils.dp2px(6.0f);
                LinearLayout.LayoutParams layoutPramas = new LinearLayout.LayoutParams(width, height);
                View view = new ImageView(mContext);
                if (i != 0) {
                    // The gap goes before every dot except the first, so three dots get two gaps.
                    layoutPramas.setMarginStart(getResources().getDimensionPixelSize(R.dimen.point_gap));
                }
                view.setLayoutParams(layoutPramas);
                view.setBackgroundResource(i == 0 ? R.drawable.shape_oval_eeeeee : R.drawable.shape_oval_88eeeeee);
                this.mSelectedIndex = 0;
                addView(view);
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Back is not handled here, and false leaves it to other handlers.
        case KeyEvent.KEYCODE_BACK:
            return false;

        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setPointSelected(int index) {
        // An index with no child gives null, and the highlight stays where it is.
        ImageView imageView = (ImageView) getChildAt(index);
        if (null == imageView) {
            return;
        }

        ImageView lastView = (ImageView) getChildAt(mSelectedIndex);
        lastView.setBackgroundResource(R.drawable.shape_oval_88eeeeee);
        imageView.setBackgroundResource(R.drawable.shape_oval_eeeeee);
        mSelectedIndex = index;

    }
}
