/*
 * Shows an upgrade prompt built from a RowDetail. The description becomes the text, the title is
 * used as the download URL, and an offset above zero makes the upgrade forced. All setup runs in
 * the constructor; if there is no window, nothing is set up. In forced mode the close button is
 * hidden, the dialog cannot be cancelled, and pressing upgrade finishes the owner activity instead
 * of dismissing the dialog.
 */
package app.ui.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.BaseDialog;

import app.thrift.fieldnames.RowDetail;
import app.util.MarketLauncher;

import yx.glo.pala.R;
import yx.glo.pala.component.common.LoveClubApplication;

/**
 * 更新提示Dialog
 */
public class UpgradeDialog extends BaseDialog {
    private Window window = null;//获取Window
    ImageView closeButton;
    TextView upgradeButton;
    TextView titleView;
    /**
     * Supplies the shown text, the target URL (its title) and the forced flag (offset > 0).
     */
    RowDetail info;
    Context ownerContext;//记录上下文

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public UpgradeDialog(Context context, RowDetail info) {
        super(context, true, R.style.msDialogTheme);
        ownerContext = context;
        this.info = info;
        setUpDialog();
    }

    private void setUpDialog() {
        //获取当前Dialog所在的窗体
        window = getWindow();
        //设置Dialog内容
        if (window != null) {
            window.setContentView(R.layout.dialog_upgrade);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);


            //关闭按钮
            closeButton = (ImageView) findViewById(R.id.dialog_close);
            //title
            titleView = (TextView) findViewById(R.id.tv_upgrade);
            // The concatenation turns a null description into the literal text "null".
            titleView.setText(info.getDescription() + "");
            upgradeButton = (TextView) findViewById(R.id.tv_upgrade_btn);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = info.getTitle();
                    // A null or empty URL opens the app market through the application context.
                    if (TextUtils.isEmpty(url)){
                        MarketLauncher.openMarket(LoveClubApplication.getApplication());
                    }else {
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            // NEW_TASK lets the view intent start even when the dialog's context
                            // is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse(url));
                            getContext().startActivity(intent);
                        } catch (Throwable e) {
                            // A failure such as no app handling the URL is only logged; the forced
                            // and dismiss handling below still runs.
                            e.printStackTrace();
                        }
                    }
                    if (info.getOffset() > 0) {
                        // With no owner activity, a forced dialog just stays open after the click.
                        if (getOwnerActivity() != null)
                            getOwnerActivity().finish();
                        return;
                    }
                    dismiss();
                }
            });
            setCanceledOnTouchOutside(false);
            // Forced mode also blocks back-press cancelling, and touching outside is already
            // disabled in both modes.
            if (info.getOffset() > 0) {
                closeButton.setVisibility(View.GONE);
                this.setCancelable(false);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
