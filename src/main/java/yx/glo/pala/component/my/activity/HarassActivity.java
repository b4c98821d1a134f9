/*
 * Shows anti-harassment switches, each an ImageView drawn with an on or off drawable and backed by
 * a boolean flag loaded from the user's preference store. A tap flips the flag first, then
 * setMsgSetting sends the numeric type and a status to the server. When the result is 1, the icon
 * is redrawn and the flag is saved to preferences; any other result or a failure flips the flag
 * back through restoreSetting. getSex() decides which rows are visible. The voice and video flags
 * are shared by two icon pairs, so both icons of a pair send the same type and save to the same
 * preference key.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import java.util.HashMap;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

/**
 * Prevent Harassment Page Activity
 **/
public class HarassActivity extends BaseActivity implements View.OnClickListener {

    private ImageView bodyVoiceIcon;
    private ImageView bodyVideoIcon;
    private ImageView girlVoiceIcon;
    private ImageView girlVideoIcon;
    private ImageView boyMatchVideoIcon;
    private ImageView nightIcon;
    /**
     * Shared by bodyVoiceIcon and girlVoiceIcon; sent as type 8 and saved under
     * "setting_sppedaudio".
     */
    private boolean voiceSettingOn;
    /**
     * Shared by bodyVideoIcon and girlVideoIcon; sent as type 9 and saved under
     * "setting_sppedviedo".
     */
    private boolean videoSettingOn;
    /**
     * Sent as type 30; its row is visible only when getSex() is 2.
     */
    private boolean matchVideoSettingOn;
    private MyItemLayout newsItem;
    /**
     * Sent as type 14; unlike the other three flags, it defaults to false.
     */
    private boolean nightSettingOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harass);

        // The second argument is the default used when the key is absent; the cast expects the
        // stored value to be a Boolean.
        voiceSettingOn = (boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_sppedaudio", true);
        videoSettingOn = (boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_sppedviedo", true);
        matchVideoSettingOn = (boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_matchviedo", true);
        nightSettingOn = (boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_imdnd_night", false);
        initView();
    }

    /**
     * Receives the value that was sent and sets the flag to its opposite, which undoes the flip
     * made in onClick. Example: the flag is true, a tap sends false, the call fails, and the flag
     * becomes !false = true. A type other than 8, 9, 30 or 14 changes nothing.
     */
    private void restoreSetting(int type, boolean on) {
        if (type == 8) {
            voiceSettingOn = !on;
        } else if (type == 9) {
            videoSettingOn = !on;
        } else if (type == 30) {
            matchVideoSettingOn = !on;
        } else if (type == 14) {
            nightSettingOn = !on;
        }
    }

    private void setSwitchIcon(ImageView icon,boolean isOn) {
        if(isOn) {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.on));
        }else{
            icon.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
    }

    public void initView() {
        TextView titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(AppUtils.getString(R.string.settings_prevent_harass));
        findViewById(R.id.top_back).setOnClickListener(this);
        nightIcon = (ImageView) findViewById(R.id.iv_night_position);
        bodyVoiceIcon = (ImageView) findViewById(R.id.receive_body_voice_position);
        bodyVideoIcon = (ImageView) findViewById(R.id.receive_body_video_position);
        girlVoiceIcon = (ImageView) findViewById(R.id.receive_girl_voice_position);
        girlVideoIcon = (ImageView) findViewById(R.id.receive_girl_video_position);
        boyMatchVideoIcon = (ImageView) findViewById(R.id.receive_boy_match_video_position);

        nightIcon.setOnClickListener(this);
        bodyVideoIcon.setOnClickListener(this);
        boyMatchVideoIcon.setOnClickListener(this);
        bodyVoiceIcon.setOnClickListener(this);
        girlVideoIcon.setOnClickListener(this);
        girlVoiceIcon.setOnClickListener(this);

        newsItem = (MyItemLayout) findViewById(R.id.settings_news_position);
        newsItem.setOnClickListener(this);

        RelativeLayout llBodyVoiceSetting = (RelativeLayout) findViewById(R.id.ll_body_voice);
        RelativeLayout llBodyVideoSetting = (RelativeLayout) findViewById(R.id.ll_body_video);
        RelativeLayout llGirlVoiceSetting = (RelativeLayout) findViewById(R.id.ll_girl_voice);
        RelativeLayout llGirlVideoSetting = (RelativeLayout) findViewById(R.id.ll_girl_video);
        RelativeLayout llBoyMatchVideoSetting = (RelativeLayout) findViewById(R.id.ll_boy_match_video);

        // getSex() == 2 hides the girl rows; any other value hides both body rows and the boy
        // match row.
        if (UserLoginInfo.getInstance().getSex() == 2){
            llGirlVideoSetting.setVisibility(View.GONE);
            llGirlVoiceSetting.setVisibility(View.GONE);
        }else {
            llBodyVideoSetting.setVisibility(View.GONE);
            llBodyVoiceSetting.setVisibility(View.GONE);
            llBoyMatchVideoSetting.setVisibility(View.GONE);
        }
        // Hidden icons are drawn too, and both icons of a pair take the same flag, so whichever
        // row is visible shows the stored state.
        setSwitchIcon(bodyVideoIcon,videoSettingOn);
        setSwitchIcon(bodyVoiceIcon,voiceSettingOn);
        setSwitchIcon(boyMatchVideoIcon,matchVideoSettingOn);
        setSwitchIcon(girlVideoIcon,videoSettingOn);
        setSwitchIcon(girlVoiceIcon,voiceSettingOn);
        setSwitchIcon(nightIcon,nightSettingOn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.iv_night_position:
                // The flag is flipped before the request so the new value is what gets sent;
                // restoreSetting reverts it if the call does not succeed.
                nightSettingOn=!nightSettingOn;
                setMsgSetting(14,nightSettingOn,nightIcon);
                break;
            case R.id.receive_body_voice_position:
                voiceSettingOn=!voiceSettingOn;
                setMsgSetting(8, voiceSettingOn,bodyVoiceIcon);
                break;
            case R.id.receive_body_video_position:
                videoSettingOn=!videoSettingOn;
                setMsgSetting(9,videoSettingOn,bodyVideoIcon);
                break;
            case R.id.receive_boy_match_video_position:
                matchVideoSettingOn=!matchVideoSettingOn;
                setMsgSetting(30,matchVideoSettingOn,boyMatchVideoIcon);
                break;
            case R.id.receive_girl_voice_position:
                voiceSettingOn=!voiceSettingOn;
                setMsgSetting(8,voiceSettingOn,girlVoiceIcon);
                break;
            case R.id.receive_girl_video_position:
                videoSettingOn=!videoSettingOn;
                setMsgSetting(9,videoSettingOn,girlVideoIcon);
                break;
            case R.id.settings_news_position:
                // Opens StrangerReceiveSettingActivity with no server call.
                Intent intent =new Intent(HarassActivity.this,StrangerReceiveSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * on is the new value the user asked for. The icon passed in is the one that was tapped and is
     * redrawn only after the server accepts the change.
     */
    public void setMsgSetting(final int type, boolean on, final ImageView icon) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The type is sent as its decimal string, e.g. 30 becomes "30".
        params.put("type", "" + type);
        // status "0" when the setting is on, "1" when off
        String status = "";
        if (on){
            status = "0";
        }else {
            status= "1";
        }
        params.put("status", status);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.constCapMsgSetting),new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                                       @Override
                                       public void onFailure(Throwable error) {
                                           // A failure shows a toast and restores the flag. The icon
                                           // and the stored preference are left as they were.
                                           AppUtils.showToast(R.string.fail_to_net);
                                           restoreSetting(type, on);
                                       }

                                       @Override
                                       public void onSuccess(HttpBaseResponse response) {
                                           // Each of the four known types redraws the icon and
                                           // saves the flag under its own key; any other type does
                                           // neither.
                                           if (response.getResult() == 1) {
                                               if (type ==8){
                                                   setSwitchIcon(icon,on);
                                                   UserLoginInfo.getInstance().getSpUtils().put("setting_sppedaudio", on);
                                               }else if (type ==9){
                                                   setSwitchIcon(icon,on);
                                                   UserLoginInfo.getInstance().getSpUtils().put("setting_sppedviedo", on);
                                               }else if (type ==30){
                                                   setSwitchIcon(icon,on);
                                                   UserLoginInfo.getInstance().getSpUtils().put("setting_matchviedo", on);
                                               }else if (type ==14){
                                                   setSwitchIcon(icon,on);
                                                   UserLoginInfo.getInstance().getSpUtils().put("setting_imdnd_night", on);
                                               }
                                           } else {
                                               // The icon was never changed, so reverting the flag
                                               // puts it back in step with what is shown.
                                               restoreSetting(type, on);
                                           }
                                       }
                                   }
        );
    }

}
