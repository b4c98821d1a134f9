/*
 * Shows the chat settings screen for one other user, whose id arrives in the "account" intent
 * extra and is kept in setBlackDynamic. onCreate reads the extras, binds the views and draws the
 * name, then loads the per-user IM switch states once, while onResume refetches the profile card
 * each time the screen returns. Most switch rows flip a boolean field, redraw their on/off icon
 * and send a GET carrying the new state; the block row instead waits for the server before
 * flipping. The nickname and remarkName fields are written by the intent, the remark editor's
 * result and the profile fetch, and refreshNickname redraws from whichever wrote last.
 */
package yx.glo.pala.component.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.jump.JumpHelper;

import app.util.AppUtils;

import app.urlconfig.DomainConfig;

import app.storage.SettingKeys;

import app.dialog2.ChatClearRecordDialog;

import app.model.ImageLoader;

import http.ApiClient;

import app.listener.DialogListener;

import translate.TranslateManager;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.home.dialog.FollowTipDialog;
import yx.glo.pala.component.my.activity.NewReportActivity;
import yx.glo.pala.component.my.activity.SetRemarkNameActivity;
import yx.glo.pala.component.noble.NobleTipDialog;
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.DisturbResponse;
import yx.glo.pala.data.bean.http.ImSettingsResponse;
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;

/**
 * @Description: 聊天设置
 **/
