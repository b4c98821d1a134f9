/*
 * Centred, wrap-sized dialog that shows a title and subtitle from an IntimacyResponse.Intimacy
 * record and notifies IntimacyManager of a level-up. The constructor sets up the window and views
 * first and then binds the record, so the text views exist before bindIntimacy writes to them. The
 * close button goes through onClick and the confirm button goes through a lambda, and both only
 * dismiss the dialog.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dialog.BaseDialog;
import manager.IntimacyManager;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.IntimacyResponse;

public class IntimacyLevelUpDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView subtitleView;
    private View confirmButton;
    private View closeButton;

    public IntimacyLevelUpDialog(@NonNull Context context, IntimacyResponse.Intimacy intimacy) {
        super(context, false, R.style.msDialogTheme);
        initViews();
        bindIntimacy(intimacy);
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {

        Window window = getWindow();
        if (window != null) {

            window.setContentView(R.layout.dialog_sweep_level_up);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);

            confirmButton = findViewById(R.id.dialog_btn);

            closeButton = findViewById(R.id.dialog_close);
            closeButton.setOnClickListener(this);

            titleView = findViewById(R.id.dialog_title);
            subtitleView = findViewById(R.id.dialog_tips);
            // A ColorDrawable with value 0 is fully transparent, so only the layout's own drawn
            // shape shows around the content.
            window.setBackgroundDrawable(new ColorDrawable(0));
            confirmButton.setOnClickListener(view -> onDialogButtonClick(view));
        }
    }

    private void onDialogButtonClick(View view) {
        dismiss();
    }

    @Override
    public void onClick(View v) {

        int vId = v.getId();
        switch (vId) {

            case R.id.dialog_close:
                dismiss();
                break;
        }
    }

    /**
     * A null record is ignored, so no text is set and no notification is sent. Each call with a
     * non-null record calls notifyLevelUp again, and string concatenation turns whatever getTitle
     * and getSubtitle return into text.
     */
    public void bindIntimacy(IntimacyResponse.Intimacy intimacy) {
        if (null != intimacy) {
            titleView.setText("" + intimacy.getTitle());
            subtitleView.setText("" + intimacy.getSubtitle());
            IntimacyManager.getInstance().notifyLevelUp();
        }
    }
}
