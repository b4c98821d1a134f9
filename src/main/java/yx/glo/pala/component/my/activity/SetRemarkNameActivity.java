/*
 * Edits the remark name shown for another user, whose id arrives as the "uid" extra together with
 * their nickname and current remark. The edit box is capped at 8 characters, uses the nickname as
 * its hint, is prefilled with the current remark with the cursor at the end, and takes focus with
 * the keyboard opened shortly after. Saving sends the text, even when empty, and on result 1
 * returns it to the caller as the "remarkname" result extra, records it in UserShipManager for
 * this uid and closes. Any other result shows the server's message and keeps the screen open.
 */
package yx.glo.pala.component.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import java.util.HashMap;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager;

public class SetRemarkNameActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView saveView;
    private RelativeLayout backLayout;
    private EditText remarkEdit;

    /**
     * Filled from the "nickname", "remarkname" and "uid" intent extras in onCreate before initView
     * runs, and each may be null when an extra is absent.
     */
    private String nickname;
    private String remarkName;

    private String uid;


    public void initView() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(AppUtils.getString(R.string.remark_name));
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);
        saveView = (TextView) findViewById(R.id.top_right_text);
        saveView.setText(AppUtils.getString(R.string.save));
        saveView.setOnClickListener(this);

        remarkEdit = (EditText) findViewById(R.id.remarkname_text);
        // setText also passes through this filter, so a stored remark longer than 8 characters is
        // cut. The setSelection call below, which uses the uncut length, would then be out of
        // range, and the catch absorbs that.
        remarkEdit.setFilters(new InputFilter[]
                {
                        new InputFilter.LengthFilter(8)//最大输入长度
                });
        if (!TextUtils.isEmpty(nickname)) {
            remarkEdit.setHint(nickname);
        } else {
            remarkEdit.setHint("");
        }

        if (!TextUtils.isEmpty(remarkName)) {
            remarkEdit.setText(remarkName);
            try {
                remarkEdit.setSelection(remarkName.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            remarkEdit.setText("");
        }
        remarkEdit.setFocusable(true);
        remarkEdit.setFocusableInTouchMode(true);
        remarkEdit.requestFocus();
        remarkEdit.setOnClickListener(this);
        // The keyboard is opened 300 ms later rather than right away.
        remarkEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.toggleSoftInput(true, SetRemarkNameActivity.this, remarkEdit);
            }
        }, 300);
        remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for an Enter key event, consuming it. Editor actions that
                // arrive without a key event return false and keep their default handling.
                return event == null ? false : event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.remarkname_text) {

            // Tapping the field refocuses it and moves the cursor to the end of any text.
            remarkEdit.requestFocus();
            String s = remarkEdit.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                remarkEdit.setSelection(s.length());
            }
        } else if (id == R.id.top_right_text) {
            String text = remarkEdit.getText().toString();
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            // Empty input is not blocked and is sent as an empty remarkname.
            saveRemarkName(text);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarkname);
        // 页面初始化，变量接收
        nickname = getIntent().getStringExtra("nickname");
        remarkName = getIntent().getStringExtra("remarkname");
        uid = getIntent().getStringExtra("uid");
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void saveRemarkName(String text) {
        // The progress dialog opened here is dismissed in both the failure and the success
        // callback.
        loading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The other user's id is sent as "tuid".
        params.put("tuid", uid);
        if (!TextUtils.isEmpty(text)) {
            params.put("remarkname", text);
        } else {
            params.put("remarkname", "");
        }
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.SET_REMARK_NAME), new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(R.string.fail_to_net);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                dismissProgressDialog();
                if (response.getResult() == 1) {
                    AppUtils.showToast(R.string.save_success);

                    Intent intent = new Intent();
                    // The result uses the same "remarkname" key as the incoming extra, so a caller
                    // can read it back the way it passed it in.
                    intent.putExtra("remarkname", text);
                    setResult(Activity.RESULT_OK, intent);

                    UserShipManager.Companion.getInstance().setRemarkName(uid, text);


                    SetRemarkNameActivity.this.finish();
                } else {
                    // The server's own message is shown instead of a fixed network error, and the
                    // screen stays open for another try.
                    AppUtils.showToast(response.getMsg());
                }
            }
        });

    }

}
