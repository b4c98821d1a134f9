/*
 * Welcome pager. It makes one center-cropped ImageView for each resource in guideImages and pages
 * them in a ViewPager. Four dot views mark the selected page, and the go button is shown only on
 * the last page. Tapping go opens HomeActivity if the user is logged in, or LoginActivity if not,
 * and closes this screen in both cases.
 */
package yx.glo.pala.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ui.adapter.ViewPagerAdapter;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.home.activity.LoginActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

/**
 * 欢迎界面
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Sets the page count. goToPage and onPageSelected both check page numbers against its length,
     * and with no entries the pager has no pages.
     */
    private static final int[] guideImages = new int[]{};

    private ViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * Four dots found by id in onCreate. onPageSelected indexes this array directly with the page
     * number.
     */
    private ImageView[] pointImages = new ImageView[4];

    private ArrayList<View> guideViews;
    private Button goButton;//立即加入进入主页

    /** 当前选中的页面ID */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);

        goButton = (Button) findViewById(R.id.go_to_hall);

        guideViews = new ArrayList<View>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(guideImages[i]);
            guideViews.add(imageView);
        }

        pointLayout = (LinearLayout) findViewById(R.id.guide_point_layout);
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        pagerAdapter = new ViewPagerAdapter(guideViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // The go button has its own handler. The activity's onClick handles views whose tag is a
        // page number.
        goButton.setOnClickListener((View v)->{ onGoButtonClick(v); });

        pointLayout = (LinearLayout) findViewById(R.id.guide_point_layout);
        pointImages[0] = (ImageView) findViewById(R.id.guide_point1);
        pointImages[1] = (ImageView) findViewById(R.id.guide_point2);
        pointImages[2] = (ImageView) findViewById(R.id.guide_point3);
        pointImages[3] = (ImageView) findViewById(R.id.guide_point4);
    }

    private void onGoButtonClick(View v) {
        //判定是否已经登录
        if (UserLoginInfo.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            //跳转到登录页面
            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void goToPage(int page) {
        // A page outside the range of guideImages is ignored.
        if (page >= 0 && page < guideImages.length) {
            viewPager.setCurrentItem(page);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. Any other tag type throws ClassCastException, and a null tag
        // throws NullPointerException when unboxed.
        Integer pageTag = (Integer) v.getTag();
        goToPage(pageTag);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // With four images, for example, the go button shows only at index 3 and is hidden on the
        // other pages.
        if (index == guideImages.length - 1) {
            goButton.setVisibility(View.VISIBLE);
        } else {
            goButton.setVisibility(View.GONE);
        }

        // The old dot turns grey, then the new one turns yellow. Moving from page 1 to page 2
        // greys dot 1 and highlights dot 2.
        if (currentPosition >= 0)
            pointImages[currentPosition].setImageResource(R.drawable.shape_oval_dcdcdc);
        pointImages[index].setImageResource(R.drawable.shape_oval_ffeb45);
        currentPosition = index;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    protected void onResume(){
        super.onResume();

    }
    @Override
    protected void onPause(){
        super.onPause();
    }
}
