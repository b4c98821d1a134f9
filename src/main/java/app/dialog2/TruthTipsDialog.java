/*
 * Shows a prompt about a truth request for one target user, with an optional custom message. The
 * look button only closes it, while the confirm button closes it and sends an apply request with
 * the target uid. The server result decides the follow-up: 1 needs nothing more, -5 opens the pay
 * dialog through JumpHelper, and any other result shows the server's message. A network failure is
 * silent.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import app.jump.JumpHelper;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import dialog.BaseDialog;

import http.ApiClient;

import java.util.Map;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.TruthApplyResponse;

public class TruthTipsDialog extends BaseDialog implements View.OnClickListener {

    private Window window;
    private View confirmButton;
    private View lookButton;
    private TextView tipsText;
    private Context context;
    private String targetUid;
    private String tips;

    public TruthTipsDialog(Context context, String targetUid, String tips) {
        super(context, false, R.style.msDialogTheme);
        this.context = context;
        this.targetUid = targetUid;
        this.tips = tips;
        initView();
    }

    private void initView() {

        window = getWindow();
        window.setContentView(R.layout.dialog_truth_tips);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The prompt is sized by its layout.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        confirmButton = findViewById(R.id.dialog_truth_tips_btn);
        lookButton = findViewById(R.id.dialog_truth_tips_look_text);
        tipsText = findViewById(R.id.dialog_truth_tips_text);

        // An empty or null tips string keeps the text from the layout.
        if (!TextUtils.isEmpty(tips)) {
            tipsText.setText(tips);
        }

        confirmButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
    }

    /**
     * Depends only on targetUid and the common parameters, so it can run after dismiss().
     */
    private void applyTruth() {
        Map params = AppUtils.getCommonParams();
        // The target user id is sent as tuid alongside AppUtils.getCommonParams().
        params.put("tuid", targetUid);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.truthApplyPath), new RequestParams(params), new JSONHttpResponseHandler(TruthApplyResponse.class) {
            public void onFailure(Throwable error) {
            }

            public void onSuccess(HttpBaseResponse response) {
                TruthApplyResponse truthResponse = (TruthApplyResponse) response;
                // The response is read through the HttpBaseResponse getters; result 1 ends the
                // flow with no message.
                if (response.getResult() == 1) {
                } else if (response.getResult() == -5) {
                    JumpHelper.openPayDialog();
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both ids dismiss, only confirm also applies, and any other id is ignored.
        switch (view.getId()) {
            case R.id.dialog_truth_tips_btn:
                dismiss();
                applyTruth();
                break;
            case R.id.dialog_truth_tips_look_text:
                dismiss();
                break;
        }
    }
}
