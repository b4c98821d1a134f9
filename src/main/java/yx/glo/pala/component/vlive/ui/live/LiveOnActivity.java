package yx.glo.pala.component.vlive.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.storage.SettingKeys;
import app.util.AppUtils;
import room.view.RequestCallback2;
import room.view.RoomView;
import room3.RoomCallback;
import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.activity.LiveBaseActivity;
import yx.glo.pala.component.vlive.room.view.TipPopup;
import yx.glo.pala.component.vlive.ui.live.presenter.DialogManager;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMenuPresenter;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgPresenter;
import yx.glo.pala.component.vlive.ui.live.view.LiveMasterEndView;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.AnchorLiveResponse;
import yx.glo.pala.data.bean.http.EndLiveTipsResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomBaseInfoResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomOffMcResponse;

/**
 * The live room screen, for the host who goes live and for the viewers who come in. It is started
 * from the prepare screen ("create-room") or from a room in a list (the room's master data in the
 * bundle under EXTRA_DATA). The room data, the room's IM tips and its menus are handled by the
 * presenters beside it; the room's page is the RoomMainFragment.
 */
public class LiveOnActivity extends LiveBaseActivity implements RoomCallback {

    /** Room status of a viewer coming into a listed room; the host's is 2. */
    private static final int ROOM_STATUS_ENTER = 1;
    private static final int ROOM_STATUS_ANCHOR = 2;

    public RoomMainFragment mRoomMainFragment;

    private LiveRoomPresenter presenter;
    private LiveRoomMsgPresenter msgPresenter;
    private LiveRoomMenuPresenter menuPresenter;
    private DialogManager dialogManager;

    private FrameLayout rootLayout;
    private LiveMasterEndView masterEndView;

