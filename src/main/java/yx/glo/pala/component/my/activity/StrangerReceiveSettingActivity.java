/*
 * Lets the user choose which strangers may send them messages, using a master switch plus four
 * filter rows: sex, level, distance and avatar verification. onCreate reads the stored switch
 * value, initView wires the views and draws the switch, and loadSettings fills each row from a
 * stored index into that row's resource option list. Each change goes to the same message-setting
 * endpoint as a numeric type and a status. Only when the server answers result 1 are the row text,
 * the local preference and, for the switch, the prevent field updated. The filter rows sit inside
 * ruleOptions, which is shown only while prevent is true.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;

import app.urlconfig.DomainConfig;

import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.my.dialog.PickerDialogHelper;
import yx.glo.pala.data.bean.UserLoginInfo;

/**
 * 陌生人消息接收设置页面
 */
public class StrangerReceiveSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each of the four filter rows shows, as its right-hand text, the option currently chosen from
     * the matching list below.
     */
    private MyItemLayout sexItem;
    private MyItemLayout levelItem;
    private MyItemLayout distanceItem;
    private MyItemLayout avatarAuthItem;
    /**
     * Mirrors the stored "setting_prevent" value and defaults to true when nothing is stored. It
     * is flipped only when the server accepts a tap of the switch.
     */
    private boolean prevent;//阻止陌生人信息
    private ImageView switchIcon;
    /**
     * Holds the filter rows; updateSwitch shows it while prevent is true and hides it otherwise.
     */
    private LinearLayout ruleOptions;
    /**
     * Labels come from string-array resources in loadSettings. A stored setting or a server status
     * is used directly as an index into the matching list, so 0 means the first label.
     */
    private List<String> sexOptions;
    private List<String> levelOptions;
    private List<String> distanceOptions;
    private List<String> avatarOptions;


    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
    }

    /**
     * Must run after setContentView and after prevent has been read, because it looks up the views
     * and draws the switch from prevent.
     */
    public void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.top_title);
        tvTitle.setText(AppUtils.getString(R.string.settings_stranger_news_receive));

        findViewById(R.id.top_back).setOnClickListener(this);
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        // Sex code 2 gets the first tips text; any other value gets the alternate text.
        if (UserLoginInfo.getInstance().getSex() == 2) {
            tvTips.setText(AppUtils.getString(R.string.settings_receive_stranger_news_tips));
        } else {
            tvTips.setText(AppUtils.getString(R.string.settings_receive_stranger_news_boy_tips));
        }
        switchIcon = (ImageView) findViewById(R.id.receive_stranger_news_position);
        switchIcon.setOnClickListener(this);

        ruleOptions = (LinearLayout) findViewById(R.id.ll_news_rule_options);

        sexItem = (MyItemLayout) findViewById(R.id.settings_sex_item);
        levelItem = (MyItemLayout) findViewById(R.id.settings_level_item);
        distanceItem = (MyItemLayout) findViewById(R.id.settings_distance_item);
        avatarAuthItem = (MyItemLayout) findViewById(R.id.settings_avatar_auth_item);

        sexItem.setOnClickListener(this);
        levelItem.setOnClickListener(this);
        distanceItem.setOnClickListener(this);
        avatarAuthItem.setOnClickListener(this);

        // The same sex test also sets the level row title, with a different string for each
        // branch.
        if (UserLoginInfo.getInstance().getSex() == 2) { //女生头像认证不显示
            avatarAuthItem.setVisibility(View.GONE);
            levelItem.setTextTitle(AppUtils.getString(R.string.settings_receive_energy_level));
        } else {
            levelItem.setTextTitle(AppUtils.getString(R.string.settings_charm_level));
        }
        // Passes prevent for both arguments, so the icon and the rule area start out in agreement.
        updateSwitch(switchIcon, prevent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stranger_receive_setting_layout);
        // Read before initView, which draws the switch from this field; it defaults to true when
        // nothing is stored.
        prevent = (boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_prevent", true);
        initView();
        // Runs after initView because it writes into the row views found there.
        loadSettings();

    }

    /**
     * Each stored index defaults to 0, the first option. A value not matched by the cases below
     * leaves that row's right text as the layout set it.
     */
    private void loadSettings() {
        //用户设置
        int imndSex = (int) UserLoginInfo.getInstance().getSpUtils().get("setting_imdnd_sex", 0);
        int imndApprove = (int) UserLoginInfo.getInstance().getSpUtils().get("setting_imdnd_approve", 0);
        int imndLevel = (int) UserLoginInfo.getInstance().getSpUtils().get("setting_imdnd_level", 0);
        int imndLocation = (int) UserLoginInfo.getInstance().getSpUtils().get("setting_imdnd_location", 0);

        // These lists must be loaded before any picker opens or any server reply arrives, because
        // both use them as index sources.
        sexOptions = Arrays.asList(getResources().getStringArray(R.array.options_picker_sex));
        levelOptions = Arrays.asList(getResources().getStringArray(R.array.options_picker_level));
        distanceOptions = Arrays.asList(getResources().getStringArray(R.array.options_picker_distance));
        avatarOptions = Arrays.asList(getResources().getStringArray(R.array.options_picker_avatar));

        /**1.性别*/
        if (imndSex == 0) {
            sexItem.setTextRightContent(sexOptions.get(0));
        } else if (imndSex == 1) {
            sexItem.setTextRightContent(sexOptions.get(1));
        } else if (imndSex == 2) {
            sexItem.setTextRightContent(sexOptions.get(2));
        }
        /**2.是否头像认证*/
        if (imndApprove == 0) {
            avatarAuthItem.setTextRightContent(avatarOptions.get(0));
        } else if (imndApprove == 1) {
            avatarAuthItem.setTextRightContent(avatarOptions.get(1));
        }

        /**3.等级要求*/
        if (imndLevel == 0) {
            levelItem.setTextRightContent(levelOptions.get(0));
        } else if (imndLevel == 1) {
            levelItem.setTextRightContent(levelOptions.get(1));
        } else if (imndLevel == 2) {
            levelItem.setTextRightContent(levelOptions.get(2));
        } else if (imndLevel == 3) {
            levelItem.setTextRightContent(levelOptions.get(3));
        }
        /**4。距离要求*/
        if (imndLocation == 0) {
            distanceItem.setTextRightContent(distanceOptions.get(0));
        } else if (imndLocation == 1) {
            distanceItem.setTextRightContent(distanceOptions.get(1));
        } else if (imndLocation == 2) {
            distanceItem.setTextRightContent(distanceOptions.get(2));
        }
    }

    /**
     * Each filter row opens a picker over its own option list, and the picked index options1 is
     * sent as the status with that row's type code: 600, 603, 604 or 608. Nothing on screen
     * changes until the server replies.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_level_item:
                new PickerDialogHelper().show(StrangerReceiveSettingActivity.this, levelOptions, 0,
                        ((options1, option2, options3, v1) -> {
                            setMsgSetting(604, options1);//设置等级要求
                        }));
                break;

            case R.id.settings_sex_item:

                new PickerDialogHelper().show(StrangerReceiveSettingActivity.this, sexOptions, 0,
                        ((options1, option2, options3, v1) -> {
                            setMsgSetting(600, options1);//设置性别要求
                        }));
                break;

            case R.id.settings_distance_item:

                new PickerDialogHelper().show(StrangerReceiveSettingActivity.this, distanceOptions, 0,
                        ((options1, option2, options3, v1) -> {
                            setMsgSetting(608, options1);//设置距离要求
                        }));
                break;

            case R.id.settings_avatar_auth_item:

                new PickerDialogHelper().show(StrangerReceiveSettingActivity.this, avatarOptions, 0,
                        ((options1, option2, options3, v1) -> {
                            setMsgSetting(603, options1);//设置头像认证要求
                        }));
                break;

            case R.id.top_back:
                finish();
                break;
            case R.id.receive_stranger_news_position:
                // The opposite state is requested. The field, the icon and the stored value follow
                // only if the server returns result 1.
                setMsgSetting(7, !prevent, switchIcon);
                break;
        }
    }

    /**
     * 设置个人设置
     */

    public void setMsgSetting(int type, final int status) {
        HashMap<String, String> map = AppUtils.getCommonParams();
        map.put("type", type + "");
        map.put("status", status + "");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.MSG_SETTING),
                new RequestParams(map), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (response.getResult() == 1) {
                            if (type == 600) {
                                sexItem.setTextRightContent(sexOptions.get(status));
                                UserLoginInfo.getInstance().getSpUtils().put("setting_imdnd_sex", status);
                            } else if (type == 603) {
                                avatarAuthItem.setTextRightContent(avatarOptions.get(status));
                                UserLoginInfo.getInstance().getSpUtils().put("setting_imdnd_approve", status);
                            } else if (type == 604) {
                                levelItem.setTextRightContent(levelOptions.get(status));
                                UserLoginInfo.getInstance().getSpUtils().put("setting_imdnd_level", status);
                            } else if (type == 608) {
                                distanceItem.setTextRightContent(distanceOptions.get(status));
                                UserLoginInfo.getInstance().getSpUtils().put("setting_imdnd_location", status);
                            }

                        }
                    }
                });
    }


    /**
     * 设置私信拒绝、接收 设置
     *
     * @param type  类型
     * @param flag  状态
     */

    public void setMsgSetting(int type, final boolean flag, final ImageView event) {
        HashMap<String, String> map = AppUtils.getCommonParams();
        map.put("type", type + "");
        if (flag) {
            map.put("status", "0");
        } else {
            map.put("status", "1");
        }

        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.MSG_SETTING),
                new RequestParams(map), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (response.getResult() == 1) {
                            // Only type 7 has an effect here; a reply for any other type updates
                            // nothing.
                            if (type == 7) {
                                // This redraws from the field rather than from flag. The two match
                                // here because the field takes flag first.
                                prevent = flag;
                                updateSwitch(event, prevent);
                                UserLoginInfo.getInstance().getSpUtils().put("setting_prevent", flag);
                            }
                        }
                    }
                });
    }

    /**
     * Rule-area visibility follows the prevent field, while the icon follows flag.
     */
    private void updateSwitch(ImageView event, boolean flag) {
        if (prevent) {
            ruleOptions.setVisibility(View.VISIBLE);
        } else {
            ruleOptions.setVisibility(View.GONE);
        }
        if (flag) {
            event.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            event.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
    }

}
