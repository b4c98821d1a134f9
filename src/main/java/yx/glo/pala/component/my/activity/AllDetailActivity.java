/*
 * Builds a tabbed record-detail screen: a ViewPager of AllDetailChildFragment pages, each created
 * with a type key, and a MagicIndicator tab strip kept in step with the pager. handIntent stores
 * the "pageType" extra, which initView reads while it builds the page and title lists. When that
 * extra is "pay", the lists shrink to a single pay page and the tab strip is hidden. Both the
 * pager adapter and the navigator adapter read tabTitles and fragments by the same index, so the
 * two lists must stay the same length and order. For users whose getSex() is not 1, a server check
 * may reveal a face-tips banner.
 */
package yx.glo.pala.component.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import app.density.DensityUtils;

import http.ApiClient;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.jump.JumpHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;
import app.util.ScreenUtils2;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.my.fragment.AllDetailChildFragment;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.my.MyHeadVerifyResponse;

/**
 * Detail page with tabs for all, obtained and consumed records, plus pay or income.
 */
public class AllDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels. Index i labels fragments.get(i); the navigator sizes and labels its titles from
     * this list.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Pages in tab order, created in initView; the pager adapter reads this list directly, so it
     * must be filled before the adapter is attached.
     */
    private List<AllDetailChildFragment> fragments;
    /**
     * Null when the extra is absent; "pay".equals(null) is false, so the full tab set is shown in
     * that case.
     */
    private String pageType;
    /**
     * Banner that stays as the layout declares it unless the head-verify response turns it
     * visible.
     */
    private View faceTipsView;

    @Override
    public void handIntent(Intent in) {
        super.handIntent(in);
        // initView reads this value, so it must be set before initView runs for pay mode to take
        // effect.
        pageType = in.getStringExtra("pageType");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_detail);
        // Runs after setContentView because every findViewById in initView needs the inflated
        // layout.
        initView();

    }

    public void initView() {
        TextView titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(AppUtils.getString(R.string.detail));
        findViewById(R.id.top_back).setOnClickListener(this);

        fragments = new ArrayList<>();
        faceTipsView = findViewById(R.id.rl_face_tips);

        // The check is asynchronous; its callback may show the banner after the tabs are already
        // on screen.
        if (UserLoginInfo.getInstance().getSex() != 1) {
            checkHeadVerify();
        }

        tabTitles.add(AppUtils.getString(R.string.all));
        tabTitles.add(AppUtils.getString(R.string.obtain));
        tabTitles.add(AppUtils.getString(R.string.consume));

        // The keys passed to newInstance pick what each page lists; the order here must match the
        // titles added above.
        fragments.add(AllDetailChildFragment.newInstance("all"));
        fragments.add(AllDetailChildFragment.newInstance("get"));
        fragments.add(AllDetailChildFragment.newInstance("cost"));

        // The fourth tab depends on getSex(): 1 adds a pay page with key "pay", any other value
        // adds an income page with key "cash". So the normal screen has four tabs.
        if (UserLoginInfo.getInstance().getSex() == 1) {
            tabTitles.add(AppUtils.getString(R.string.pay));
            fragments.add(AllDetailChildFragment.newInstance("pay"));
        } else {
            tabTitles.add(AppUtils.getString(R.string.income));
            fragments.add(AllDetailChildFragment.newInstance("cash"));
        }

        ViewPager viewPager = findViewById(R.id.activity_all_detail_content_viewpager);
        MagicIndicator magicIndicator = findViewById(R.id.activity_all_detail_title_layout);

        // Pay mode replaces both lists with one pay page, even for users who got the income tab
        // above. The head-verify request has already been sent by this point, so the banner can
        // still appear.
        if ("pay".equals(pageType)) {
            tabTitles.clear();
            fragments.clear();
            tabTitles.add(AppUtils.getString(R.string.pay));
            fragments.add(AllDetailChildFragment.newInstance("pay"));
            magicIndicator.setVisibility(View.GONE);
        }
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Passing 0 highlights the first tab, matching the pager's starting page.
        setupIndicator(viewPager, magicIndicator, 0);
    }

    private void checkHeadVerify() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // GET request whose body is parsed into MyHeadVerifyResponse; this handler overrides only
        // onSuccess.
        ApiClient.get2(DomainConfig.prefixApiUrl("/v1-1/user/isHeadVerify"), new RequestParams(params), new JSONHttpResponseHandler(MyHeadVerifyResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // The banner is shown only when result is 1, data is present and
                // is_real_person_verify() is false; every other outcome leaves it as it was.
                if (response.getResult() == 1) {
                    MyHeadVerifyResponse mineDataResponse = (MyHeadVerifyResponse) response;
                    if (mineDataResponse.getData() != null) {
                        if (!mineDataResponse.getData().is_real_person_verify()) {
                            faceTipsView.setVisibility(View.VISIBLE);
                            faceTipsView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes the activity wrapped in a WeakReference together with
                                    // the "appface_auth" key and an empty argument.
                                    JumpHelper.jumpByKey(new WeakReference<>(AllDetailActivity.this), "appface_auth", "");
                                }
                            });
                        }
                    }
                }
            }
        });
    }


    /**
     * currentPosition is used only for the initial highlight at the end; later changes come from
     * the pager listener.
     */
    private void setupIndicator(final ViewPager viewPager, final MagicIndicator magicIndicator, final int currentPosition) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dp2px(3f));
                indicator.setLineWidth(DensityUtils.dp2px(20f));
                indicator.setRoundRadius(DensityUtils.dp2px(1.5f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.indicator_line_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                SimplePagerTitleView colorTransitionPagerTitleView = new SimplePagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitles.get(position));
                colorTransitionPagerTitleView.setTextSize(13);
                // Splits the screen width evenly across the tabs, e.g. 1080 px / 4 tabs = 270 px
                // each; the int cast drops any fraction. The divisor is never zero here, because
                // this is only called for a position below the list size.
                colorTransitionPagerTitleView.setWidth((int) (ScreenUtils2.screenWidth / (tabTitles.size())));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.indicator_normal_color));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.indicator_select_color));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title only moves the pager; the indicator then updates through
                        // the page-change listener below.
                        viewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards every pager scroll event so the indicator line follows the swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        // The listener fires only on later changes, so the starting tab is selected here by hand.
        magicIndicator.onPageSelected(currentPosition);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    /**
     * Serves pages and titles straight from the activity's lists, so its count is whatever those
     * lists hold when the pager asks.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {

        DetailPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        // Pages are never destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
