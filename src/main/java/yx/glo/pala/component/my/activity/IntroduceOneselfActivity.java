/*
 * Edits the user's self-introduction. The field is seeded from the "intro" extra, either as a hint
 * or as editable text depending on "isSame", and a text watcher keeps the latest full text in
 * newIntro. Save sends newIntro to the update-intro endpoint. Result 1 returns the text to the
 * caller and closes the screen, result 45 offers a face-verification screen chosen by the response
 * data, and any other result shows the server message.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialogs.ConfirmDialog2;
import constants.ParamKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import http.ApiClient;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthActivity;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthResultActivity;
import yx.glo.pala.data.bean.http.UpdateIntroResponse;

/**
 * 自我介绍页面
 */
public class IntroduceOneselfActivity extends BaseActivity implements View.OnClickListener {

    private EditText introEditText;
    /**
     * originalIntro comes from the intent. newIntro stays null until the watcher sees a change,
     * and the save button uses that null to mean nothing was edited.
     */
    private String originalIntro, newIntro;

    TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence lastText;

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            lastText = s;
            // Every change, including setText calls made by this activity, overwrites newIntro
            // with the whole current text.
            newIntro = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        TextView title = findViewById(R.id.top_title);
        title.setText(AppUtils.getString(R.string.intro_myself));
        View back = findViewById(R.id.top_back);
        back.setOnClickListener(this);
        TextView rightText = findViewById(R.id.top_right_text_btn);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        rightText.setText(AppUtils.getString(R.string.save));
        originalIntro = getIntent().getStringExtra("intro");
        // Defaults to true, so without this extra the intro appears only as a hint and the field
        // starts empty.
        boolean isSame = getIntent().getBooleanExtra("isSame", true);


        introEditText = findViewById(R.id.introduceEditText);
        // The watcher is attached before the text is set. In the not-same case, setText therefore
        // already sets newIntro to originalIntro, and save sends it even if the user never types.
        introEditText.addTextChangedListener(mTextWatcher);
        if (isSame) {
            introEditText.setHint(originalIntro);
        } else {
            introEditText.setText(originalIntro);
        }
        // On gaining focus, a null original, or one equal to the default intro when both are
        // trimmed, clears the field, which also makes newIntro an empty string. Otherwise the
        // cursor moves to the end of the current text.
        introEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (originalIntro != null) {
                        if (originalIntro.trim().equals(AppUtils.getString(R.string.intro_default).trim())) {
                            introEditText.setText("");
                        } else {
                            int length = introEditText.getText().toString().length();
                            introEditText.setSelection(length);
                        }
                    } else {
                        introEditText.setText("");
                    }
                    introEditText.setCursorVisible(true);
                } else { // 此处为失去焦点时的处理内容
                    introEditText.setCursorVisible(false);
                }
            }
        });
    }

    /**
     * Sends the text under ParamKeys.INTRO with the common parameters. Because the parameter is
     * final, the success callback can return exactly the text that was sent.
     */
    public void UpdateIntro(final String intro) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(ParamKeys.INTRO, intro);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.UPDATE_INTRO), new RequestParams(params),
                new JSONHttpResponseHandler(UpdateIntroResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        UpdateIntroResponse updateIntroResponse = (UpdateIntroResponse) baseResponse;
                        if (updateIntroResponse.getResult() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("intro", intro);
                            setResult(RESULT_OK, intent);
                            IntroduceOneselfActivity.this.finish();
                        } else if (updateIntroResponse.getResult() == 45) {
                            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(IntroduceOneselfActivity.this);
                            confirmDialog2.setCancelable(false);
                            confirmDialog2.setCanceledOnTouchOutside(false);
                            confirmDialog2.setMessage(updateIntroResponse.getMsg());
                            confirmDialog2.setPositiveButton("去认证", v -> {
                                if (updateIntroResponse.getData().getRealpersonverify() == 2) {
                                    Intent intent = new Intent(IntroduceOneselfActivity.this, AppfaceAuthResultActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(IntroduceOneselfActivity.this, AppfaceAuthActivity.class);
                                    intent.putExtra("realpersoncomplete", updateIntroResponse.getData().getRealpersoncomplete());
                                    startActivity(intent);
                                }

                                confirmDialog2.dismiss();
                            });
                            confirmDialog2.setNegativeButton("取消", v -> {
                                confirmDialog2.dismiss();
                            });
                            confirmDialog2.show();
                        } else {
                            AppUtils.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        AppUtils.showToast(getString(R.string.fail_to_net));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.top_right_text_btn:
                // A null value means the watcher never fired. An empty string left by clearing on
                // focus still counts as an edit and is sent.
                if (newIntro != null) {
                    UpdateIntro(newIntro);
                } else {
                    AppUtils.showToast(R.string.update_none);
                }
                break;
        }
    }
}
