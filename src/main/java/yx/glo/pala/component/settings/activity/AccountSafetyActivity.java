/*
 * Shows the account-security screen. The account row shows the bound phone or an "unbound" tip,
 * and the logout row opens HelpActivity with the account_logout flag. While unbound, tapping the
 * account row starts RegActivity in bind mode for a result. A RESULT_OK on request code 100
 * refetches user info, stores it in UserLoginInfo and redraws the row through bindData. isBound,
 * set by bindData and by the refresh, decides whether the account row responds.
 */
package yx.glo.pala.component.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import http.ApiClient;
import app.click.ClickGuard;

import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.login.RegActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;

public class AccountSafetyActivity extends BaseActivity implements View.OnClickListener {

    private MyItemLayout accountItem, logoutItem;
    /**
     * True only while the account row should ignore taps. bindData and the refresh in getUserInfo
     * set it.
     */
    private boolean isBound;
    /**
     * The request code used to start RegActivity, matched again in onActivityResult.
     */
    final int REQUEST_CODE_BIND = 100;

    private void initView() {

        TextView titleView = (TextView) findViewById(R.id.top_title);
        RelativeLayout backView = (RelativeLayout) findViewById(R.id.top_back);
        backView.setOnClickListener(this);
        titleView.setText(AppUtils.getString(R.string.account_security));
        accountItem = (MyItemLayout) findViewById(R.id.activity_account);
        logoutItem = (MyItemLayout) findViewById(R.id.activity_account_logout);
        accountItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        // Called last, because bindData writes into accountItem.
        bindData();
    }

    /**
     * 绑定数据
     */
    void bindData(){
        //1: 已绑定手机号，其余: 未绑定
        if (UserLoginInfo.getInstance().getBindphone() == 1) {

            isBound = true;
            // A bound account with an empty appuser still counts as bound. Only the first
            // setRightTips argument differs, 0 instead of 4.
            if (!TextUtils.isEmpty(UserLoginInfo.getInstance().getAppuser())) {
                accountItem.setRightTips(4, UserLoginInfo.getInstance().getAppuser());
            } else {
                accountItem.setRightTips(0, UserLoginInfo.getInstance().getAppuser());
            }
        } else {

            isBound = false;
            accountItem.setRightTips(2, AppUtils.getString(R.string.unbound));
        }
    }

    /**
     * 获取用户当前的信息，并刷新手机号绑定状态
     */
    public void getUserInfo() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The handler parses into ToUserRoomInfoResponse, which is what makes the cast in
        // onSuccess valid.
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.USER_INFO), new RequestParams(params), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {

                if (response.getResult() == 1) {

                    ToUserRoomInfoResponse userRoomInfoResponse = (ToUserRoomInfoResponse) response;
                    // Changes state only when the data has a non-empty appuser. Other results, and
                    // network failures, leave the row as it was.
                    if (userRoomInfoResponse.getData() != null
                            && !TextUtils.isEmpty(userRoomInfoResponse.getData().getAppuser())) {

                        // Also stores the returned data as the current room in AppConfigManager.
                        AppConfigManager.getInstance().setCurrentRoom(userRoomInfoResponse.getData());
                        UserLoginInfo.getInstance().setBindphone(userRoomInfoResponse.getData().getBindphone());
                        UserLoginInfo.getInstance().setAppuser(userRoomInfoResponse.getData().getAppuser());
                        isBound = true;
                        accountItem.setRightTips(4, UserLoginInfo.getInstance().getAppuser());
                        // bindData recomputes isBound from the stored bindphone. If the server
                        // returns a value other than 1, the row goes back to unbound even though
                        // isBound was just set to true.
                        bindData();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });


    }

    /**
     * 绑定手机号页面返回成功后刷新用户信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled bind or another request code does not trigger a
        // refetch.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_BIND) {
            getUserInfo();
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.top_back:
                this.finish();
                break;
            case R.id.activity_account_logout:

                // When isFastClick(500) reports true, HelpActivity is not opened.
                if (!ClickGuard.INSTANCE.isFastClick(500)) {

                    Intent intent = new Intent(AccountSafetyActivity.this, HelpActivity.class);
                    intent.putExtra("account_logout", true);
                    startActivity(intent);
                }
                break;
            case R.id.activity_account:

                // Once bound, tapping the account row does nothing.
                if (!isBound) {

                    Intent intent = new Intent(AccountSafetyActivity.this, RegActivity.class);
                    intent.putExtra("bind", true);
                    startActivityForResult(intent,REQUEST_CODE_BIND);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safety);
        initView();
    }
}
