/*
 * Binds a tab strip of pay models to a ViewPager. The pager gets a PayPagerAdapter over the given
 * models and fragments. A CommonNavigator builds one title per model and one rounded line
 * indicator. Tapping a title moves the pager, and IndicatorBinder.bind sends pager scrolling back
 * to the strip. The default position is applied to both only after the adapter, the navigator and
 * the binding are all in place.
 */
package app.pala.component.newpay;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.fragment.BaseLazyFragment;

import indicator.IndicatorBinder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.List;

import app.density.DensityUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.pay.PayModelResponse;
import yx.glo.pala.widget.magicindicator.ScaleTransitionPagerTitleView;

public class PayTabIndicatorBinder {



    /**
     * 配置magicIndicator
     */
    public static void setupIndicator(MagicIndicator magicIndicator, ViewPager viewPager,
                                      FragmentManager fragmentManager,
                                      Context context,
                                      List<PayModelResponse> payModels,
                                      List<BaseLazyFragment> fragments,
                                      int defalutPosition){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Keeps up to two pages on each side of the current one, so nearby pay pages stay attached
        // while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PayPagerAdapter(fragmentManager, payModels, fragments));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from payModels, not from fragments, so the two lists are
                // expected to have the same length.
                return payModels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 24dp width set below instead of matching the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dpToPx(3f));
                indicator.setLineWidth(DensityUtils.dpToPx(24f));
                indicator.setYOffset(DensityUtils.dpToPx(10f));
                indicator.setRoundRadius(DensityUtils.dpToPx(3f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView patternView = new ScaleTransitionPagerTitleView(context);
                // A minimum scale of 1.0 means unselected titles keep full size and only change
                // colour.
                patternView.setMinScale(1.0f);
                patternView.setText(payModels.get(index).title);
                patternView.setTextSize(16);
                patternView.setNormalColor(context.getResources().getColor(R.color.indicator_normal_color));
                patternView.setSelectedColor(context.getResources().getColor(R.color.indicator_text_color));
                // Each title captures its own index, so tapping the third title calls
                // setCurrentItem(2).
                patternView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return patternView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(magicIndicator, viewPager);
        // Accepts the position when it is non-negative and below the size of at least one of the
        // two lists. For example, -1 skips preselection and leaves the first tab selected.
        if (defalutPosition >= 0 && (defalutPosition < fragments.size() || defalutPosition < payModels.size())){
            // Sets the strip's selection directly as well as moving the pager.
            magicIndicator.onPageSelected(defalutPosition);
            viewPager.setCurrentItem(defalutPosition);
        }

    }
}
