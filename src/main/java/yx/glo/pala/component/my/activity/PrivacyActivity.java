/*
 * Privacy settings screen with a location-hiding switch and a link to the blacklist screen. The
 * switch state is read from stored preferences under "hidden_location" when the screen is created
 * and drawn with on/off images. It changes only through setMsgSetting, which sends the new value
 * and, on result 1, updates the flag, the image and the stored value together. Turning hiding on
 * asks for confirmation first, while turning it off sends the request straight away.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialogs.ConfirmDialog2;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import java.util.HashMap;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.settings.activity.BlackListActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {


    private MyItemLayout blacklistItem;

    private ImageView positionSwitch;
    /**
     * True means location is hidden and is drawn with the "on" image. It always mirrors the last
     * value the server accepted or the stored one.
     */
    private boolean hiddenLocation;

    private void updateSwitchImage(ImageView imageView, boolean on) {
        if (on) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
    }

    public void initView() {
        TextView titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(AppUtils.getString(R.string.settings_privacy));
        findViewById(R.id.top_back).setOnClickListener(this);

        positionSwitch = findViewById(R.id.privacy_position);
        positionSwitch.setOnClickListener(this);
        updateSwitchImage(positionSwitch, hiddenLocation);

        blacklistItem = (MyItemLayout) findViewById(R.id.settings_blacklist);
        blacklistItem.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.settings_blacklist) {
            startActivity(new Intent(this, BlackListActivity.class));
        } else if (id == R.id.privacy_position) {
            if (!hiddenLocation) {//隐藏前
                // Confirmation is asked only when going from shown to hidden.
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(this);
                confirmDialog.setMessage(AppUtils.getString(R.string.hide_location_tips));
                confirmDialog.setPositiveButton(AppUtils.getString(R.string.hide_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        // The flag, the switch image and the stored value change only when the
                        // server returns result 1.
                        setMsgSetting(10, !hiddenLocation);
                    }
                });
                confirmDialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            } else {
                // Un-hiding sends the request without a dialog.
                setMsgSetting(10, !hiddenLocation);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Read before initView so the first switch image matches the stored value. It defaults to
        // false when nothing is stored.
        hiddenLocation = (Boolean) UserLoginInfo.getInstance().getSpUtils().get("hidden_location", Boolean.FALSE);
        initView();
    }

    /**
     * The status is inverted from isOn: hiding the location (isOn true) sends type=10 and
     * status=0, and showing it sends status=1. A failure only toasts, and any result other than 1
     * changes nothing and shows no message.
     */
    public void setMsgSetting(int type, boolean isOn) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("type", type + "");
        if (isOn) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }

        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.MSG_SETTING), new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    // Only type 10 touches local state. It uses the captured isOn from the call
                    // rather than re-reading hiddenLocation when the response arrives.
                    if (type == 10) {
                        hiddenLocation = isOn;
                        updateSwitchImage(positionSwitch, hiddenLocation);
                        UserLoginInfo.getInstance().getSpUtils().put("hidden_location", hiddenLocation);
                    }
                }
            }
        });
    }
}
