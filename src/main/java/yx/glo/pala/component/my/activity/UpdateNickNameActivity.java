/*
 * Edits the user's nickname. The current name arrives as the "nickName" intent extra and fills the
 * text field, and the Save button in the title bar sends the trimmed text to the update-nickname
 * endpoint. On server result 1 the new name goes back to the caller as a "nickName" result extra
 * with RESULT_OK, and the screen closes. Otherwise the server's message or a network toast is
 * shown, and the user stays on the screen.
 */
package yx.glo.pala.component.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.util.AppUtils;

import app.urlconfig.DomainConfig;

import filter.MaxLengthFilter;

import http.ApiClient;

import app.storage.SettingKeys;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.my.UpdateNameResponse;

/**
 * 修改名字界面
 */

public class UpdateNickNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText nickNameEdit;
    /**
     * Name passed in by the caller. It is null when the extra is absent, a case the save check
     * allows for.
     */
    private String originalNickName;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_nick_name);
        originalNickName = getIntent().getStringExtra("nickName");
        findViewById(R.id.top_back).setOnClickListener(this);
        TextView tvRightBtn = (TextView) findViewById(R.id.top_right_text_btn);
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setText(AppUtils.getString(R.string.save));
        tvRightBtn.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.top_title);
        tvTitle.setText(AppUtils.getString(R.string.nickname));

        nickNameEdit = (EditText) findViewById(R.id.activity_update_nickname_et_nickname);

        // Input is limited by a MaxLengthFilter built with 50. setFilters replaces any filters set
        // in the layout.
        InputFilter inputFilter[] = {new MaxLengthFilter(50)};
        nickNameEdit.setFilters(inputFilter);
        //设置原始的用户名
        nickNameEdit.setText(originalNickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.top_back:
                finish();
                break;
            case R.id.top_right_text_btn:
                // Leading and trailing spaces are removed before the checks, so an entry of only
                // spaces counts as empty. A name equal to the original is not sent, and when there
                // is no original any non-empty name is sent.
                nickName = nickNameEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(nickName)) {
                    if (!TextUtils.isEmpty(originalNickName) && originalNickName.equals(nickName)) {
                        AppUtils.showToast(R.string.update_none);
                    } else {
                        updateNickName(nickName);
                    }
                } else {
                    AppUtils.showToast(R.string.nickname_not_null);
                }
                break;

        }
    }

    /**
     * The handler captures val, so the caller gets back exactly the text that was sent.
     */
    private void updateNickName(String val) {
        HashMap<String, String> map = AppUtils.getCommonParams();
        map.put(SettingKeys.NICKNAME, val);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.UPDATE_NICKNAME),
                new RequestParams(map), new JSONHttpResponseHandler(UpdateNameResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(UpdateNickNameActivity.this.getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (response.getResult() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("nickName", val);
                            UpdateNickNameActivity.this.setResult(Activity.RESULT_OK, intent);
                            UpdateNickNameActivity.this.finish();

                        } else {
                            // Any result other than 1 keeps the screen open and shows the server's
                            // message.
                            AppUtils.showToast(response.getMsg());
                        }
                    }
                });
    }


}
