package yx.glo.pala.utils.others;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleBoldNormalTransitionPagerTitleView;

public class ScaleBoldPagerTitleView extends ScaleBoldNormalTransitionPagerTitleView {
    public ScaleBoldPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Normal is set after the superclass call, so it is the last typeface change here; the switch
     * happens only above 0.8, not at exactly 0.8.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (leavePercent > 0.8f){
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same 0.8 threshold as in onLeave, applied after the superclass call.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if (enterPercent > 0.8f){
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
