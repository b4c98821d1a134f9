/*
 * Shows the message notification settings: five on/off items backed by stored preferences, a row
 * that opens PartPushSettingActivity, and a banner that appears while notifications are off for
 * the app. onCreate finds the views, wires the listeners and then loads the stored values into
 * fields and icons, in that order because the loaders draw into views found earlier. Each toggle
 * flips its field and icon at once and sends setMsgSetting with a numeric type. The matching
 * preference is written only when the server returns result 1. onResume re-checks notification
 * state each time the screen comes back, so the banner follows changes made in system settings.
 */
package yx.glo.pala.component.settings.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.util.AppUtils;
import app.util.NetworkChecker;
import app.urlconfig.DomainConfig;
import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

/**
 * This listener handles only the back button and the notification banner; the toggles use lambdas
 * instead.
 */
public class PnSettingsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private View notificationView;
    private MyItemLayout itemPreview;
    private MyItemLayout itemStrangerMsg;
    private MyItemLayout itemCloseFriendMsg;
    private MyItemLayout itemCupid;
    private MyItemLayout itemDynamicPush;
    private MyItemLayout itemPartPush;

    /**
     * Each flag mirrors one stored preference and the icon of its item. loadSettings reads them
     * and the click handlers flip them.
     */
    private boolean previewEnabled;
    private boolean strangerMsgEnabled;
    private boolean closeFriendMsgEnabled;
    private boolean cupidEnabled;
    private boolean dynamicPushEnabled;

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.top_title);
        rlBack = (RelativeLayout) findViewById(R.id.top_back);
        tvTitle.setText(AppUtils.getString(R.string.msg_notify));
        notificationView = findViewById(R.id.chat_settings_notification);

        itemPreview = (MyItemLayout) findViewById(R.id.chat_settings_black);
        itemStrangerMsg = (MyItemLayout) findViewById(R.id.chat_settings_stranger_msg);
        itemCloseFriendMsg = (MyItemLayout) findViewById(R.id.chat_settings_close_friend_msg);
        itemCupid = (MyItemLayout) findViewById(R.id.chat_settings_cupid);
        itemDynamicPush = (MyItemLayout) findViewById(R.id.chat_settings_dynamic_push);
        itemPartPush = (MyItemLayout) findViewById(R.id.settings_part_push);

        // When getSex returns 2 the cupid item is hidden, so its toggle cannot be reached, though
        // loadSettings still reads and draws its stored value.
        if (UserLoginInfo.getInstance().getSex() == 2) {
            itemCupid.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        itemPreview.setRightImgClick(view -> onPreviewClick(view));
        itemStrangerMsg.setRightImgClick(view -> onStrangerMsgClick(view));
        itemCloseFriendMsg.setRightImgClick(view -> onCloseFriendMsgClick(view));
        itemCupid.setRightImgClick(view -> onCupidClick(view));
        itemDynamicPush.setRightImgClick(view -> onDynamicPushClick(view));
        // The part push row takes clicks on the whole item, while the toggles take clicks only on
        // their right-hand image.
        itemPartPush.setOnClickListener(view -> onPartPushClick(view));
    }

    private void loadSettings() {
        // Every key defaults to false when nothing is stored, so a fresh install shows all five
        // toggles as off.
        previewEnabled = (Boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_preview", false);
        strangerMsgEnabled = (Boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_stranger", false);
        closeFriendMsgEnabled = (Boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_sweet", false);
        cupidEnabled = (Boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_cupid_mes", false);
        dynamicPushEnabled = (Boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_dynamic_push", false);

        updateItemIcon(itemPreview, previewEnabled);
        updateItemIcon(itemStrangerMsg, strangerMsgEnabled);
        updateItemIcon(itemCloseFriendMsg, closeFriendMsgEnabled);
        updateItemIcon(itemCupid, cupidEnabled);
        updateItemIcon(itemDynamicPush, dynamicPushEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pn_settings_layout);
        initViews();
        initListener();
        loadSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner's click listener is set only when the banner is shown. A listener left from
        // an earlier resume stays on the view, but a GONE view receives no clicks.
        if (NetworkChecker.isNotificationEnabled(this)) {
            notificationView.setVisibility(View.GONE);
        } else {
            notificationView.setVisibility(View.VISIBLE);
            notificationView.setOnClickListener(this);
        }
    }

    /**
     * All five handlers follow the same steps: flip, send, redraw. The UI does not wait for the
     * request, so a failed request leaves the icon flipped while the stored value stays as it was.
     */
    private void onPreviewClick(View v) {
        previewEnabled = !previewEnabled;
        setMsgSetting(1, previewEnabled);
        updateItemIcon(itemPreview, previewEnabled);
    }

    private void onStrangerMsgClick(View v) {
        strangerMsgEnabled = !strangerMsgEnabled;
        setMsgSetting(2, strangerMsgEnabled);
        updateItemIcon(itemStrangerMsg, strangerMsgEnabled);
    }

    private void onCloseFriendMsgClick(View v) {
        closeFriendMsgEnabled = !closeFriendMsgEnabled;
        setMsgSetting(3, closeFriendMsgEnabled);
        updateItemIcon(itemCloseFriendMsg, closeFriendMsgEnabled);
    }

    private void onCupidClick(View v) {
        cupidEnabled = !cupidEnabled;
        setMsgSetting(26, cupidEnabled);
        updateItemIcon(itemCupid, cupidEnabled);
    }

    private void onDynamicPushClick(View v) {
        dynamicPushEnabled = !dynamicPushEnabled;
        setMsgSetting(4, dynamicPushEnabled);
        updateItemIcon(itemDynamicPush, dynamicPushEnabled);
    }

    private void onPartPushClick(View v) {
        startActivity(new Intent(this, PartPushSettingActivity.class));
    }

    /**
     * The success callback maps type codes to preference keys: 1 to "setting_preview", 2 to
     * "setting_stranger", 3 to "setting_sweet", 4 to "setting_dynamic_push" and 26 to
     * "setting_cupid_mes". Any other type is sent but nothing is stored. For example, turning
     * cupid on sends type 26 with status "0" and, on result 1, stores true under
     * "setting_cupid_mes". PartPushSettingActivity sends type 6 to the same endpoint.
     */
    public void setMsgSetting(int type, final boolean enable) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("type", type + "");
        //开启传0，关闭传1
        if (enable) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.MSG_SETTING_PATH), new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // This stores `enable`, the value sent with this request. After several
                        // quick taps, each response saves only the state it confirmed.
                        if (response.getResult() == 1) {
                            if (type == 1) {
                                UserLoginInfo.getInstance().getSpUtils().put("setting_preview", enable);
                            } else if (type == 2) {
                                UserLoginInfo.getInstance().getSpUtils().put("setting_stranger", enable);
                            } else if (type == 3) {
                                UserLoginInfo.getInstance().getSpUtils().put("setting_sweet", enable);
                            } else if (type == 4) {
                                UserLoginInfo.getInstance().getSpUtils().put("setting_dynamic_push", enable);
                            } else if (type == 26) {
                                UserLoginInfo.getInstance().getSpUtils().put("setting_cupid_mes", enable);
                            }
                        }
                    }
                });
    }

    /**
     * Only the right-hand image changes; the rest of the item stays as laid out.
     */
    private void updateItemIcon(MyItemLayout layout, boolean enable) {
        if (enable) {
            layout.setRightImg(getResources().getDrawable(R.drawable.on));
        } else {
            layout.setRightImg(getResources().getDrawable(R.drawable.off));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.chat_settings_notification:
                // On API 33 (TIRAMISU) and later, the notification permission is requested at
                // runtime. A grant hides the banner at once, and a denial leaves it visible. On
                // older versions the system notification settings open instead, and onResume
                // decides the banner's visibility when the user returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    new PermissionUtils().requestPermission(this,
                            PermissionStrategyConstants.Companion.getPER_NOTIFICATION(),
                            new PermissionResult() {
                                @Override
                                public void onGranted(@Nullable List<String> list){
                                    notificationView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onDenied(@Nullable List<String> list){
                                }
                            });
                } else {
                    NetworkChecker.openNotificationSettings(this);
                }
                break;
        }
    }
}
