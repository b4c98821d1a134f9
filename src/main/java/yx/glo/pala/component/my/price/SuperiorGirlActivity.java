/*
 * Shows a status screen with a list of verification items and a set-price button, with texts
 * chosen by the user's sex value. initView binds the views and an empty adapter. Every onResume
 * fetches SUPERIOR_INFO, and applyGirlData fills the list, stores the banner URL and jump target,
 * and sets whether the button is enabled. Clicks then go to a web view or a JumpHelper key,
 * depending on those stored values.
 */
package yx.glo.pala.component.my.price;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import app.urlconfig.DomainConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.jump.JumpHelper;

import app.util.AppUtils;

import agora.LanguageManager;

import app.density.DensityUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.SuperiorGirlResponse;

public class SuperiorGirlActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView verifyRecycler;
    private SuperiorVerifyAdapter verifyAdapter;
    private TextView settingPriceView;
    /**
     * Set only by applyGirlData, so all three are null until the first successful response.
     */
    private String bannerUrl, uriType, uriParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superior_girl);
        initView();
    }

    private void initView() {
        TextView titleView = findViewById(R.id.top_title);
        TextView titleTv1 = findViewById(R.id.tv_chat_notify);
        TextView titleTv2 = findViewById(R.id.tv_verify_title);
        TextView Tv1 = findViewById(R.id.tv_1);
        TextView Tv2 = findViewById(R.id.tv_2);
        // For "en" and "ms", both texts grow to 16sp and Tv2 gets new params with a 28dp left and
        // 66dp top margin. The new params replace the layout's own, so any alignment rules that
        // XML gave Tv2 no longer apply.
        if (LanguageManager.getInstance().getLanguageTag().equals("en")
        || LanguageManager.getInstance().getLanguageTag().equals("ms")) {
            Tv1.setTextSize(16);
            Tv2.setTextSize(16);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(DensityUtils.dp2px(this, 28), DensityUtils.dp2px(this, 66), 0, 0);
            Tv2.setLayoutParams(contentParams);
        }

        // Sex value 2 picks the girl strings for the title, notice and condition header; every
        // other value picks the boy strings.
        if (UserLoginInfo.getInstance().getSex() == 2) {
            titleView.setText(AppUtils.getString(R.string.superior_girl));
            titleTv1.setText(AppUtils.getString(R.string.chat_consume_notify_girl));
            titleTv2.setText(AppUtils.getString(R.string.superior_girl_condition));
        } else {
            titleView.setText(AppUtils.getString(R.string.superior_boy));
            titleTv1.setText(AppUtils.getString(R.string.chat_consume_notify_boy));
            titleTv2.setText(AppUtils.getString(R.string.superior_boy_condition));
        }
        findViewById(R.id.top_back).setOnClickListener(this);
        RelativeLayout bannerView = findViewById(R.id.rl_banner);
        bannerView.setOnClickListener(this);
        verifyRecycler = findViewById(R.id.rv_verify_info);
        verifyRecycler.setHasFixedSize(true);
        verifyRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; applyGirlData fills it through setNewData.
        verifyAdapter = new SuperiorVerifyAdapter(R.layout.layout_verify_info, null);
        verifyRecycler.setAdapter(verifyAdapter);
        settingPriceView = findViewById(R.id.setting_price);
        settingPriceView.setOnClickListener(this);
    }

    private void loadGirlData() {
        HashMap<String, String> map = AppUtils.getCommonParams();
        String url = DomainConfig.prefixApiUrl(DomainConfig.SUPERIOR_INFO);
        ApiClient.get2(url, new RequestParams(map), new JSONHttpResponseHandler(
                SuperiorGirlResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // A result other than 1, or null data, is ignored without a message.
                if (response.getResult() == 1) {
                    SuperiorGirlResponse girlResponse = (SuperiorGirlResponse) response;
                    if (girlResponse.getData() != null) {
                        SuperiorGirlResponse.SuperiorGirlBean bean = girlResponse.getData();
                        applyGirlData(bean);
                    }
                }
            }
        });
    }

    private void applyGirlData(SuperiorGirlResponse.SuperiorGirlBean bean) {
        bannerUrl = bean.getUrl();
        uriType = bean.getUri_type();
        uriParam = bean.getUri_param();
        verifyAdapter.setNewData(bean.getVerify_info());
        // A verify_all_status of 0 enables the button with one background; any other value
        // disables it with another.
        if (bean.getVerify_all_status() == 0) {
            settingPriceView.setEnabled(true);
            settingPriceView.setBackgroundResource(R.drawable.shape_round_ccc3f0_bg);
        } else {
            settingPriceView.setEnabled(false);
            settingPriceView.setBackgroundResource(R.drawable.shape_round_4b2aad_bg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the statuses each time the screen returns
        // to the foreground, for example after the user leaves for a verification page.
        loadGirlData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.rl_banner:
                // Users whose sex value is not 2 jump to the "price_setting" key; others open
                // bannerUrl only when it is non-empty.
                if (UserLoginInfo.getInstance().getSex() != 2) {
                    WeakReference<Context> mContext = new WeakReference<>(SuperiorGirlActivity.this);
                    JumpHelper.jumpByKey(mContext, "price_setting", null);
                } else {
                    if (!TextUtils.isEmpty(bannerUrl)) {
                        JumpHelper.openWebViewWithFlags(this, "", bannerUrl, false, false);
                    }
                }
                break;
            case R.id.setting_price:
                WeakReference<Context> mContext = new WeakReference<>(SuperiorGirlActivity.this);
                // Passes the server's type and param unchanged; before the first response both are
                // null.
                JumpHelper.jumpByKey(mContext, uriType, uriParam);
                break;
        }
    }
}
