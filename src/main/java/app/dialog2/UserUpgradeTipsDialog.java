/*
 * Announces a user level upgrade in a cancelable notice with two variants that share one layout.
 * initViews inflates the layout and finds every view. After construction, call showBoyUpgrade or
 * showGirlUpgrade to fill those views. Each sets the top image and the formatted title and tips,
 * shows its own button area and hides the other's. In both variants the help area closes the
 * notice and opens an in-app web page with the given URL and a fixed title.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.storage.SettingKeys;
import app.util.AppUtils;

import dialog.BaseDialog;

import yx.glo.pala.R;
import yx.glo.pala.component.web.activity.H5WebViewActivity;
import yx.glo.pala.data.bean.UpgradeGirlFunction;

public class UserUpgradeTipsDialog extends BaseDialog {

    private Window window;
    private ImageView topImage;
    private TextView titleText;
    private TextView tipsText;
    private LinearLayout girlLayout;
    private LinearLayout boyLayout;
    private TextView girlBtnTitle;
    private TextView girlBtnTips;
    private TextView boyBtn1Tips;
    private TextView boyBtn2Tips;
    private LinearLayout helpLayout;
    private TextView girlTips;
    /**
     * Kept so openWebPage can start the help web page.
     */
    private Context context;

    public UserUpgradeTipsDialog(Context context) {
        super(context, true, R.style.msDialogTheme);
        this.context = context;
        initViews();
    }

    private void initViews() {

        window = getWindow();
        if (window != null) {

            window.setContentView(R.layout.dialog_user_upgrade_tips);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The notice is sized by its layout.
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            topImage = findViewById(R.id.dialog_user_upgrade_top_img);
            titleText = findViewById(R.id.dialog_user_upgrade_title);
            tipsText = findViewById(R.id.dialog_user_upgrade_tips);
            girlLayout = findViewById(R.id.dialog_user_upgrade_girl_layout);
            boyLayout = findViewById(R.id.dialog_user_upgrade_boy_layout);

            girlBtnTitle = findViewById(R.id.dialog_user_upgrade_girl_btn1_title);
            girlBtnTips = findViewById(R.id.dialog_user_upgrade_girl_btn1_tips);
            boyBtn1Tips = findViewById(R.id.dialog_user_upgrade_boy_btn1_tips);
            boyBtn2Tips = findViewById(R.id.dialog_user_upgrade_boy_btn2_tips);
            helpLayout = findViewById(R.id.dialog_user_upgrade_help);
            girlTips = findViewById(R.id.dialog_user_upgrade_girl_tips);

            // The close button is the only control wired at construction; the help area gets its
            // listener from the show methods.
            findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * The level is formatted into both the title and the tips strings. Example: firstTips "10%"
     * and secondTips "5%" display as "10%↑" and "5%↑". Calling this again replaces the help
     * listener, so the latest helpUrl wins.
     */
    public void showBoyUpgrade(int level, String firstTips, String secondTips, String helpUrl) {
        topImage.setImageResource(R.drawable.icon_popup_energy);
        titleText.setText(String.format(AppUtils.getString(R.string.boy_upgrade_title), level));
        tipsText.setText(String.format(AppUtils.getString(R.string.boy_upgrade_tips), level));
        // These visibility toggles keep exactly one variant's area on screen, even if both show
        // methods are called in turn.
        girlLayout.setVisibility(View.GONE);
        boyLayout.setVisibility(View.VISIBLE);
        boyBtn1Tips.setText(firstTips + "↑");
        boyBtn2Tips.setText(secondTips + "↑");

        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openWebPage(helpUrl);

            }
        });
    }

    /**
     * Uses the same shared views as showBoyUpgrade but fills the girl area from function's content
     * and tips; function must not be null.
     */
    public void showGirlUpgrade(int level, UpgradeGirlFunction function, String helpUrl) {
        topImage.setImageResource(R.drawable.dialog_upgrade_girl_top);
        titleText.setText(String.format(AppUtils.getString(R.string.girl_upgrade_title), level));
        tipsText.setText(String.format(AppUtils.getString(R.string.girl_upgrade_tips), level));
        girlLayout.setVisibility(View.VISIBLE);
        boyLayout.setVisibility(View.GONE);
        girlBtnTitle.setText(function.getContent());
        girlBtnTips.setText(function.getTips());
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openWebPage(helpUrl);
            }
        });
    }

    /**
     * The URL and the how_to_upgrade_quickly title are passed as extras under
     * SettingKeys.webUrlKey and SettingKeys.webTitleKey.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra(SettingKeys.webUrlKey, url);
        intent.putExtra(SettingKeys.webTitleKey, AppUtils.getString(R.string.how_to_upgrade_quickly));
        context.startActivity(intent);
    }
}