    private boolean createRoom;
    private boolean fromWindow;
    private int roomLiveType;
    private HallMasterData hallMasterData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow(), false);

        rootLayout = new FrameLayout(this);
        FrameLayout pageLayout = new FrameLayout(this);
        pageLayout.setId(View.generateViewId());
        rootLayout.addView(pageLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);

        mRoomMainFragment = new RoomMainFragment();
        getSupportFragmentManager().beginTransaction().replace(pageLayout.getId(), mRoomMainFragment).commitNow();

        dialogManager = new DialogManager(this);
        presenter = new LiveRoomPresenter(mLiveRoomSteamControl);
        presenter.setRoomListener(this);
        msgPresenter = new LiveRoomMsgPresenter.PresenterBuilder(this)
                .withDialogManager(dialogManager)
                .withCallback(mRoomMainFragment)
                .build();
        menuPresenter = new LiveRoomMenuPresenter.Builder(this).withRoomListener(mRoomMainFragment).getPresenter();

        parseRoomIntent(getIntent());
        msgPresenter.start();
        checkPermissions();
    }

    /**
     * Reads how the room was opened. The host's own room (created here, or the listed room whose
     * id is the host's uid) opens in anchor mode.
     */
    private void parseRoomIntent(Intent intent) {
        createRoom = intent.getBooleanExtra("create-room", false);
        fromWindow = intent.getBooleanExtra("fromWindow", false);
        roomLiveType = intent.getIntExtra("room_live_type", -1);
        Bundle bundle = intent.getBundleExtra(SettingKeys.EXTRA_BUNDLE);
        hallMasterData = bundle == null ? null : (HallMasterData) bundle.getSerializable(SettingKeys.EXTRA_DATA);
        if (fromWindow) {
            // The room comes back from its float window to full screen.
            LiveRoomManager.getInstance().releaseFloatView(this);
        }

        if (createRoom) {
            presenter.initRoom(ROOM_STATUS_ANCHOR, true, false, roomLiveType, null);
        } else if (hallMasterData != null) {
            boolean isAnchor = String.valueOf(UserLoginInfo.getInstance().getUid()).equals(hallMasterData.getRoomid());
            presenter.initRoom(ROOM_STATUS_ENTER, isAnchor, false, roomLiveType, hallMasterData);
            presenter.setAnchorMode(isAnchor);
        } else {
            presenter.initRoom(ROOM_STATUS_ENTER, false, false, roomLiveType, null);
        }
    }

    @Override
    protected void initRoom() {
        if (!createRoom) {
            presenter.initRoomData();
            return;
        }
        // The host's new room goes live on the server first: its answer names the room and
        // carries the channel the host publishes in.
        new LiveApi().startLive("", LiveRoomManager.liveStyleOf(roomLiveType), getIntent().getIntExtra("device_score", 0),
                new RequestCallback2<AnchorLiveResponse>() {
                    @Override
                    public void onSuccess(AnchorLiveResponse response) {
                        AnchorLiveResponse.AnchorLive live = response.getData();
                        if (response.getResult() != 1 || live == null) {
                            onFailed(response.getMsg());
                            return;
                        }
                        presenter.updateAnchorLive(live);
                        if (live.getRtc_client() != null) {
                            LiveRoomManager.getInstance().setRtcType(LiveRoomManager.rtcTypeOf(live.getRtc_type()));
                            mLiveRoomSteamControl.initRtc(LiveRoomManager.getInstance().getRtcType(), AgoraManager.CallMediaType.NONE, live.getRtc_client());
                            mLiveRoomSteamControl.joinParty(LiveRoomManager.getInstance().getRtcType(), AgoraManager.CallMediaType.NONE);
                        }
                        presenter.initRoomData();
                        requestRoomInfo(live.getRoomid());
                    }

                    @Override
                    public void onFailed(String s) {
                        AppUtils.showToast(s);
                        finishActivity();
                    }
                });
    }

    /**
     * The host's room as the server holds it (its name among them), for the room page.
     */
    private void requestRoomInfo(String roomId) {
        new LiveApi().requestLiveToken(roomId, null, presenter.getRoomStyle(), new RequestCallback2<LiveRoomBaseInfoResponse>() {
            @Override
            public void onSuccess(LiveRoomBaseInfoResponse response) {
                if (response.getResult() == 1 && response.getData() != null && !isFinishing()) {
                    presenter.updateLiveRoomInfo(response.getData());
                    mRoomMainFragment.onRoomDataInited();
                }
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    /**
     * The room page is shown: the room's tips and menus act on it.
     */
    public void onRoomViewAttached(RoomView roomView) {
        msgPresenter.setTipsHandler(roomView);
        menuPresenter.setOwnerListener(roomView);
    }

    /** The room's menus (the switches of the room's menu among them). */
    public LiveRoomMenuPresenter getMenuPresenter() {
        return menuPresenter;
    }

    @Override
    public void onRoomDataInited() {
        if (presenter.isAnchor) {
            // The host publishes at once; an audio room sends no video.
            mLiveRoomSteamControl.startPush(presenter.getRoomStyle() != LiveStyle.AUDIO, true, 0);
        } else {
            presenter.autoApplySeat();
        }
        mRoomMainFragment.onRoomDataInited();
    }

    @Override
    public void onSwitchRoomStyle(int currentRoomStyle) {
        if (mLiveRoomSteamControl != null) {
            mLiveRoomSteamControl.setLiveStyle(LiveRoomManager.liveStyleOf(currentRoomStyle));
        }
    }

    /**
     * Ends the host's live and shows its summary. Without the summary it is fetched first; when
     * that fails the screen just closes.
     */
    public void onMasterLiveEnd(@Nullable EndLiveTipsResponse.EndLiveTips endData) {
        onStopLive();
        if (endData != null) {
            showMasterEnd(endData);
            return;
        }
        LiveMicApi.fetchEndLiveTips(new RequestCallback2<EndLiveTipsResponse>() {
            @Override
            public void onSuccess(EndLiveTipsResponse response) {
                showMasterEnd(response.getData());
            }

            @Override
            public void onFailed(String s) {
                finishActivity();
            }
        });
    }

    private void showMasterEnd(EndLiveTipsResponse.EndLiveTips endData) {
        if (isFinishing()) {
            return;
        }
        if (masterEndView == null) {
            masterEndView = new LiveMasterEndView(this);
            rootLayout.addView(masterEndView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        masterEndView.initData(endData, () -> {
            finishActivity();
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Leaves the seat this user holds; the stream stops when the mic-down message comes back.
     */
    public void downBroadCast() {
        LiveMicApi.leaveMic(String.valueOf(UserLoginInfo.getInstance().getUid()), new RequestCallback2<LiveRoomOffMcResponse>() {
            @Override
            public void onSuccess(LiveRoomOffMcResponse response) {
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    /**
     * This user (not the host) took a seat (true) or left it: her audio is published while she sits.
     */
    public void onSelfSeated(boolean seated) {
        if (mLiveRoomSteamControl == null) {
            return;
        }
        if (seated) {
            mLiveRoomSteamControl.startPush(false, true, 0);
        } else {
            mLiveRoomSteamControl.reset();
        }
    }

    /**
     * Stops publishing: the room is no longer live for this user.
     */
    public void onStopLive() {
        if (mLiveRoomSteamControl != null) {
            mLiveRoomSteamControl.reset();
        }
        presenter.setLive(false);
    }

    /**
     * Tells the host, who just refused a call invitation, that invitations can be refused while
     * live.
     */
    public void showAVChatInvitePW() {
        if (isFinishing()) {
            return;
        }
        new TipPopup(this, getString(R.string.reject_video_audio_tips), 0f).showAnchoredTo(rootLayout);
    }

    @Override
    public void finishActivity() {
        LiveRoomManager.getInstance().exitRoom(this);
        super.finishActivity();
    }

    @Override
    protected void onDestroy() {
        msgPresenter.stop();
        menuPresenter.onDestroy();
        dialogManager.dismissAllDialogs();
        super.onDestroy();
    }
}
