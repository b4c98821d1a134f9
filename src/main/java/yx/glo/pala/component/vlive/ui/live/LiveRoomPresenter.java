/*
 * Keeps a live room's UI-side state in step with the shared LiveRoomManager singleton and the RTC
 * stream control. initRoom clears the previous room and stores the entry parameters. For
 * roomStatus 1, initRoomData then either asks the server for missing room data, re-entering itself
 * from the callback, or builds the anchor seat, joins the RTC channel when it can and reports
 * completion through roomListener. Later server answers (updateRoomInfo, updateAnchorLive,
 * updateLiveRoomInfo) each re-apply the live style. setRoomStyle, used by nearly every entry
 * point, dereferences roomListener without a null check, so setRoomListener must be called first.
 */
package yx.glo.pala.component.vlive.ui.live;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import app.thread.ThreadUtils;
import app.util.AppUtils;
import room.view.RequestCallback2;
import room3.RoomCallback;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.LiveRoomStreamControl;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.http.AnchorLiveResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveCtr;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomBaseInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomBaseInfoResponse;
import yx.glo.pala.data.bean.http.chatroom.LocalApplySeatMsg;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;
import yx.glo.pala.data.bean.http.room.BaseRoomInfo;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;

/**
 * 供涉及UI直播间操作的使用，由直播间UI 使用
 */
class LiveRoomPresenter {

    /**
     * Only 1 lets initRoomData build the room from hallMasterData; setAnchorMode sets it to 2.
     */
    protected int roomStatus;

    protected boolean isAnchor;

    /**
     * Entry data for the room. updateRoomUi sets it to null, so it is consumed once, and
     * requestRoom fills in its missing fields in place.
     */
    HallMasterData hallMasterData;

    protected boolean isPending = false;

    RoomCallback roomListener;

    int roomStyle;

    /**
     * Copied from hallMasterData in initRoomData. The value 1 makes autoApplySeat post a seat
     * request, and the delayed task sets it back to 0.
     */
    int enterType = 0;

    /**
     * Mirrored into the room base info's islive flag by setLive.
     */
    private boolean isLive = true;

    protected LiveRoomStreamControl streamControl;

    public LiveRoomPresenter(LiveRoomStreamControl streamControl) {
        this.streamControl = streamControl;
    }

