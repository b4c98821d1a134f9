/*
 * A pager tab title that switches between two stored text sizes and the base class's normal and
 * selected colours as selection changes. It sets size and colour directly, without calling the
 * base selection handlers.
 */
package yx.glo.pala.utils.others;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PaddingScaleTransitionPagerTitleView extends SimplePagerTitleView {
    /**
     * Both sizes stay at 1 until their setters run, so callers should set them before the title is
     * shown.
     */
    private int normalTextSize = 1;
    private int selectTextSize = 1;

    public PaddingScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(normalTextSize);
        setTextColor(getNormalColor());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(selectTextSize);
        setTextColor( getSelectedColor());
    }


    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
        // Applies the new size at once, so the title shows the selected size even before any
        // selection; setNormalTextSize does not do this.
        setTextSize(selectTextSize);
    }

}