public class MsgChatSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header card; tapping it opens the target user's profile through onClick.
     */
    private RelativeLayout userInfoLayout;
    private ImageView userPhoto;

    private TextView nicknameView;
    private TextView ageView;
    private TextView levelView;
    private TextView positionView;
    private TextView timeView;

    /**
     * Written by onCreate from intent extras, by onActivityResult after a remark edit and by
     * setUserContent after each profile fetch; refreshNickname reads both.
     */
    private String nickname;
    private String remarkName;
    private LinearLayout nickname2Layout;
    private TextView nickname2View;

    /**
     * The six switch rows react only to taps on their right-hand image, while the report, clear
     * record and remark name rows react to taps on the whole row.
     */
    private MyItemLayout disturbItem;
    private MyItemLayout blackDynamicItem;
    private MyItemLayout realtimeTransItem;
    private MyItemLayout followItem;
    private MyItemLayout blackItem;
    private MyItemLayout reportItem;
    private MyItemLayout clearRecordItem;
    private MyItemLayout remarkNameItem;
    private MyItemLayout upItem;

    private TextView topTitle;
    private View topBack;

    /**
     * Target user's id as a string, read from the "account" extra; it goes with every request and
     * is passed to the report, remark and clear-record screens, and is null if the extra is
     * absent.
     */
    private String setBlackDynamic;
    /**
     * Request code for the remark name screen; onActivityResult reaches it as this.requestCode
     * because its parameter has the same name.
     */
    private int requestCode = 100;

    /**
     * These flags mirror the server's switches once loadImSettings succeeds; until then they are
     * all false, and the rows are hidden so none can be toggled in that state.
     */
    private boolean disturbOn;//是否开启消息免打扰
    private boolean blackDynamic;//是否开启动态屏蔽
    /**
     * Real-time translation switch state, sent as "type" by requestRealtimeTrans.
     */
    private boolean getUpItem;//是否开启实时翻译
    private boolean following;//是否关注
    private boolean blackListed;//是否加入黑名单
    /**
     * Switch state read from getIsup, sent by requestUp and mirrored into UserShipManager.
     */
    private boolean getTargetUid;

    /**
     * Looks up every view in the inflated layout, so it must run after setContentView. Switch rows
     * route their image taps to the matching on...Click handler, while the header, back button and
     * plain rows share this activity's onClick.
     */
    public void initView() {
        topTitle = findViewById(R.id.top_title);
        topTitle.setText(AppUtils.getString(R.string.chat_settings));
        topBack = findViewById(R.id.top_back);
        topBack.setOnClickListener(this);

        userInfoLayout = (RelativeLayout) findViewById(R.id.chat_settings_userinfo_layout);
        userPhoto = (ImageView) findViewById(R.id.chat_settings_userinfo_photo);
        nicknameView = (TextView) findViewById(R.id.chat_settings_userinfo_nickname);
        nickname2Layout = (LinearLayout) findViewById(R.id.chat_settings_userinfo_nickname2_layout);
        nickname2View = (TextView) findViewById(R.id.chat_settings_userinfo_nickname2);
        ageView = (TextView) findViewById(R.id.chat_settings_userinfo_age);
        levelView = (TextView) findViewById(R.id.chat_settings_userinfo_level);
        positionView = (TextView) findViewById(R.id.chat_settings_userinfo_position);
        timeView = (TextView) findViewById(R.id.chat_settings_userinfo_time);

        disturbItem = (MyItemLayout) findViewById(R.id.chat_settings_disturb);
        blackDynamicItem = (MyItemLayout) findViewById(R.id.chat_settings_black_dynamic);
        realtimeTransItem = (MyItemLayout) findViewById(R.id.chat_settings_realtime_trans);
        followItem = (MyItemLayout) findViewById(R.id.chat_settings_follow);
        blackItem = (MyItemLayout) findViewById(R.id.chat_settings_black);
        reportItem = (MyItemLayout) findViewById(R.id.chat_settings_report);
        clearRecordItem = (MyItemLayout) findViewById(R.id.chat_settings_clear_record);
        remarkNameItem = (MyItemLayout) findViewById(R.id.chat_settings_remarkname);
        upItem = (MyItemLayout) findViewById(R.id.chat_settings_up);

        disturbItem.setRightImgClick(view -> onDisturbClick(view));
        blackDynamicItem.setRightImgClick(view -> onBlackDynamicClick(view));
        realtimeTransItem.setRightImgClick(view -> onRealtimeTransClick(view));
        followItem.setRightImgClick(view -> onFollowClick(view));
        blackItem.setRightImgClick(view -> onBlackClick(view));
        upItem.setRightImgClick(view -> onUpClick(view));

        userInfoLayout.setOnClickListener(this);
        reportItem.setOnClickListener(this);
        clearRecordItem.setOnClickListener(this);
        remarkNameItem.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_chatsetting);

        // Extras are read before initView and refreshNickname so the header can show the passed
        // name at once, before any network reply.
        setBlackDynamic = getIntent().getStringExtra("account");
        nickname = getIntent().getStringExtra("nickname");
        remarkName = getIntent().getStringExtra("remarkname");

        // refreshNickname writes to views that initView binds, so this order is required.
        initView();
        refreshNickname();
        // Switch states load once per creation, while profile data reloads in onResume.
        loadImSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume lets the card show changes made in screens opened from here;
        // the server's names then replace the local ones through setUserContent.
        getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data from the remark screen is used; a cancel or null intent
        // leaves the names as they are.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            // A missing or empty extra leaves remarkName empty, and refreshNickname then falls
            // back to the plain nickname.
            remarkName = data.getStringExtra("remarkname");

            refreshNickname();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.chat_settings_userinfo_layout: {
                int touid = TextUtils.isEmpty(setBlackDynamic) ? 0 : Integer.valueOf(setBlackDynamic);
                JumpHelper.openUserInfoWithSource(this, touid, null, 0);
                break;
            }
            case R.id.chat_settings_remarkname: {
                Intent intent = new Intent(this, SetRemarkNameActivity.class);
                intent.putExtra("uid", setBlackDynamic);
                intent.putExtra("nickname", nickname);
                intent.putExtra("remarkname", remarkName);
                // Started for result so onActivityResult can take the new remark name back under
                // request code 100.
                startActivityForResult(intent, requestCode);
                break;
            }
            case R.id.chat_settings_report: {
                Intent report = new Intent(this, NewReportActivity.class);
                report.putExtra("touid", setBlackDynamic);
                startActivity(report);
                break;
            }
            case R.id.chat_settings_clear_record: {
                new ChatClearRecordDialog(this, setBlackDynamic).show();
                break;
            }
        }
    }

    /**
     * Fills the profile card from a room info reply. Both name fields are replaced with the
     * server's values before redrawing, so a remark set locally gives way to whatever the server
     * returns.
     */
    public void setUserContent(ToUserRoomInfoResponse.ToUserRoom data) {
        String appface = data.getAppface();
        new ImageLoader().loadUrlWithThumb(userPhoto, appface, null, R.drawable.default_circle_bg);

        nickname = data.getOriginal_name();
        remarkName = data.getRemark_name();

        refreshNickname();

        // The age view and level badge are filled by AppUtils helpers given the sex; the badge
        // helper receives both the wealth and charm levels.
        AppUtils.bindAgeView(ageView, data.getSex(), data.getAge());
        AppUtils.bindLevelBadgeByGender(levelView, data.getSex(), data.getWealthLevel(), data.getCharmLevel());
        positionView.setText(data.getDistance());
        timeView.setText(data.getTime());
        // An online flag of 1 colours the time text color_07da66; any other value uses gray_99.
        if (data.getOnlineflg() == 1) {
            timeView.setTextColor(getResources().getColor(R.color.color_07da66));
        } else {
            timeView.setTextColor(getResources().getColor(R.color.gray_99));
        }
    }

    /**
     * With a remark, it shows the remark as the main name and the nickname on a second line;
     * without one, it hides that line and shows the nickname. Example: remark "A", nickname "B"
     * gives "A" above "B"; remark empty, nickname "B" gives "B" alone. If both are empty, neither
     * branch runs and the views keep their previous text and visibility.
     */
    private void refreshNickname() {
        if (!TextUtils.isEmpty(remarkName)) {
            nickname2Layout.setVisibility(View.VISIBLE);
            nicknameView.setText(remarkName);
            nickname2View.setText(nickname);
        } else if (!TextUtils.isEmpty(nickname)) {
            nickname2Layout.setVisibility(View.GONE);
            nicknameView.setText(nickname);
        }
    }

    /**
     * requestDisturb reads the already flipped flag, so the flip must come first for it to pick
     * the on or off path; the icon changes right away rather than on the reply.
     */
    private void onDisturbClick(View view) {
        disturbOn = !disturbOn;
        requestDisturb();
        setItemIcon(disturbItem, disturbOn);
    }

    /**
     * Flipped before requestBlackDynamic so it chooses the block or unblock path from the new
     * value.
     */
    private void onBlackDynamicClick(View view) {
        blackDynamic = !blackDynamic;
        requestBlackDynamic();
        setItemIcon(blackDynamicItem, blackDynamic);
    }

    /**
     * The flipped value is sent as type "1" or "0".
     */
    private void onRealtimeTransClick(View view) {
        getUpItem = !getUpItem;
        requestRealtimeTrans();
        setItemIcon(realtimeTransItem, getUpItem);
    }

    /**
     * requestFollow picks follow or cancel_follow from the flipped flag; the icon is set here even
     * when a tip dialog holds the request back.
     */
    private void onFollowClick(View view) {
        following = !following;
        requestFollow();
        setItemIcon(followItem, following);
    }

    /**
     * Unlike the other switches, nothing changes here; requestBlack flips the flag and icon only
     * after the server returns result 1.
     */
    private void onBlackClick(View view) {
        requestBlack();
    }

    /**
     * The flipped value decides the "type" sent and whether the uid is added to or removed from
     * UserShipManager on success.
     */
    private void onUpClick(View view) {
        getTargetUid = !getTargetUid;
        requestUp();
        setItemIcon(upItem, getTargetUid);
    }

    /**
     * Hides the six switch rows until the settings arrive, so none can be toggled while its flag
     * still holds the default; if the request fails they stay hidden and a toast is shown.
     */
    private void loadImSettings() {
        disturbItem.setVisibility(View.GONE);
        blackDynamicItem.setVisibility(View.GONE);
        realtimeTransItem.setVisibility(View.GONE);
        followItem.setVisibility(View.GONE);
        blackItem.setVisibility(View.GONE);
        upItem.setVisibility(View.GONE);

        HashMap<String, String> params = AppUtils.getCommonParams();
        // This call keys the target with KEY_IM_TARGET_UID, not the KEY_TARGET_UID used by the
        // other requests.
        params.put(SettingKeys.KEY_IM_TARGET_UID, setBlackDynamic);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_IM_SETTINGS), new RequestParams(params), new JSONHttpResponseHandler(ImSettingsResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    if (disturbItem == null) {
                        return;
                    }
                    // Rows are shown whenever the result is 1, even if getData() is null; the
                    // flags then stay false and the icons stay as the layout set them.
                    disturbItem.setVisibility(View.VISIBLE);
                    blackDynamicItem.setVisibility(View.VISIBLE);
                    realtimeTransItem.setVisibility(View.VISIBLE);
                    followItem.setVisibility(View.VISIBLE);
                    blackItem.setVisibility(View.VISIBLE);
                    upItem.setVisibility(View.VISIBLE);
                    ImSettingsResponse settingsResponse = (ImSettingsResponse) baseResponse;
                    if (settingsResponse.getData() != null) {
                        // Each server field is an int where 1 means on; any other value, 0
                        // included, maps to false.
                        disturbOn = settingsResponse.getData().getIsnopush() == 1;
                        blackDynamic = settingsResponse.getData().getIsfeed() == 1;
                        getUpItem = settingsResponse.getData().getIstranslate() == 1;
                        following = settingsResponse.getData().getIsfollow() == 1;
                        blackListed = settingsResponse.getData().getIsblack() == 1;
                        getTargetUid = settingsResponse.getData().getIsup() == 1;

                        setItemIcon(disturbItem, disturbOn);
                        setItemIcon(blackDynamicItem, blackDynamic);
                        setItemIcon(realtimeTransItem, getUpItem);
                        setItemIcon(followItem, following);
                        setItemIcon(blackItem, blackListed);
                        setItemIcon(upItem, getTargetUid);
                    }
                }
            }
        });
    }

    /**
     * Swaps only the right-hand image between the on and off drawables; it never touches a flag,
     * so callers must keep flag and icon in step.
     */
    private void setItemIcon(MyItemLayout item, boolean on) {
        if (on) {
            item.setRightImg(getResources().getDrawable(R.drawable.on));
        } else {
            item.setRightImg(getResources().getDrawable(R.drawable.off));
        }
    }

    /**
     * Chooses the on or off path from disturbOn, which onDisturbClick has already flipped.
     */
    private void requestDisturb() {
        String api;
        if (disturbOn) {
            api = DomainConfig.prefixApiUrl(DomainConfig.PATH_NO_PUSH_ON);
        } else {
            api = DomainConfig.prefixApiUrl(DomainConfig.PATH_NO_PUSH_OFF);
        }

        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_TARGET_UID, setBlackDynamic);
        ApiClient.get2(api, new RequestParams(params), new JSONHttpResponseHandler(DisturbResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    DisturbResponse response = (DisturbResponse) baseResponse;
                    if (response.getData() != null) {
                        // The list in the reply's data is handed to the shared UserLoginInfo
                        // singleton through updateUp; a result other than 1 is ignored without a
                        // message.
                        UserLoginInfo.getInstance().updateUp(response.getData().getList());
                    }
                }
            }
        });
    }

    private void requestBlackDynamic() {
        String api;
        if (blackDynamic) {
            api = DomainConfig.prefixApiUrl(DomainConfig.PATH_FEED_BLOCK);
        } else {
            api = DomainConfig.prefixApiUrl(DomainConfig.PATH_FEED_UNBLOCK);
        }
        HashMap<String, String> params = AppUtils.getCommonParams();
        // This endpoint takes the target as "tuid" instead of a SettingKeys constant.
        params.put("tuid", setBlackDynamic);
        ApiClient.get2(api, new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() != 1) {
                    AppUtils.showToast(baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Sends follow or cancel_follow for the target depending on following. When following is true
     * and UserLoginInfo says the tip is due, a FollowTipDialog is shown and the request is sent
     * only from its onConfirm, so cancelling sends nothing; otherwise the request goes out
     * directly.
     */
    private void requestFollow() {
        String api;
        if (following) {
            api = DomainConfig.prefixApiUrl("/live/fans/follow");
        } else {
            api = DomainConfig.prefixApiUrl("/live/fans/cancel_follow");
        }

        // True exactly when following is true, since api was built from the same follow path.
        if (TextUtils.equals(DomainConfig.prefixApiUrl("/live/fans/follow"), api)) {
            if (UserLoginInfo.getInstance().needShowFollowTip()) {
                FollowTipDialog dialog = new FollowTipDialog(MsgChatSettingActivity.this, new DialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(@NotNull String content) {
                        HashMap<String, String> params = AppUtils.getCommonParams();
                        params.put(SettingKeys.KEY_FOLLOW_UID, setBlackDynamic);
                        // The inner class can use api because it is assigned once in each branch
                        // and so is effectively final.
                        ApiClient.get2(api, new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {

                            @Override
                            public void onFailure(Throwable error) {
                                AppUtils.showToast(R.string.fail_to_net);
                            }

                            @Override
                            public void onSuccess(HttpBaseResponse baseResponse) {
                                if (baseResponse.getResult() != 1) {
                                    AppUtils.showToast(baseResponse.getMsg());
                                }
                            }
                        });
                    }
                });
                dialog.showIfHidden();
                // Returning here skips the direct request below, so one follow tap sends at most
                // one call.
                return;
            }
        }

        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_FOLLOW_UID, setBlackDynamic);
        ApiClient.get2(api, new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() != 1) {
                    AppUtils.showToast(baseResponse.getMsg());
                }
            }
        });

    }

    /**
     * Uses blackListed before any flip: true sends the remove path, false sends the add path.
     */
    private void requestBlack() {
        String api;
        if (blackListed) {
            api = DomainConfig.prefixApiUrl(DomainConfig.PATH_BLACK_REMOVE);
        } else {
            api = DomainConfig.prefixApiUrl(DomainConfig.PATH_BLACK_ADD);
        }

        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_TARGET_UID, setBlackDynamic);
        ApiClient.get2(api, new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    // The flag and icon change only on result 1, so the row reflects the state the
                    // server accepted.
                    blackListed = !blackListed;
                    setItemIcon(blackItem, blackListed);
                } else if (baseResponse.getResult() == -5008) {
                    NobleTipDialog dialog = new NobleTipDialog(MsgChatSettingActivity.this);
                    dialog.show();
                }
            }
        });
    }

    private void requestRealtimeTrans() {
        HashMap<String, String> params = AppUtils.getCommonParams();

        params.put("tuid", setBlackDynamic);
        params.put("type", getUpItem ? "1" : "0");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_TRANSLATE_SET), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    // TranslateManager.refresh runs only when translation was switched on;
                    // switching it off just updates the server.
                    if (getUpItem) {
                        TranslateManager.refresh();
                    }
                } else {
                    AppUtils.showToast(baseResponse.getMsg());
                }
            }
        });
    }

    private void requestUp() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("tuid", setBlackDynamic);
        params.put("type", getTargetUid ? "1" : "0");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_UP_SET), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    // On success the target id is added to or removed from UserShipManager's
                    // shared set of up uids, matching the type that was sent; a failure changes
                    // nothing locally.
                    if (getTargetUid) {
                        UserShipManager.Companion.upUids().addUpUid(setBlackDynamic);
                    } else {
                        UserShipManager.Companion.upUids().removeUpUid(setBlackDynamic);
                    }
                }
            }
        });
    }

    /**
     * Fetches the target's room info; on result 1 with data, setUserContent redraws the card, and
     * a network failure shows a toast and leaves the card as it was.
     */
    private void getUserInfo() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_TARGET_UID, setBlackDynamic);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_TO_USER_ROOM_INFO), new RequestParams(params), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    ToUserRoomInfoResponse response = (ToUserRoomInfoResponse) baseResponse;
                    if (response.getData() != null) {
                        setUserContent(response.getData());
                    }
                }
            }
        });
    }
}
