/*
 * Profile-completion screen shown after sign-in, where the user sets an avatar, nickname, birthday
 * and sex before moving on to skill selection. onCreate builds the views, seeds the nickname and
 * avatar from fields that handIntent fills, and restores or fetches an invite code. The OK button
 * runs checkInput, then submitInfo, which posts the profile. A new local photo is then uploaded
 * and its key registered through addPhotoKey. Every successful path ends in fetchConfig, which
 * caches the server config and opens SkillSelectActivity. The submitting and destroyed flags guard
 * this async chain against double submits and dialogs shown after teardown.
 */
package yx.glo.pala.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.UserAnalytics;

import birthday.BirthdayPickerDialog;
import birthday.OnBirthdaySelectedListener;

import app.icache.ICacheHolder;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import app.dialogs.ConfirmDialog2;

import app.analytics.events.RegisterEvents;

import http.ApiClient;

import java.util.HashMap;
import java.util.List;

import app.jump.ActivityTransitions2;

import app.login.LoginHelper;

import photoupload.FileUploader;
import photoupload.UploadListenerAdapter;

import agora.PrefsHelper;

import app.storage.SettingKeys;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.InstallReferrerHelper;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.login.LoginResponse;
import yx.glo.pala.data.bean.http.my.UserPhotoResponse;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;