    /**
     * With enterType 1, waits 2000 ms and then feeds a locally built apply-seat message into
     * LiveRoomChatManager under the LOCAL_APPLY_MSG type, as if it were a room message; otherwise
     * it only resets the stream control.
     */
    protected void autoApplySeat() {
        if (enterType == 1) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterType = 0;
                    // Room base info with is_free_on_wheat above 0 gives a FREE apply type;
                    // missing base info or 0 gives LIMITED.
                    if (LiveRoomManager.getInstance().getRoomBaseInfo() != null &&
                            LiveRoomManager.getInstance().getRoomBaseInfo().getIs_free_on_wheat() > 0) {
                        LocalApplySeatMsg localApplySeatMsg = new LocalApplySeatMsg(0, RoomConstants.ApplyType.FREE,
                                LiveRoomManager.getInstance().getSelfUser());
                        LiveRoomChatManager.getInstance().handleRoomMsg(
                                new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG.getId(), localApplySeatMsg),
                                LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG);
                    } else {
                        LocalApplySeatMsg localApplySeatMsg = new LocalApplySeatMsg(0, RoomConstants.ApplyType.LIMITED,
                                LiveRoomManager.getInstance().getSelfUser());
                        LiveRoomChatManager.getInstance().handleRoomMsg(
                                new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG.getId(), localApplySeatMsg),
                                LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG);
                    }
                }
            }, 2000L);
        } else {
            streamControl.reset();
        }
    }

    public void initRoomData() {
        // Only roomStatus 1 builds the room; for any other status only the stored roomStyle is
        // re-applied and roomListener is told the data is ready.
        if (roomStatus == 1) {
            // A room opened from only its id (a notice, a jump key) is asked of the server first.
            if (hallMasterData != null && hallMasterData.getRtc_client() == null && !roomRequested) {
                requestRoom(hallMasterData);
                // Returns without setRoomStyle or onRoomDataInited. The request's callback calls
                // initRoomData again, and roomRequested blocks a second request, so on failure the
                // room is built from the data it was given.
                return;
            }
            // The full build needs a known style, because the anchor's video flag and the style
            // switch below are read from the manager.
            if (hallMasterData != null && !LiveRoomManager.getInstance().isStyleUnknown()) {
                enterType = hallMasterData.getEnterType();
                LiveRoomManager.getInstance().reset();
                roomListener.onSwitchRoomStyle(getRoomStyle().getType());
                LiveRoomManager.getInstance().setRoomId(hallMasterData.getRoomid());
                LiveRoomManager.getInstance().setRoomName(hallMasterData.getRoomname());
                LiveRoomManager.getInstance().setChatRoomId(hallMasterData.getChatRoomid());
                // The anchor is the only broadcaster, at key 1, with the room id as uid, sex fixed
                // to 2 and sort 1. Its ctrl has audio on, and video on unless the style is AUDIO.
                Map<Integer, RoomUserInfo> users = new ArrayMap<>();
                RoomUserInfo userInfo = new RoomUserInfo();
                userInfo.setUid(hallMasterData.getRoomid());
                userInfo.setNickname(hallMasterData.getNickname());
                userInfo.setAppface(hallMasterData.getAppface());
                userInfo.setSex(2);
                userInfo.setLevel(hallMasterData.getCharmLevel());
                userInfo.setFlag(hallMasterData.getFlag());
                userInfo.setSort(1);

                LiveCtr liveCtr = new LiveCtr();
                liveCtr.setVideo(LiveRoomManager.getInstance().getLiveStyle() == LiveStyle.AUDIO ? 0 : 1);
                liveCtr.setAudio(1);
                userInfo.setCtrl(liveCtr);
                users.put(1, userInfo);

                // The RTC type, config and engine are only set up, and the room's channel joined,
                // when the master data carries rtc_client.
                if (hallMasterData.getRtc_client() != null) {
                    LiveRoomManager.getInstance().setRtcType(LiveRoomManager.rtcTypeOf(hallMasterData.getRtc_type()));
                    LiveRoomManager.getInstance().setRtcConfig(hallMasterData.getRtc_client());
                    streamControl.initRtc(LiveRoomManager.getInstance().getRtcType(), AgoraManager.CallMediaType.NONE, hallMasterData.getRtc_client());
                    streamControl.joinParty(LiveRoomManager.getInstance().getRtcType(), AgoraManager.CallMediaType.NONE);
                }

                // updateRoomUi sets hallMasterData to null, which is why the user map and anchor
                // are set from the locals afterwards.
                updateRoomUi(hallMasterData.getAppface(), hallMasterData.getNickname(), hallMasterData.getRoombg(),
                        hallMasterData.getRoomid(), hallMasterData.getChatRoomid());

                LiveRoomManager.getInstance().setBroadcastUsers(users);
                LiveRoomManager.getInstance().setAnchorUser(userInfo);
            } else if (hallMasterData != null) {
                LiveRoomManager.getInstance().reset();
                LiveRoomManager.getInstance().setRoomId(hallMasterData.getRoomid());
            }
        }

        // For a built room this re-sends the stored roomStyle, so roomListener gets a style switch
        // twice: once after the reset and once here.
        setRoomStyle(roomStyle);
        roomListener.onRoomDataInited();
    }

    /**
     * Set when a server request for the current room is sent and cleared by initRoom, so
     * initRoomData asks the server at most once per room.
     */
    private boolean roomRequested;

    /**
     * Fills the room's data (name, chat room, background, live type and RTC settings) from the
     * server's answer, then sets the room up; without an answer it is set up as it was given.
     */
    private void requestRoom(final HallMasterData room) {
        // Set before the request so that the re-entry from either callback skips the request
        // branch and cannot loop.
        roomRequested = true;
        new LiveApi().requestLiveToken(room.getRoomid(), null, null, new RequestCallback2<LiveRoomBaseInfoResponse>() {
            @Override
            public void onSuccess(LiveRoomBaseInfoResponse response) {
                LiveRoomBaseInfo base = response.getData();
                // A result other than 1, or no data object, is handled as a failure carrying the
                // server's message.
                if (response.getResult() != 1 || base == null) {
                    onFailed(response.getMsg());
                    return;
                }
                room.setRoomname(base.getRoomname());
                room.setChatRoomid(base.getChatroomid());
                room.setRoombg(base.getRoombg());
                room.setRtc_type(base.getRtc_type());
                room.setRtc_client(base.getRtc_client());
                room.setLive_type(base.getLive_type());
                // The style is pushed to the manager before initRoomData is re-entered, because
                // that method checks it to choose between the full build and setting only the room
                // id.
                setRoomStyle(base.getLive_type());
                initRoomData();
            }

            @Override
            public void onFailed(String s) {
                // An empty message gives no toast, but the room is still set up.
                if (!TextUtils.isEmpty(s)) {
                    AppUtils.showToast(s);
                }
                initRoomData();
            }
        });
    }

    public void leaveRoom() {
        // The style is set to UNKNOWN before the manager reset, so roomListener is told the room
        // has left its style.
        setRoomStyle(LiveStyle.UNKNOWN.getType());
        LiveRoomManager.getInstance().reset();
    }

    public LiveStyle getRoomStyle() {
        return LiveRoomManager.getInstance().getLiveStyle();
    }

    public void updateRoomInfo(ChatRoomUserInfoResponse.ChatBaseRoomInfoV2 base) {
        // A null answer marks the room as not live and its style as unknown.
        if (base == null) {
            setLive(false);
            setRoomStyle(LiveStyle.UNKNOWN.getType());
            return;
        }
        BaseRoomInfo roominfo = base.getRoominfo();
        // The background stays empty when roominfo or its theme background is missing. The chat
        // room id is taken from the manager, not from the answer.
        String party_theme_background = "";
        if (roominfo != null && roominfo.getParty_theme_background() != null) {
            party_theme_background = roominfo.getParty_theme_background().getWebp();
        }
        updateRoomUi(base.getMasterinfo().getAppface(), base.getMasterinfo().getNickname(), party_theme_background,
                base.getRoomid() + "", LiveRoomManager.getInstance().getChatRoomId());
        if (roominfo != null) {
            setRoomStyle(roominfo.getLive_type());
        }
    }

    protected void initRoom(int roomStatus, boolean isAnchor, boolean isPending, int roomStyle, HallMasterData hallMasterData) {
        // leaveRoom clears the previous room before the new parameters are stored. roomRequested
        // is reset so the new room may be asked of the server.
        leaveRoom();
        setRoomStyle(roomStyle);
        this.hallMasterData = hallMasterData;
        this.roomRequested = false;
        this.isPending = isPending;
        this.isAnchor = isAnchor;
        this.roomStatus = roomStatus;
    }

    public boolean isLive() {
        return isLive;
    }

    public void updateAnchorLive(AnchorLiveResponse.AnchorLive anchorLive) {
        if (anchorLive == null) {
            return;
        }
        setRoomStyle(anchorLive.getLive_type());
        LiveRoomManager.getInstance().setAnchorLive(anchorLive);
    }

    public void setLive(boolean live) {
        isLive = live;
        // islive is stored as 1 or 0, and only when base info exists.
        if (LiveRoomManager.getInstance().getRoomBaseInfo() != null) {
            LiveRoomManager.getInstance().getRoomBaseInfo().setIslive(live ? 1 : 0);
        }
    }

    public void updateLiveRoomInfo(LiveRoomBaseInfo base) {
        if (base == null) {
            return;
        }
        setRoomStyle(base.getLive_type());
        LiveRoomManager.getInstance().setRoomBaseInfoData(base);
    }

    public final void setAnchorMode(boolean isAnchor) {
        // Only switches into anchor mode; false leaves isAnchor and roomStatus unchanged. Status 2
        // makes initRoomData skip the build.
        if (isAnchor) {
            this.isAnchor = true;
            this.roomStatus = 2;
        }
    }

    public void initWithMaster(HallMasterData hallMasterData) {
        LiveRoomManager.getInstance().reset();
        // hallMasterData is assigned after updateRoomUi, since that call sets it to null. The room
        // id is passed as a string.
        updateRoomUi(hallMasterData.getAppface(), hallMasterData.getNickname(), hallMasterData.getRoombg(),
                hallMasterData.getRoomid() + "", hallMasterData.getChatRoomid());
        this.hallMasterData = hallMasterData;
    }

    void setRoomListener(RoomCallback roomListener) {
        this.roomListener = roomListener;
    }

    /**
     * Shared by the build paths: stores the anchor's face, nickname, room id and chat room id in
     * the manager and consumes hallMasterData.
     */
    void updateRoomUi(String appface, String nickName, String roomUrl, String roomId, String chatRoomId) {
        LiveRoomManager.getInstance().setAppface2(appface);
        LiveRoomManager.getInstance().setNickname2(nickName);
        LiveRoomManager.getInstance().setRoomId(roomId);
        LiveRoomManager.getInstance().setChatRoomId(chatRoomId);
        hallMasterData = null;
    }

    /**
     * Stores the code locally, turns it into the manager's LiveStyle and tells roomListener.
     */
    void setRoomStyle(int roomStyle) {
        this.roomStyle = roomStyle;
        LiveRoomManager.getInstance().setLiveStyleByCode(roomStyle);
        roomListener.onSwitchRoomStyle(roomStyle);
    }
}
