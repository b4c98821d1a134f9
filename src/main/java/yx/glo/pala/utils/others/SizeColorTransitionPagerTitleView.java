/*
 * Lets the base class drive colour through the super calls and adds text-size changes on top. Size
 * follows explicit selection, and also the end of an enter or leave transition.
 */
package yx.glo.pala.utils.others;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Takes the base class's selected and normal colours when a tab is selected or deselected, and
 * changes text size only when a transition completes.
 */
public class SizeColorTransitionPagerTitleView extends SimplePagerTitleView {
    private int normalTextSize = 1;
    private int selectTextSize = 1;

    public SizeColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Float equality: only a reported value of exactly 1.0f resizes, so partial progress such
        // as 0.5f leaves the size unchanged.
        if (enterPercent == 1.0f) {
            setTextSize(selectTextSize);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Same exact check as onEnter; the normal size is applied only once leavePercent reaches
        // 1.0f.
        if (leavePercent == 1.0f) {
            setTextSize(normalTextSize);
        }

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(normalTextSize);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(selectTextSize);
    }


    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
        // Resizes immediately, so the view shows the selected size before any selection event;
        // setNormalTextSize only stores its value.
        setTextSize(selectTextSize);
    }

}