public class PerfectDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Remote avatar URL taken from the launching intent; while it is non-empty, submitInfo skips
     * the photo upload, and showPhoto clears it so a locally picked photo wins.
     */
    private String appFace;
    private ConfirmDialog2 appFaceFailDialog;
    private EditText nicknameEdit;
    private ImageView photoView;
    private String nickname;
    int intentType = 0;
    private TextView birthdayText;
    private RelativeLayout sexLayout;
    /**
     * Set in onDestroy so upload callbacks that arrive late do not show or dismiss dialogs on a
     * dead activity.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_perfect_info);
        try {
            RegisterEvents.Companion.reportProfilePageShow();
        } catch (Exception e) {
        }
        initView();
        // The picker reports each chosen date through setBirthday, so birthdayText always holds
        // the value that gets submitted.
        birthdayPicker = new BirthdayPickerDialog(this, null, new OnBirthdaySelectedListener() {
            public void onBirthdaySelected(String set) {
                setBirthday(set);
            }
        });
        // Shows the picker's starting value straight away, so checkInput sees a non-empty birthday
        // even if the user never opens the picker.
        setBirthday(birthdayPicker.getBirthday());
        PrefsHelper settings = PrefsHelper.create(this, "file_settings");
        // The invite code is cached in the settings file; on a miss it falls back to the install
        // referrer and is stored, so later launches read it from the cache.
        this.inviteCode = "" + settings.get("msg_invite_code", "");
        if (TextUtils.isEmpty(this.inviteCode)) {
            this.inviteCode = InstallReferrerHelper.getInviteCode(this);
            settings.put("msg_invite_code", this.inviteCode);
        }
        // appFace and nickname are only non-empty here if handIntent has already filled them from
        // the intent.
        if (!TextUtils.isEmpty(appFace)) {
            ImageLoader.loadWithCorners(photoView, appFace, R.drawable.ic_placeholder_head_10dp, 10);
        }
        // Keeps the nickname at no more than 16 characters
        this.nicknameEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText = null;
            private int selectionStart = 0;
            private int selectionEnd = 0;

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                previousText = charSequence;
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Example: typing a 17th character at the end leaves the cursor at 17, so delete(16,
            // 17) removes that character and the text is back to 16.
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    selectionStart = nicknameEdit.getSelectionStart();
                    selectionEnd = nicknameEdit.getSelectionEnd();
                    if (previousText.toString().length() > 16 && selectionStart > 0) {
                        editable.delete(selectionStart - 1, selectionEnd);
                        // setText runs this watcher again, but the text is now 16 characters long,
                        // so that second pass deletes nothing.
                        nicknameEdit.setText(editable);
                        if (editable.length() > 0) {
                            nicknameEdit.setSelection(editable.length());
                        }
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(nickname)) {
            this.nicknameEdit.setText(nickname);
            this.nicknameEdit.setSelection(this.nicknameEdit.getText().length());
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    /**
     * Reads the caller's extras into intentType, appFace and nickname; onCreate depends on these
     * fields for its prefill.
     */
    public void handIntent(Intent intent) {
        this.intentType = intent.getIntExtra(SettingKeys.typeKey, 0);
        this.appFace = intent.getStringExtra("appface");
        this.nickname = intent.getStringExtra("nickname");
    }

    private ImageView womanCheckIcon;
    private ImageView manCheckIcon;
    /**
     * Guards submitInfo against a second request while one is in flight; both network callbacks
     * reset it.
     */
    private boolean submitting = false;
    /**
     * 1 for the man option and 2 for the woman option; initView sets it to 1 and hides the sex
     * row, so 1 is sent unless the user picks otherwise.
     */
    private int sex = 0;
    private BirthdayPickerDialog birthdayPicker;
    private String inviteCode;
    private String photoPath;
    private ConfirmDialog2 sexTipsDialog;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                // Leaving this screen drops the local login instead of keeping a half-finished
                // profile.
                LoginHelper.getInstance().logoutLocal();
                return;
            case R.id.activity_perfect_info_photo:
                pickPhoto();
                return;
            case R.id.activity_perfect_info_sex_man:
                // The tip comes before the choice is stored; showSexTips only creates and shows
                // its dialog on the first call.
                showSexTips();
                this.sex = 1;
                this.manCheckIcon.setImageResource(R.drawable.choice_yes);
                this.womanCheckIcon.setImageResource(R.drawable.choice_no);
                return;
            case R.id.activity_perfect_info_sex_woman:
                showSexTips();
                this.sex = 2;
                this.womanCheckIcon.setImageResource(R.drawable.choice_yes);
                this.manCheckIcon.setImageResource(R.drawable.choice_no);
                return;
            case R.id.activity_perfect_info_ok:
                // checkInput shows its own toast on failure, so nothing else is needed here.
                if (checkInput()) {
                    submitInfo();
                    return;
                }
                return;
            case R.id.activity_perfect_info_birthday:
                this.birthdayPicker.showPicker();
                return;
            default:
                return;
        }
    }

    /**
     * The picker runs in single mode, so only the first result matters; an empty list leaves the
     * current photo unchanged.
     */
    private void onPhotoPicked(List<MediaData> list) {
        if (!list.isEmpty()) {
            showPhoto(list.get(0).getFilePath());
        }
    }

    private void pickPhoto() {
        PhotoPicker.getInstance().setSingleMode(true).pick(this, MediaType.IMAGE, list -> onPhotoPicked(list));
    }

    /**
     * Same as the top back button: going back signs the user out locally.
     */
    public void OnBackPressedDispatcher() {
        LoginHelper.getInstance().logoutLocal();
    }

    private void initView() {
        ((TextView) findViewById(R.id.top_title)).setText(AppUtils.getString(R.string.perfect_data));
        findViewById(R.id.top_back).setOnClickListener(this);
        photoView = (ImageView) findViewById(R.id.activity_perfect_info_photo);
        ImageLoader.loadRoundedResource(photoView, R.drawable.ic_placeholder_head_10dp, 10);
        LinearLayout sexManLayout = (LinearLayout) findViewById(R.id.activity_perfect_info_sex_man);
        LinearLayout sexWomanLayout =
                (LinearLayout) findViewById(R.id.activity_perfect_info_sex_woman);
        manCheckIcon = (ImageView) findViewById(R.id.activity_perfect_info_sex_man_img);
        womanCheckIcon = (ImageView) findViewById(R.id.activity_perfect_info_sex_woman_img);
        nicknameEdit = (EditText) findViewById(R.id.activity_perfect_info_nickname_edit);
        birthdayText = (TextView) findViewById(R.id.activity_perfect_info_birthday);
        TextView okButton = (TextView) findViewById(R.id.activity_perfect_info_ok);
        sexLayout = (RelativeLayout) findViewById(R.id.activity_perfect_sex_layout);
        photoView.setOnClickListener(this);
        sexManLayout.setOnClickListener(this);
        sexWomanLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        sexLayout.setVisibility(View.GONE);
        this.sex = 1;
    }

    
    /**
     * The dialog is created and shown only when sexTipsDialog is still null, so the tip appears at
     * most once per activity instance.
     */
    private void showSexTips() {
        if (this.sexTipsDialog == null) {
            this.sexTipsDialog = new ConfirmDialog2(this);
            this.sexTipsDialog.setTitle(AppUtils.getString(R.string.note));
            this.sexTipsDialog.setMessage(AppUtils.getString(R.string.reg_sex_tips));
            this.sexTipsDialog.setPositiveButton(AppUtils.getString(R.string.ok2), new View.OnClickListener() {
                public void onClick(View view) {
                    sexTipsDialog.dismiss();
                }
            });
            this.sexTipsDialog.show();
        }
    }

    private void showPhoto(String path) {
        ImageLoader.loadRoundedCorners(photoView, "file://" + path, 10);
        appFace = null;
        photoPath = path;
    }

    /**
     * Uploads photoPath. On success the returned key goes to addPhotoKey. On error the user sees a
     * notice, and confirming it still goes on to fetchConfig, so a failed avatar upload does not
     * block registration.
     */
    private void uploadAppFace() {
        new FileUploader(new UploadListenerAdapter() {
            public void onError(int i) {
                dismissProgressDialog();
                appFaceFailDialog = new ConfirmDialog2(PerfectDataActivity.this);
                appFaceFailDialog.setCanceledOnTouchOutside(true);
                appFaceFailDialog.setMessage(AppUtils.getString(R.string.reg_appface_fail_tips));
                appFaceFailDialog.setPositiveButton(AppUtils.getString(R.string.ok3), view -> onFailDialogConfirm(view));
                if (!destroyed) {
                    appFaceFailDialog.show();
                }
            }

            private void onFailDialogConfirm(View view) {
                if (!destroyed) {
                    appFaceFailDialog.dismiss();
                    // Moves on to the config step even though the avatar was not saved.
                    fetchConfig();
                }
            }

            public void onSuccess(String key) {
                addPhotoKey(key);
            }
        }).uploadFile(photoPath);
    }

    /**
     * Registers an uploaded file key as the user's photo. Only a result of 1 continues to
     * fetchConfig; any other result just closes the progress dialog and leaves the user on this
     * screen.
     */
    public void addPhotoKey(String key) {
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put("key", key);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.addPhotoPath), new RequestParams(commonParams),
                new JSONHttpResponseHandler(UserPhotoResponse.class) {
                    public void onSuccess(HttpBaseResponse httpBaseResponse) {
                        dismissProgressDialog();
                        if (httpBaseResponse.getResult() == 1) {
                            fetchConfig();
                        }
                    }

                    public void onFailure(Throwable th) {
                        dismissProgressDialog();
                        AppUtils.showToast(R.string.fail_to_net);
                    }
                });
    }

    private void setBirthday(String content) {
        this.birthdayText.setText(content);
    }

    /**
     * The progress dialog stays open across the chained calls (upload, photo key, config). Each
     * branch that ends the chain dismisses it.
     */
    private void submitInfo() {
        if (!this.submitting) {
            this.submitting = true;
            // Values are captured before the request so the local login update uses exactly what
            // was sent, even if the fields change while it is in flight.
            final int selectedSex = this.sex;
            final String nicknameText = this.nicknameEdit.getText().toString();
            final String birthday = this.birthdayText.getText().toString();
            loading();
            HashMap<String, String> commonParams = AppUtils.getCommonParams();
            commonParams.put(SettingKeys.nicknameKey, nicknameText);
            commonParams.put(SettingKeys.sexKey, "" + selectedSex);
            commonParams.put(SettingKeys.birthdayKey, birthday);
            commonParams.put(SettingKeys.inviteCodeKey, this.inviteCode);
            commonParams.put("adid", DeviceUtils.getGoogleAdId(this));
            commonParams.put(SettingKeys.deviceIdKey, LoveClubApplication.getApplication().getShuMeiDeviceId());
            ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.perfectInfoPath), new RequestParams(commonParams),
                    new JSONHttpResponseHandler(LoginResponse.class) {
                        public void onSuccess(HttpBaseResponse httpBaseResponse) {
                            submitting = false;
                            if (httpBaseResponse.getResult() == 1) {
                                // The local login state is updated only after the server accepts
                                // the profile.
                                LoginHelper.getInstance().updateSexAndNickname(selectedSex, nicknameText);
                                // An empty appFace means the avatar is a local file that still has
                                // to be uploaded.
                                if (TextUtils.isEmpty(appFace)) {
                                    uploadAppFace();
                                } else {
                                    dismissProgressDialog();
                                    fetchConfig();
                                }
                            } else {
                                dismissProgressDialog();
                                AppUtils.showToast(httpBaseResponse.getMsg());
                            }
                        }

                        public void onFailure(Throwable th) {
                            submitting = false;
                            dismissProgressDialog();
                            AppUtils.showToast(R.string.fail_to_net);
                        }
                    });
        }
    }

    /**
     * Last step of every successful path. It reports the profile, then loads the config, caches it
     * per user id under "cfg" plus the uid, and applies its pay data. Finally it clears activities
     * above this one, opens SkillSelectActivity and finishes. If the result is 1 but the data is
     * null, it only closes the progress dialog.
     */
    private void fetchConfig() {
        UserAnalytics.setUserProfile("" + UserLoginInfo.getInstance().getUid(), sex);
        try {
            RegisterEvents.Companion.reportProfileSubmitSuccess(this.sex);
        } catch (Exception e) {
        }
        loading();
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put("live_tabs_version", "v2");
        commonParams.put("tabs_version", "v1");
        ApiClient.get2(DomainConfig.prefixApiUrl("/cfgv2/init"), new RequestParams(commonParams),
                new JSONHttpResponseHandler(PayProportionResponse.class) {
                    public void onSuccess(HttpBaseResponse httpBaseResponse) {
                        dismissProgressDialog();
                        if (httpBaseResponse.getResult() == 1) {
                            PayProportionResponse payProportionResponse = (PayProportionResponse) httpBaseResponse;
                            if (payProportionResponse.getData() != null) {
                                ICacheHolder.Companion.getCache().put("cfg" + UserLoginInfo.getInstance().getUid(),
                                        payProportionResponse);
                                LoginHelper.getInstance().applyPayBean(payProportionResponse.getData());
                                // Closes any screens stacked above this one before the switch, so
                                // the next page starts from a clean stack.
                                ActivityStack.finishActivitiesAbove(PerfectDataActivity.this);
                                startActivity(new Intent(PerfectDataActivity.this, SkillSelectActivity.class));
                                finish();
                                ActivityTransitions2.fadeInTransition(PerfectDataActivity.this);
                                UserAnalytics.setUserProfile(UserLoginInfo.getInstance().getUid() + "", sex);
                                UserAnalytics.flush();
                            }
                            return;
                        }
                        dismissProgressDialog();
                        AppUtils.showToast(httpBaseResponse.getMsg());
                    }

                    public void onFailure(Throwable th) {
                        dismissProgressDialog();
                        AppUtils.showToast(R.string.fail_to_net);
                    }
                });
    }

    /**
     * Checks run in a fixed order (avatar, nickname, birthday), and only the first missing item's
     * toast is shown. Either a remote appFace or a picked photoPath satisfies the avatar check.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(appFace) && TextUtils.isEmpty(photoPath)) {
            AppUtils.showToast(R.string.select_appface_tips);
            return false;
        }
        String nicknameText = nicknameEdit.getText().toString();
        String birthday = birthdayText.getText().toString();
        if (TextUtils.isEmpty(nicknameText)) {
            AppUtils.showToast(R.string.select_nickname_tips);
            return false;
        } else if (!TextUtils.isEmpty(birthday)) {
            return true;
        } else {
            AppUtils.showToast(R.string.select_birthday_tips);
            return false;
        }
    }

    protected void onDestroy() {
        // Set before super.onDestroy so any callback that runs afterwards already sees the flag.
        this.destroyed = true;
        super.onDestroy();
    }
}
