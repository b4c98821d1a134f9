/*
 * Dialog with one button that opens the web page built from DomainConfig.OPTIMIZATION_PAGE in
 * H5WebViewActivity and then closes itself. Its width comes from ScreenUtils2.dialogWidth and its
 * height wraps the content.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.ScreenUtils2;
import dialog.BaseDialog;

import yx.glo.pala.R;
import yx.glo.pala.component.web.activity.H5WebViewActivity;

public class OptimizationDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept so that onClick can build the Intent and start the activity from the context passed at
     * construction.
     */
    private Context context;
    private Window window;
    private TextView optimButton;

    public OptimizationDialog(Context context) {
        super(context, true, R.style.msDialogTheme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        window = getWindow();
        window.setContentView(R.layout.dialog_optimization);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // dialogWidth is truncated to whole pixels by the int cast.
        layoutParams.width = (int) ScreenUtils2.dialogWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        optimButton = findViewById(R.id.optim_btn);
        optimButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.optim_btn:
                Intent intent = new Intent(context, H5WebViewActivity.class);
                // The URL is passed under SettingKeys.KEY_URL, the extra key the web activity is
                // given to load.
                intent.putExtra(SettingKeys.KEY_URL, DomainConfig.prefixApiUrl(DomainConfig.OPTIMIZATION_PAGE));
                context.startActivity(intent);
                dismiss();
                break;
        }
    }
}
