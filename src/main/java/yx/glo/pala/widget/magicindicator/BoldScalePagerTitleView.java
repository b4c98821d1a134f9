package yx.glo.pala.widget.magicindicator;

import android.content.Context;
import android.graphics.Paint;

/**
 * Scale and colour tab title whose text is drawn thicker while its tab is selected: the paint's
 * stroke is the bold width then, the normal width (0: a plain fill) otherwise.
 */
public class BoldScalePagerTitleView extends ScaleTransitionPagerTitleView {

    private float mBoldStrokeWidth = 1.0f;
    private float mNormalStrokeWidth = 0.0f;

    public BoldScalePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        applyStroke(mBoldStrokeWidth);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        applyStroke(mNormalStrokeWidth);
    }

    private void applyStroke(float width) {
        Paint paint = getPaint();
        paint.setStyle(width > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setBoldStrokeWidth(float width) {
        mBoldStrokeWidth = width;
    }

    public void setNormalStrokeWidth(float width) {
        mNormalStrokeWidth = width;
    }
}
