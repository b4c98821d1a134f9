/*
 * Terms and privacy consent dialog that the back key cannot dismiss. It formats a welcome string
 * around the user-agreement and privacy-policy labels and makes each label a clickable span that
 * opens its page in a web view. The agree and cancel buttons report 1 or 0 to an optional
 * OnChoiceListener, always with a null Bundle, and then dismiss. Without a listener, the buttons
 * only close the dialog.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.other.view.SpannableTextBuilder;
import span.ColorClickableSpan;

import app.jump.JumpHelper;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ScreenUtils2;
import dialog.BaseDialog;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;

public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Holds the formatted welcome text, and its movement method lets the spans receive taps.
     */
    TextView contentView;
    private Context context;
    private Window window;
    private TextView agreeButton;
    private TextView cancelButton;
    /**
     * Optional and set through setListener; when it is null, a choice is not reported.
     */
    OnChoiceListener listener;

    public PrivacyPolicyDialog(Context context) {
        super(context, true, R.style.msDialogTheme);
        this.context = context;
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_terms_privacy);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) ScreenUtils2.dialogWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        contentView = findViewById(R.id.dialog_sysn_content);
        agreeButton = findViewById(R.id.dialog_sysn_btn_on);
        cancelButton = findViewById(R.id.dialog_sysn_btn_cancel);
        agreeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        String welcome = AppUtils.getString(R.string.welcome_tip);
        String user = AppUtils.getString(R.string.user_agreement);
        String privacy = AppUtils.getString(R.string.privacy_policy);

        // The welcome string is a format pattern whose two placeholders take the agreement label
        // and then the policy label.
        welcome = String.format(welcome, user, privacy);

        // Without LinkMovementMethod, a TextView does not dispatch taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableTextBuilder builder = new SpannableTextBuilder(getContext());
        builder.appendText(welcome);
        // The span starts one character before the first occurrence of the label and ends right
        // after it. For example, if the label is 5 characters long and found at index 6, the span
        // runs from 5 to 11.
        int start = welcome.indexOf(user) - 1;
        int end = start + 1 + user.length();
        builder.getSpannable().setSpan(new ColorClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the page on whatever activity ActivityStack reports as current, not on the
                // dialog's own context.
                JumpHelper.openWebView(ActivityStack.getCurrentActivity(), AppUtils.getString(R.string.user_agreement), DomainConfig.prefixApiUrl(DomainConfig.USER_AGREEMENT_PAGE));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same rule applies to the privacy label, again using only its first occurrence in the
        // text.
        start = welcome.indexOf(privacy) - 1;
        end = start + 1 + privacy.length();
        builder.getSpannable().setSpan(new ColorClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                JumpHelper.openWebView(ActivityStack.getCurrentActivity(), AppUtils.getString(R.string.privacy_policy), DomainConfig.prefixApiUrl(DomainConfig.PRIVACY_POLICY_PAGE));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(builder.getSpannable());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.dialog_sysn_btn_cancel:
                if (listener != null) {
                    listener.onChoice(0, null);
                }
                dismiss();
                break;

            case R.id.dialog_sysn_btn_on:
                if (listener != null) {
                    listener.onChoice(1, null);
                }
                dismiss();
                break;

        }
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * The choice value is 0 for cancel and 1 for agree.
     */
    public static interface OnChoiceListener {
        void onChoice(int choice, Bundle bundle);
    }

}
