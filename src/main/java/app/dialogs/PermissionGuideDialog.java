/*
 * Explains a permission need and sends the user to this app's system details screen, where
 * permissions can be changed. Once shown, the dialog cannot be closed by the back key or by an
 * outside tap. Only the OK button, which opens settings and dismisses, or the close button, which
 * just dismisses, takes it away.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dialog.BaseDialog;

import yx.glo.pala.R;

/**
 * 權限說明
 */
public class PermissionGuideDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    public PermissionGuideDialog(Context context) {
        // Theme resource 0 is passed, so no specific dialog style is requested here.
        super(context, true, 0);
        this.context = context;
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_position);

            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);
            View closeBtn = findViewById(R.id.dialog_position_close_btn);
            View okBtn = findViewById(R.id.dialog_position_ok_btn);
            okBtn.setOnClickListener(this);
            closeBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dialog_position_ok_btn:
                // The "package:" URI scheme selects this app's own details page in the system
                // settings.
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                context.startActivity(settingsIntent);
                dismiss();
                break;
            case R.id.dialog_position_close_btn:
                this.dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
