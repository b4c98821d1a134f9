/*
 * General settings screen: it sets its title, wires the back button and two items, and routes taps
 * to closing, the password change screen or the app settings screen. The password row is shown
 * only when the logged-in user's bind-phone flag equals 1.
 */
package yx.glo.pala.component.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.other.view.MyItemLayout;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.login.UpdatePasswordActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

/**
 * 通用设置
 */
public class CommonSettingsActivity extends BaseActivity implements View.OnClickListener {

    private View modifyPasswordLayout;
    private MyItemLayout modifyPasswordItem, appItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_settings);
        initView();
    }

    public void initView() {
        ((TextView) findViewById(R.id.top_title)).setText(AppUtils.getString(R.string.general));
        findViewById(R.id.top_back).setOnClickListener(this);

        modifyPasswordLayout = findViewById(R.id.settings_modify_password_layout);
        modifyPasswordItem = (MyItemLayout) findViewById(R.id.settings_modify_password);
        appItem = (MyItemLayout) findViewById(R.id.settings_app);

        modifyPasswordItem.setOnClickListener(this);
        appItem.setOnClickListener(this);

        // Any value other than 1 hides the whole password section, not just the item, so the
        // item's click listener cannot be reached.
        if (UserLoginInfo.getInstance().getBindphone() == 1) {// 绑定了手机
            modifyPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            modifyPasswordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Items are told apart by view id; any id not listed falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.settings_modify_password:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.settings_app:
                startActivity(new Intent(this, AppSettingsActivity.class));
                break;
            default:
                break;
        }
    }

}
