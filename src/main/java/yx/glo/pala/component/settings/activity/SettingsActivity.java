/*
 * Acts as the top settings menu. Each item opens another screen, opens an external page, starts an
 * update check or begins logout, all routed through one onClick switch on view ids. On create it
 * wires the items, shows the scan item only when the stored flag is "1", and requests the user's
 * default location. That response is cached in preferences and sets canModifyArea, which gates the
 * default area item: until a response with can_modify 1 arrives, tapping it does nothing. Logout
 * goes through a confirm dialog into onClickQuit, which ends the session, clears the screens above
 * this one and opens the login screen.
 */
package yx.glo.pala.component.settings.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ConfirmDialog2;

import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.jump.JumpHelper;
import app.jump.ActivityTransitions2;

import agora.PrefsHelper;

import app.util.AppUtils;
import app.urlconfig.DomainConfig;
import app.limits.UpdateChecker;
import app.login.LoginHelper;
import http.ApiClient;
import config.AnalyticsUtils;
import app.log.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.common.qrcode.ScanCodeActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.home.activity.LoginActivity;
import yx.glo.pala.component.my.activity.HarassActivity;
import yx.glo.pala.component.my.activity.PrivacyActivity;
import yx.glo.pala.component.my.activity.UserDefaultAreaActivity;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.DefaultLocationResponse;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private MyItemLayout itemMessageSetting;
    private MyItemLayout itemAccountSafety;
    private MyItemLayout itemVersionUpdate;
    private MyItemLayout itemDefaultArea;
    private MyItemLayout itemPrivacy;
    private MyItemLayout itemSubs;
    private MyItemLayout itemCommon;
    private MyItemLayout itemHarass;
    private MyItemLayout itemLanguage;
    private MyItemLayout itemScanCode;
    private TextView tvExit;
    private MyItemLayout itemAccountAuth;
    /**
     * Set by the first onClickQuit so later calls return at once. It is never cleared, since this
     * activity finishes during that call.
     */
    private boolean isQuitting;
    /**
     * Starts at 0 and changes only after a successful default location response, so the default
     * area item stays inactive before then or if the request fails.
     */
    private int canModifyArea;

    private void initViews() {
        TextView topTitle = (TextView) findViewById(R.id.top_title);
        topTitle.setText(getString(R.string.setting));
        RelativeLayout topBack = (RelativeLayout) findViewById(R.id.top_back);
        topBack.setOnClickListener(this);
        itemDefaultArea = (MyItemLayout) findViewById(R.id.settings_default_area);
        itemVersionUpdate = (MyItemLayout) findViewById(R.id.settings_version_update);
        itemMessageSetting = (MyItemLayout) findViewById(R.id.settings_message_setting);
        itemAccountSafety = (MyItemLayout) findViewById(R.id.settings_account_safety);
        itemPrivacy = (MyItemLayout) findViewById(R.id.settings_privacy);
        itemCommon = (MyItemLayout) findViewById(R.id.settings_common);
        itemHarass = (MyItemLayout) findViewById(R.id.settings_harass);
        itemLanguage = (MyItemLayout) findViewById(R.id.settings_language);
        itemScanCode = (MyItemLayout) findViewById(R.id.settings_scan_code);
        tvExit = (TextView) findViewById(R.id.settings_exit);
        itemSubs = (MyItemLayout) findViewById(R.id.settings_subs);
        itemAccountAuth = (MyItemLayout) findViewById(R.id.settings_account_auth);
        itemAccountAuth.setOnClickListener(this);
        itemSubs.setOnClickListener(this);
        itemDefaultArea.setOnClickListener(this);
        // The flag is a string preference with default "0"; only the exact value "1" makes the
        // scan item visible.
        String showQrCode =(String) UserLoginInfo.getInstance().getSpUtils().get("setting_is_show_qrcode","0");
        if(showQrCode.equals("1")){
            itemScanCode.setVisibility(View.VISIBLE);
        }else{
            itemScanCode.setVisibility(View.GONE);
        }
        itemMessageSetting.setOnClickListener(this);
        itemAccountSafety.setOnClickListener(this);
        itemPrivacy.setOnClickListener(this);
        itemCommon.setOnClickListener(this);
        itemHarass.setOnClickListener(this);
        itemLanguage.setOnClickListener(this);
        itemScanCode.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        itemVersionUpdate.setOnClickListener(this);
        // The version item's right-hand text shows the device id from LoginHelper.
        itemVersionUpdate.setTextRightContent(LoginHelper.getInstance().getDeviceId());

        AnalyticsUtils.bindHintView(this,findViewById(R.id.tv_hint_set));
    }

    private void loadDefaultLocation() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // onFailure is empty, so on failure nothing is cached, no toast appears and the default
        // area item stays unchanged.
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.DEFAULT_LOCATION_PATH), new RequestParams(params),
            new JSONHttpResponseHandler(DefaultLocationResponse.class) {
                @Override
                public void onFailure(Throwable error) {
                }

                @Override
                public void onSuccess(HttpBaseResponse response) {
                    if (response != null && response.getResult() == 1) {
                        DefaultLocationResponse defaultLocation = (DefaultLocationResponse) response;
                        if (defaultLocation.getData() != null) {
                            DefaultLocationResponse.DataBean data = defaultLocation.getData();
                            PrefsHelper spUtils = UserLoginInfo.getInstance().getSpUtils();
                            // The three values are written to preferences first and then read
                            // back, so the item shows what was stored. If a key is absent, the
                            // can_modify read falls back to 1 and the name read to an empty
                            // string. For example, a response with can_modify 0 stores 0, leaves
                            // canModifyArea at 0 and shows the name without the arrow image.
                            spUtils.put("user_default_location_code", data.getLocation());
                            spUtils.put("user_default_location_name", data.getLocation_name());
                            spUtils.put("user_default_location_can_modify", data.getCan_modify());

                            //1可以选择默认地区，0不能选择默认地区
                            canModifyArea = (int) UserLoginInfo.getInstance().getSpUtils().get("user_default_location_can_modify", 1);
                            itemDefaultArea.setTextRightContent((String) UserLoginInfo.getInstance().getSpUtils().get("user_default_location_name", ""));
                            if (canModifyArea == 1) {
                                itemDefaultArea.setRightImg(getResources().getDrawable(R.drawable.arrow2));
                            }
                        }
                    }
                }
            }
        );
    }

    private void loadData() {
        loadDefaultLocation();
    }

    /**
     * Tapping outside the dialog or pressing cancel only dismisses it. The positive button runs
     * onExitConfirmed, which starts the quit first and dismisses the dialog after.
     */
    private void showExitDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2(SettingsActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(AppUtils.getString(R.string.exit_tips));
        dialog.setPositiveButton(AppUtils.getString(R.string.ok3), view -> onExitConfirmed(dialog, view));
        dialog.setNegativeButton(AppUtils.getString(R.string.cancel), view -> dialog.dismiss());
        dialog.show();
    }

    private void onExitConfirmed(ConfirmDialog2 dialog, View v) {
        onClickQuit();
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // intent is shared by the cases that open an in-app screen; the other cases do not use it.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.settings_message_setting:
                intent = new Intent(this, PnSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_account_safety:
                intent = new Intent(this, AccountSafetyActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_account_auth:
                // Builds the account verification address from a fixed path on the API domain and
                // opens it through JumpHelper under the "full_webview_no_bar" key. The activity is
                // passed in a WeakReference, so the helper holds it only weakly.
                String url = DomainConfig.prefixApiUrl("/jump/rd_mobile/verify/identity/methods");
                JumpHelper.jumpByKey(new WeakReference<>(SettingsActivity.this), "full_webview_no_bar", url);
                break;
            case R.id.settings_privacy:
                intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_common:
                intent = new Intent(this, CommonSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_harass:
                intent = new Intent(this, HarassActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_language:
                intent = new Intent(this, LanguageSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_subs:
                Intent subscriptionsIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions"));
                // resolveActivity returns null when no installed app handles the VIEW intent. In
                // that case the error is logged instead of calling startActivity, which would
                // throw ActivityNotFoundException.
                if (subscriptionsIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(subscriptionsIntent);
                } else {
                    Logger2.e("SettingsActivity", "No activity found to handle intent: " + "https://play.google.com/store/account/subscriptions");
                }
                break;
            case R.id.settings_scan_code:
                // While LiveRoomManager reports isMuted, the scanner is not opened and a toast is
                // shown. The break inside the if leaves the switch before the intent is built.
                if (LiveRoomManager.getInstance().isMuted()) {
                    AppUtils.showToastText(AppUtils.getString(R.string.float_window_msg));
                    break;
                }
                intent = new Intent(this, ScanCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_exit:
                showExitDialog();
                break;
            case R.id.settings_version_update:
                UpdateChecker.checkUpdate(true);
                break;
            case R.id.settings_default_area:
                // The area picker opens only when canModifyArea is 1. This screen finishes after
                // launching it, so it is not left under the picker.
                if (canModifyArea == 1) {
                    intent = new Intent(this, UserDefaultAreaActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onClickQuit() {
        // Stops the quit sequence from running twice, as when the confirm button is tapped again
        // before the activity is gone.
        if (isQuitting) {
            return;
        }
        isQuitting = true;
        // The live room is released and the session logged out first. finishActivitiesAbove then
        // closes the screens over this one. LoginActivity starts before this activity finishes, so
        // it becomes the screen shown, and the slide-up transition is applied last.
        LiveRoomManager.getInstance().releaseLiveRoom();
        LoginHelper.getInstance().logout();
        ActivityStack.finishActivitiesAbove(this);

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        ActivityTransitions2.slideUpTransition(this);
    }

}
