package jm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.events.MessageTracker;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import dialog.BaseDialog;
import http.ApiClient;
import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.UserInfoCardData;

/**
 * Confirms the strangers picked on the recommendation page, then says hi to each of them. When
 * every greeting has been answered the dialog closes and the page is told it is done.
 */
public class BatchActionDialog extends BaseDialog {

    private final List<UserInfoCardData> cards = new ArrayList<>();
    private Runnable onDone;
    private int pending;
    private int succeeded;
    private String lastMsg;

    public BatchActionDialog(Context context) {
        super(context, false, 0);
        setContentView(R.layout.dialog_common_alert);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.6f);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.dialog_common_alert_cancel)).setText(R.string.cancel);
        ((TextView) findViewById(R.id.dialog_common_alert_sure)).setText(R.string.dynamic_msg_say_hi);
        findViewById(R.id.dialog_common_alert_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_common_alert_sure).setOnClickListener(v -> greetAll());
    }

    /**
     * The picked cards; the text names them in the order they were picked.
     */
    public void setCards(List<UserInfoCardData> selected) {
        cards.clear();
        cards.addAll(selected);
        List<String> names = new ArrayList<>();
        for (UserInfoCardData card : cards) {
            names.add(card.getData().getNickname());
        }
        ((TextView) findViewById(R.id.dialog_common_alert_content)).setText(TextUtils.join(", ", names));
    }

    public void setOnDone(Runnable onDone) {
        this.onDone = onDone;
    }

    private void greetAll() {
        // A second tap while the greetings are on their way sends nothing more.
        if (pending > 0 || cards.isEmpty()) {
            return;
        }
        pending = cards.size();
        succeeded = 0;
        for (UserInfoCardData card : cards) {
            sendGreetOnly(card.getData().getUid() + "");
        }
    }

    private void sendGreetOnly(String uid) {
        MessageTracker.events.sendGreeting(uid);
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_UID, uid);
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/autoreply/greetOnly"), new RequestParams(params),
                new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        onAnswered();
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse result) {
                        if (result != null && result.getResult() == 1) {
                            succeeded++;
                        } else {
                            if (result != null) {
                                lastMsg = result.getMsg();
                            }
                            MessageTracker.events.greetingLimited(uid);
                        }
                        onAnswered();
                    }
                });
    }

    /**
     * One toast for the whole batch: success when any greeting went out, otherwise the server's
     * last message or the generic failure.
     */
    private void onAnswered() {
        pending--;
        if (pending > 0) {
            return;
        }
        if (succeeded > 0) {
            AppUtils.showToast(R.string.send_hi_success);
        } else if (TextUtils.isEmpty(lastMsg)) {
            AppUtils.showToast(R.string.send_hi_failed);
        } else {
            AppUtils.showToast(lastMsg);
        }
        dismiss();
        if (onDone != null) {
            onDone.run();
        }
    }
}
