/*
 * Base for live-room screens: keeps the display on, owns a LiveRoomStreamControl and forwards RTC
 * setup, role and stream calls to it. The control is created in onCreate and nulled in onDestroy.
 * getmLiveRoomSteamControl recreates it when needed, so the forwarding methods still work after
 * teardown. onResume and onDestroy announce and reset the getCallType value with the shared
 * RtcCallManager, and leaving through finishActivity resets the control and hangs up before
 * finishing.
 */
package yx.glo.pala.component.vlive.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.util.Logger2;

import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.LiveRoomStreamControl;
import yx.glo.pala.data.bean.http.chatroom.LiveCtr;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.thirds.rtc.avchat.helper.CallStateListener;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

public class LiveBaseActivity extends BaseActivity {

    /**
     * checkPermissions starts the room only when both of these are already granted.
     */
    protected static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    protected LiveRoomStreamControl mLiveRoomSteamControl;

    protected long inRoomTime;
    protected long outRoomTime;
    protected String stayRoomId;

    protected LoveClubApplication application() {
        return (LoveClubApplication) getApplication();
    }

    private void startRoomInit() {
        initRoom();
    }

    /**
     * Hook for subclasses, empty by default and reached only through startRoomInit.
     */
    protected void initRoom() {
    }

    /**
     * Returns false at the first missing permission and true once both are granted.
     */
    private boolean hasAllPermissions() {
        for (String permission : PERMISSIONS) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean isPermissionGranted(String perm) {
        return ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否清除底层资源
     */
    protected boolean isClearAgoResource() {
        return true;
    }

    /**
     * If anything is missing, the request goes to PermissionUtils, whose callbacks here are empty,
     * so a grant does not call initRoom. The room starts only on the branch where both permissions
     * were already held.
     */
    protected void checkPermissions() {
        if (!hasAllPermissions()) {
            PermissionUtils permissionUtils = new PermissionUtils();
            permissionUtils.requestPermission(this, PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(), new PermissionResult() {
                @Override
                public void onGranted(@Nullable List<String> grantedList) {

                }

                @Override
                public void onDenied(@Nullable List<String> deniedList) {

                }
            });
        } else {
            startRoomInit();
        }
    }

    @Override
    public void OnBackPressedDispatcher() {
        // Back is routed through finishActivity, so the control is reset and the call hung up
        // rather than the screen only closing.
        finishActivity();
    }

    /**
     * Resets the stream control, hangs up the shared call, then finishes; finish also clears the
     * unused flag.
     */
    public void finishActivity() {
        if (mLiveRoomSteamControl != null) {
            mLiveRoomSteamControl.reset();
        }
        RtcCallManager.getInstance().hangUp();
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish path and sets the same flag value as stopCameraCapture.
        RtcCallManager.getInstance().setUnusedFlag(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The call type is reset only when the room manager is not muted. The control is then
        // dropped, and the next getter call builds a new one.
        if (!LiveRoomManager.getInstance().isMuted()) {
            RtcCallManager.getInstance().resetCallType(getCallType());
        }
        mLiveRoomSteamControl = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Announces the call type again each time the screen returns to the foreground.
        RtcCallManager.getInstance().notifyCallType(getCallType());
    }

    /**
     * Subclasses override this to change the type used in onResume and onDestroy.
     */
    public AgoraManager.CallType getCallType() {
        return AgoraManager.CallType.PARTY;
    }

    protected void switchCamera() {
        RtcCallManager.getInstance().switchCamera();
    }

    protected void stopCameraCapture() {
        RtcCallManager.getInstance().setUnusedFlag(false);
    }

    protected void startCameraCapture() {
        RtcCallManager.getInstance().setUnusedFlag(true);
    }

    protected void hideStatusBar(Window window, boolean hasLightStatusBar) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个flag contentView才能延伸到状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        //两者可以同时设置
        int visibility = hasLightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | visibility);
    }

    protected void keepScreenOn(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void toggleCamera(boolean isChecked) {
        // true sets the unused flag to true through startCameraCapture; false logs the viewer
        // state and sets it to false.
        if (isChecked) {
            startCameraCapture();
        } else {
            Logger2.getInstance().debug("toggleCamera", "观众状态");
            stopCameraCapture();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the control already exists during the base class's
        // creation steps.
        mLiveRoomSteamControl = new LiveRoomStreamControl();
        super.onCreate(savedInstanceState);
        keepScreenOn(getWindow());//保持屏幕常亮
    }

    public LiveRoomStreamControl getmLiveRoomSteamControl() {
        // Builds a new control when the field is null, for example after onDestroy, so the
        // forwarding methods below always get a control.
        if (mLiveRoomSteamControl == null) {
            mLiveRoomSteamControl = new LiveRoomStreamControl();
        }
        return mLiveRoomSteamControl;
    }

    public void initRtcEngine(RtcType rtcType, AgoraManager.CallMediaType mediaType, RtcConfig rtcConfig) {
        getmLiveRoomSteamControl().initRtc(rtcType, mediaType, rtcConfig);
    }

    public void toggleAgoRole(boolean isMainV, boolean isPK, boolean isVRoom, int role) {
        getmLiveRoomSteamControl().applyLiveState(isMainV, isPK, isVRoom, role);
    }

    public void sendLocalVideoStream(boolean isStreamVideo) {
        getmLiveRoomSteamControl().sendLocalVideoStream(isStreamVideo);
    }

    public void sendLocalAudioStream(boolean isStreamAudio) {
        getmLiveRoomSteamControl().sendLocalAudioStream(isStreamAudio);
    }

    public void registerCallBack(CallStateListener listener) {
        getmLiveRoomSteamControl().addRtcListener(listener);
    }

    public int getMyRtcRole() {
        return getmLiveRoomSteamControl().getRole();
    }

    public void setClientRole(int clientRole) {
        getmLiveRoomSteamControl().setRole(clientRole);
    }

    public LiveCtr getLiveCtr() {
        return getmLiveRoomSteamControl().getLiveCtr();
    }

}
