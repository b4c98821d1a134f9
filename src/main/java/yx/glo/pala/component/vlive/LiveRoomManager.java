/*
 * Keeps the state of the live room the app is in, as one shared instance: room and chat room ids,
 * RTC channel settings, live style, a seat map keyed by seat number, a separate online-user cache,
 * admin lists, PK settings and recent chat messages. Server responses come in through
 * setAnchorLive, setRoomBaseInfoData, setChatBaseRoomInfo and setRoomExtendInfoData, which pass
 * their parts to smaller setters that fill usersById, userManager and nicknameFlags. UI and call
 * code read back through getters and lookup helpers, most of which return false or null while
 * roomId is empty. Leaving a room goes through releaseLiveRoom, leaveRoom or exitRoom, which tear
 * down the float view, the calls and the engine preview, then call reset to restore the starting
 * values.
 */
package yx.glo.pala.component.vlive;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.events2.LiveDataStore;

import app.time.TimeUtils;

import org.jetbrains.annotations.Nullable;

import app.jump.JumpHelper;

import sb.FloatWindowManager;

import agora.GlobalHolder;
import agora.LanguageManager;

import yx.glo.pala.utils.crash.CrashReporter;

import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.vlive.activity.LiveBaseActivity;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.pk.view.PKTimeType;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.live.ViewCache;
import yx.glo.pala.component.vlive.ui.live.floatview.LiveFloatView;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.game.GameStyle;
import yx.glo.pala.data.bean.http.AnchorLiveResponse;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.chatroom.CallingWarnTips;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveCtr;
import yx.glo.pala.data.bean.http.chatroom.LiveRoleData;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomBaseInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomExtendInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomExtendInfoData;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomMsgInfo;
import yx.glo.pala.data.bean.http.chatroom.OnlineUsers;
import yx.glo.pala.data.bean.http.chatroom.RoomUserTools;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.data.bean.http.chatroom.ShareInfo;
import yx.glo.pala.data.bean.http.chatroom.SlideRoomInfo;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.data.bean.http.room.BaseRoomInfo;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import yx.glo.pala.data.bean.live.RoomMsgBean;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;
import yx.glo.pala.thirds.pay.ChatConfig;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

/**
 * Room manager
 */

public class LiveRoomManager {

    /**
     * Six seconds in milliseconds, 6 * 1000 = 6000.
     */
    public long timeoutMillis = 6 * 1000;
    /**
     * Seat users keyed by seat number; key 1 is the anchor's seat, which getAnchorUser reads and
     * setAnchorLive and setAnchorUser fill only when it is empty. A ConcurrentHashMap takes no
     * null keys or values, so the null-item checks in the loops below never fire for this map.
     */
    Map<Integer, RoomUserInfo> usersById = new ConcurrentHashMap<>();
    ChatRoomUserInfoResponse.ChatBaseRoomInfoV2 chatBaseRoomInfo;
    BaseRoomInfo roomBaseInfo;
    LiveRoomExtendInfo roomExtendInfo;
    LiveRoleData roleData;
    RtcConfig rtcConfig;
    LiveRoomExtendInfoData roomExtendInfoData;
    ChatConfig chatConfig;
    /**
     * Caches views by seat position; the constructor initialises it, resetSeats clears it and
     * getSeatView reads from it.
     */
    ViewCache seatManager = new ViewCache();
    public boolean dataReady = false;
    List<ChatRoomUserInfoResponse.FansRank> fansRank;
    int followState;
    int onlineCount = 0;
    public int audienceCount = 0;
    private boolean floatVisible = false;
    /**
     * Compared with the login uid in isSelfHost and with other uids in isAdminUser and
     * hasOtherRoomUser, so the room id also serves as the host uid. Most lookups return false or
     * null while it is empty.
     */
    private volatile String roomId;
    private String chatRoomId;
    private String roomName;
    private int bStyle = 0;
    private String monitorFaceCount;
    private String monitorFaceTime;
    private String cacheTime;
    private String videoCallPriceTips;
    private CallingWarnTips callingWarnTips;
    private ShareInfo shareInfo;
    private RoomUserTools roomTools;
    private boolean roomStarted;
    private boolean anchorFlag = false;
    /**
     * Backs both setAnchorPending and isInteractive.
     */
    private boolean nothing = false;
    private boolean soundEnabled = false;
    /**
     * Holds at most the 50 newest chat messages; addChatMessage trims it.
     */
    private List<ChatRoomMessage> chatMessages = new ArrayList<>();
    private List<RoomMsgBean> roomMsgs = new ArrayList<>();
    private boolean pkEnabled = false;
    /**
     * Returned by isSoundEnabled.
     */
    boolean sessionEnabled = true;
    boolean floatFlag = false;
    LiveFloatView floatView;
    private String pullStream;
    private int videoWidth;
    SlideRoomInfo slideRoomInfo = null;
    SlideRoomInfo slideRoomInfoOut = null;
    private GaldeToStartResponse.PkConfigNew pkConfig;
    private int pkLocalUid;
    private int micCount;
    int pkUserState = -1;
    //key of the form "uid/roomId"
    private volatile String pkKey = null;

    private List<String> mcUids;
    private List<String> adminUids;

    private LiveStyle liveStyle = LiveStyle.UNKNOWN;
    private int mcNum = 0;
    /**
     * Per-seat mic flags; reset empties both.
     */
    ArrayMap<Integer, Boolean> micStatus = new ArrayMap<>();
    ArrayMap<Integer, Boolean> micLocks = new ArrayMap<>();
    /**
     * Written by setMcUids and returned by getAdminUids.
     */
    List<String> seatUids = null;
    int retryCount = 0;

    String channelName = null;
    String rtcToken = null;

    String pendingRoomId = null;
    String pendingRoomCode = null;
    RoomConstants.AskMcType askMcType = RoomConstants.AskMcType.ASK_TYPE_AUDIO;
    RoomConstants.RoomState roomState = RoomConstants.RoomState.NORMAL;
    PKTimeType pkTimeType = PKTimeType.init;

    /**
     * Set by setFollowTime: the follow time while connected and the moment it was set, both 0
     * otherwise.
     */
    private long connectTimeoutTask;
    private long firstVideoDecoded;
    /**
     * Written by setSessionTime, read by getSessionTime and zeroed by reset.
     */
    private long ringTimeoutTask;

    private Map<String, Integer> adminFlags = new HashMap<>();

    /**
     * Set per live style in setAnchorLive and restored to true and false by reset; audioMuted is
     * what isAudioCaptureEnabled returns.
     */
    boolean videoEnabled = true;
    boolean audioMuted = false;
    private boolean sessionFlag = false;
    private boolean pkFlag = false;

    private RoomUserInfo selfUser;
    /**
     * Also the object returned by getOrCreateSelfUser, so the nickname and avatar setters below
     * write into it.
     */
    private RoomUserInfo anchorUser;

    RtcType rtcType = RtcType.Unknown;
    /**
     * A user cache separate from usersById; online counts, seat removal and getUserFromSeat go
     * through it.
     */
    RoomUserCache userManager = new RoomUserCache();
    //User remarks
    Map<String, String> nicknameFlags = new ConcurrentHashMap<>();
    private PayProportionResponse.RoomCfg roomCfg = null;

    /**
     * The instance comes from Holder, so it is built on the first call.
     */
    public static LiveRoomManager getInstance() {
        return Holder.instance;
    }

    /**
     * Maps the server code to a style: 1 is VIDEO, 2 AUDIO, 4 VIDEO_LIVE, and any other value,
     * such as 3 or 0, gives UNKNOWN.
     */
    public static LiveStyle liveStyleOf(int value) {
        if (value == 1) {
            return LiveStyle.VIDEO;
        }
        if (value == 2) {
            return LiveStyle.AUDIO;
        }
        if (value == 4){
            return LiveStyle.VIDEO_LIVE;
        }
        return LiveStyle.UNKNOWN;
    }

    public static RtcType rtcTypeOf(String rtcType) {
        // Only a case-insensitive "zego" selects Zego; null, empty or any other text falls back to
        // Agora.
        if (!TextUtils.isEmpty(rtcType) && rtcType.equalsIgnoreCase("zego")) {
            return RtcType.Zego;
        } else {
            return RtcType.Agora;
        }
    }

    /**
     * Walks the activity stack and finishes every live activity still alive. Cleared references
     * are skipped, and each failure is reported so the loop goes on with the next entry.
     * releaseLiveRoom runs for every live reference, but after the first pass it returns at once
     * because the float view is gone.
     */
    public static void finishLiveActivities() {
        Iterator<WeakReference<Activity>> iterator = ActivityStack.getActivities().iterator();
        while (iterator.hasNext()) {
            Reference<Activity> reference = iterator.next();
            try {
                if (reference.get() == null) {
                    continue;
                }
                if (reference.get() instanceof LiveBaseActivity) {
                    ((LiveBaseActivity) reference.get()).finishActivity();
                }
                getInstance().releaseLiveRoom();
            } catch (Exception e) {
                CrashReporter.getInstance().report(e);
            }
        }
    }

    public boolean isFloatFlag() {
        return floatFlag;
    }

    public void setMonitorFaceTime(String monitorFaceTime) {
        this.monitorFaceTime = monitorFaceTime;
    }

    public int getMicCount() {
        return micCount;
    }

    //是否存在uid
    public boolean hasPkUid() {
        // Checks only that a room id is set; no PK uid is read.
        return !TextUtils.isEmpty(roomId);
    }

    public void setSlideRoomInfoOut(SlideRoomInfo slideRoomInfoOut) {
        this.slideRoomInfoOut = slideRoomInfoOut;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public boolean isPkEnabled() {
        return pkEnabled;
    }

    public void setNickname2(String nickname){
        // Writes into the object from getOrCreateSelfUser, which is anchorUser, not the selfUser
        // field.
        getOrCreateSelfUser().setNickname(nickname);
    }


    public SlideRoomInfo getSlideRoomInfo() {
        return slideRoomInfo;
    }

    public boolean isInteractive() {
        // Returns the flag written by setAnchorPending.
        return nothing;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public LiveRoleData getRoleData() {
        // Created on first use, so callers never get null; reset sets it back to null.
        if (roleData == null) {
            roleData = new LiveRoleData();
        }
        return roleData;
    }

    public boolean isPkState() {
        return roomState == RoomConstants.RoomState.PK;
    }

    public void setMuted(boolean value) {
        // Writes pkEnabled, which isPkEnabled returns.
        pkEnabled = value;
    }



    public LiveRoomExtendInfo getRoomExtendInfo() {
        return roomExtendInfo;
    }

    public boolean hasOtherUser(String fromUid){
        // True when fromUid is not the room id and a seated user has exactly that uid, with case
        // counted. fromUid must not be null once a seat with a uid is reached.
        if (usersById == null) {
            return false;
        }
        Iterator<RoomUserInfo> iterator = usersById.values().iterator();
        while (iterator.hasNext()) {
            BaseRoomUserInfo item = iterator.next();
            if (null == item || TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            if (!fromUid.equals(roomId) && fromUid.equals(item.getUid())) {
                return true;
            }
        }
        return false;
    }

    public void setAnchorPending(boolean value) {
        nothing = value;
    }

    public LiveRoomExtendInfoData getRoomExtendInfoData() {
        return roomExtendInfoData;
    }

    /**
     * Decides whether the login user belongs to the current room and remembers the answer as a
     * "uid/roomId" key. When the user is the host or is seated, the key is stored and true is
     * returned. Otherwise the result is true only if the key matches one stored earlier: with uid
     * 42 in room 99, a stored "42/99" still gives true after the user leaves the seat, while a
     * move to room 100 gives false. Any throwable yields false.
     */
    public boolean joinAsSelf(){
        boolean isInRoom = false;
        try {
            //自己帐号为前，含自己帐号的房间为后
            String myUid = "" + UserLoginInfo.getInstance().getUid();
            if (TextUtils.isEmpty(myUid)){
                return false;
            }
            String currentRoomId = roomId;
            if (TextUtils.isEmpty(currentRoomId)) {
                return false;
            }
            String pkKey = myUid + "/" + currentRoomId;
            //包含自己，或者自己的房间，一定是true
            if (!myUid.equalsIgnoreCase(currentRoomId) && findUserById(myUid) == null) {
                return pkKey.equalsIgnoreCase(this.pkKey);
            }
            this.pkKey = pkKey;
            isInRoom = true;
        }catch (Throwable throwable){

        }
        return isInRoom;
    }


    public void setPkConfigNew(GaldeToStartResponse.PkConfigNew pkConfig) {
        // Logs the remote uid and channel name, or "null", next to the room id before storing the
        // config.
        app.log.Logger2.log("\u6d4b\u8bd5\u65b0\u7248pk", "setPkConfigNew=" + (pkConfig == null ? "null" : (pkConfig.remote_uid + "/" + pkConfig.getChannel_name())) + " roomid=" + this.getRoomId());
        this.pkConfig = pkConfig;
    }

    public int getGameStyleType() {
        // Maps the live style to the matching game style type; UNKNOWN gives 0.
        if (this.getLiveStyle()== LiveStyle.VIDEO){
            return GameStyle.VIDEO.getType();
        }
        if (this.getLiveStyle()== LiveStyle.VIDEO_LIVE){
            return GameStyle.VIDEO_LIVE.getType();
        }
        if (this.getLiveStyle()== LiveStyle.AUDIO){
            return GameStyle.AUDIO.getType();
        }
        return 0;
    }

    public boolean hasOtherRoomUser(String uid){
        // False for the host's own uid and while no room is set; otherwise a case-insensitive
        // search of the seat map.
        if (TextUtils.isEmpty(roomId)){
            return false;
        }
        if (uid.equalsIgnoreCase(roomId)){
            return false;
        }
        if (usersById == null) {
            return false;
        }
        Iterator<RoomUserInfo> iterator = usersById.values().iterator();
        while (iterator.hasNext()) {
            BaseRoomUserInfo item = iterator.next();
            if (null == item || TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            if (item.getUid().equalsIgnoreCase(uid)) {
                return true;
            }
        }
        return false;
    }

    public void setSoundEnabled(boolean value) {
        this.soundEnabled = value;
    }

    public LiveStyle getLiveStyle() {
        return liveStyle;
    }

    public boolean isRoomStarted() {
        return roomStarted;
    }

    public void setPkUserState(int pkUid) {
        // Stored as is and returned by getRtcUid; reset puts it back to -1.
        this.pkUserState = pkUid;
    }

    public int getPkStyle() {
        // Returns the mic count that setRtcConfig copied from the RTC config.
        return mcNum;
    }

    /**
     * True for the nine-seat layout (mc_num 9).
     */
    public boolean isLargeRoom() {
        return mcNum >= 9;
    }

    /**
     * Only the room owner manages the manager list.
     */
    public boolean isManagerListEnabled() {
        return isSelfHost();
    }

    //Style is not set, prepare to enter the live room
    public boolean isStyleUnknown() {
        return liveStyle == LiveStyle.UNKNOWN;
    }

    public void setPkTimeType(PKTimeType pkTimeType) {
        this.pkTimeType = pkTimeType;
    }

    public RoomUserInfo getOrCreateSelfUser() {
        // Falls back first to seat 1 and then to a fresh object, and keeps the result in
        // anchorUser, so later calls and the setters built on this method share one object even
        // before the room data arrives.
        if (anchorUser == null){
            anchorUser = getAnchorUser();
        }
        if (anchorUser == null){
            anchorUser = new RoomUserInfo();
        }
        return anchorUser;
    }

    public boolean isRoomId(String uid){
        if (TextUtils.isEmpty(roomId)){
            return false;
        }
        return roomId.equalsIgnoreCase(uid);
    }

    public void setPkLocalUid(int channel) {
        this.pkLocalUid = channel;
    }

    public RoomUserInfo getAnchorUser() {
        // Null until setChatBaseRoomInfo has run, even if setAnchorLive already filled seat 1.
        if (chatBaseRoomInfo == null) {
            return null;
        }
        return usersById.get(1);
    }

    public boolean isVideoStyle() {
        return liveStyle == LiveStyle.VIDEO;
    }

    public void setMcUids(List<String> mcUids) {
        // The list goes into seatUids, which getAdminUids returns; the mcUids field is not written
        // here.
        this.seatUids = mcUids;
    }

    public RoomUserInfo getSelfUser() {
        return selfUser;
    }

    public void releaseLiveRoom() {
        // Does nothing when no float view is shown.
        if (floatView == null) {
            return;
        }
        // isAdminUser is true for the host and for any seated uid, so a user who holds a seat
        // leaves the mic before the room state is dropped.
        if (getInstance().isAdminUser("" + UserLoginInfo.getInstance().getUid())) {
            LiveMicApi.leaveMic("" + UserLoginInfo.getInstance().getUid(), null);
        }
        releaseFloatView(GlobalHolder.getContext());
        // The preview is stopped before reset clears the RTC settings.
        AgoraManager.getInstance().getRtcEngineEx().stopPreview();
        reset();
    }

    public void setPkFlag(boolean pkFlag) {
        this.pkFlag = pkFlag;
    }

    public SlideRoomInfo getSlideRoomInfoOut() {
        return slideRoomInfoOut;
    }

    /**
     * Replaces the seat map with the server's broadcast users and rebuilds the per-uid flags. A
     * null or empty map leaves the current seats alone, and passing the same map returns at once,
     * since clearing it would also empty the source before putAll. A flag from the server wins; an
     * empty one takes the flag remembered for that uid, so uid 7 with stored flag "A" and no
     * server flag keeps "A".
     */
    public void setBroadcastUsers(Map<Integer, RoomUserInfo> broadcastUsers) {
        if (broadcastUsers == null || broadcastUsers.size() == 0) {
            return;
        }
        if (broadcastUsers == usersById) {
            return;
        }
        this.usersById.clear();
        this.usersById.putAll(broadcastUsers);
        if (usersById.size() > 0) {
            // The old flags are copied before clearing so they can be put back per uid in the
            // loop.
            Map<String, String> preFlags = new HashMap<>(nicknameFlags);
            nicknameFlags.clear();
            for (RoomUserInfo item : usersById.values()) {
                if (null == item) {
                    continue;
                }

                String itemKey = item.getUid();
                if (TextUtils.isEmpty(itemKey)) {
                    continue;
                }

                // The seat whose uid matches the login uid becomes selfUser.
                if (("" + UserLoginInfo.getInstance().getUid()).equalsIgnoreCase(itemKey)) {
                    setSelfUser(item);
                }
                // Each seated user is added to the online-user cache too.
                addUserSeat(item);
                if (preFlags.containsKey(itemKey)) {
                    nicknameFlags.put(itemKey, preFlags.get(itemKey));
                }
                if (!TextUtils.isEmpty(item.getFlag())) {
                    nicknameFlags.put(itemKey, item.getFlag());
                } else {
                    item.setFlag(nicknameFlags.get(itemKey));
                }

            }
        }
    }

    public String getNickname2() {
        RoomUserInfo selfUser = getOrCreateSelfUser();
        return selfUser.getNickname();
    }

    public void setLiveStyleByCode(int liveType) {
        // The code is first mapped by liveStyleOf, so unknown codes store UNKNOWN.
        setLiveStyle(liveStyleOf(liveType));
    }

    public void setRoomCfg(PayProportionResponse.RoomCfg roomCfg) {
        // roomCfg must not be null: a layout entry with size 0 and the UNKNOWN layout model is
        // attached to it for rooms of unknown type.
        this.roomCfg = roomCfg;
        PayProportionResponse.RoomLayoutInfo roomLayoutInfo = new PayProportionResponse.RoomLayoutInfo();
        roomLayoutInfo.setFixed_size(0);
        roomLayoutInfo.setLayout_model(RoomConstants.RoomLayoutModel.UNKNOWN.getId());
        roomCfg.setUnknown_room(roomLayoutInfo);
    }

    public int getOnlineCount() {
        // Small counts come from the local cache instead: onlineCount 3 with 5 cached users
        // returns 5, while onlineCount 20 returns 20.
        if (this.onlineCount <= 6) {
            return this.userManager.size();
        }
        return this.onlineCount;
    }

    /**
     * Sets up the room for the host starting a stream. It fills the shared self object from the
     * login info with sort 1, puts it in seat 1 if that seat is empty, and copies the RTC
     * settings, ids and engine type. The live style must be set first, since it decides the video
     * switch and the mute defaults. getRtc_client must not be null, as its pk_local_uid is read at
     * the end.
     */
    public void setAnchorLive(AnchorLiveResponse.AnchorLive anchorLive) {
        if (anchorLive == null) {
            return;
        }
        setRtcConfig(anchorLive.getRtc_client());
        setRoomId(anchorLive.getRoomid());
        setChatRoomId(anchorLive.getChatroomid());
        RoomUserInfo data = getOrCreateSelfUser();

        data.setUid("" + UserLoginInfo.getInstance().getUid());
        data.setNickname(UserLoginInfo.getInstance().getNickname());
        data.setAppface(UserLoginInfo.getInstance().getAppface());
        data.setSort(1L);
        data.setSex(UserLoginInfo.getInstance().getSex());
        LiveCtr ctr = new LiveCtr();
        // Video is off only for audio rooms; audio starts switched on.
        ctr.setVideo(getInstance().getLiveStyle() == LiveStyle.AUDIO ? 0 : 1);
        //默认开麦
        ctr.setAudio(1);
        data.setCtrl(ctr);

        // Audio rooms start unmuted and other styles start muted.
        if (isAudioStyle()) {
            videoEnabled = true;
            audioMuted = false;
        } else {
            videoEnabled = true;
            audioMuted = true;
        }
        this.selfUser = data;
        // An anchor already seated by the room data is kept.
        if (usersById.get(Integer.valueOf(1)) == null) {
            usersById.put(1, data);
        }

        setRtcType(rtcTypeOf(anchorLive.getRtc_type()));
        setPkLocalUid(anchorLive.getRtc_client().getPk_local_uid());
    }

    public void setRoomBaseInfo(BaseRoomInfo baseRoom) {
        // baseRoom must not be null, since its room name is read next.
        this.roomBaseInfo = baseRoom;
        setRoomName(baseRoom.getRoomname());

    }

    public List<RoomUserInfo> getOnlineUsers() {
        return userManager.getOtherUsers();
    }

    /**
     * Takes in the extended room data: slide neighbours, online users, the user's own record,
     * tools, rank, share info and several tip and timing strings. A null argument changes nothing.
     */
    public void setRoomExtendInfoData(LiveRoomExtendInfoData data){
        if (data == null) {
            return;
        }
        this.roomExtendInfo = data.getRoominfo();

        roomExtendInfoData = data;
        setSlideRoomInfo(data.getUp());
        setSlideRoomInfoOut(data.getDown());
        setOnlineUsersInfo(data.getOnline());
        // The control settings of the previous self user are carried over to the new record from
        // the server.
        LiveCtr ctr = null;
        if (selfUser != null) {
            ctr = selfUser.getCtrl();
        }
        selfUser = data.getUserinfo();
        selfUser.setCtrl(ctr);
        this.followState = selfUser.getFollow();
        if (null != data.getUserinfo() && data.getUserinfo().getTools() != null) {
            setRoomTools(data.getUserinfo().getTools());
            // Only when the login sex is 2 are the quick session permission and status copied from
            // the tools; a status of 0 is stored as 1 and any other value as 0.
            if (roomTools.getYueliao_auto_video() != null) {
                if (UserLoginInfo.getInstance().getSex() == 2) {
                    UserLoginInfo.getInstance().setQuick_session_permissions(roomTools.getYueliao_auto_video().getShow());
                    UserLoginInfo.getInstance().setQuick_session_status(roomTools.getYueliao_auto_video().getStatus() == 0 ? 1 : 0);
                }
            }
        }

        // The rank list goes to seatUids through setMcUids.
        setMcUids(data.getRank());
        setShareInfo(data.getShareInfo());
        // A missing warning leaves the earlier one in place; the other values below are
        // overwritten even when null.
        if (data.getCalling_warn_tips() != null) {
            setCallingWarnTips(data.getCalling_warn_tips());
        }
        setCacheTime(data.getAv_per_down_time());
        setMonitorFaceCount(data.getMonitor_face_count());
        setMonitorFaceTime(data.getMonitor_face_time());
        setCallingWarnTipsText(data.getVideo_call_price_tips());

    }

    public void setRoomName(String room_name){
        this.roomName = room_name;
        // Keeps the base room record in step with the stored name.
        if (roomBaseInfo != null) {
            roomBaseInfo.setRoomname(room_name);
        }
    }

    public ConcurrentHashMap<String, RoomUserInfo> getUserMap() {
        return userManager.getUserMap();
    }

    public void setOnlineUsers(int num,List<RoomUserInfo> users) {
        // A null or empty list sets the count to 0 and clears the cache, whatever num says.
        if (null != users && users.size() > 0) {
            this.onlineCount = num;
            userManager.setUsers(users);
        } else {
            onlineCount = 0;
            userManager.setUsers(null);
        }
    }

    public void setRoomState(RoomConstants.RoomState state) {
        this.roomState = state;
    }

    public GaldeToStartResponse.PkConfigNew getPkConfigNew() {
        return pkConfig;
    }

    public void setOnlineUsersInfo(OnlineUsers online) {
        // Same rule as setOnlineUsers, driven by the server's online block; null clears both.
        if (null != online) {
            this.onlineCount = online.getOnline_num();
            userManager.setUsers(online.getUser());
        } else {
            onlineCount = 0;
            userManager.setUsers(null);
        }
    }

    public void setRoomTools(RoomUserTools tools) {
        this.roomTools = tools;
    }

    public int getRtcUid() {
        // Returns pkUserState, which starts at -1.
        return pkUserState;
    }

    /**
     * Applies a partial room update. Empty score strings are skipped so they do not blank the
     * values already shown. Heartbeats are written per uid to the matching seated user, and to
     * anchorUser too when its uid matches, which covers an anchorUser that is not the seated
     * object.
     */
    public void updateRoomMsgInfo(LiveRoomMsgInfo room){
        if (room == null) {
            return;
        }
        if (roomExtendInfo != null){
            if (!TextUtils.isEmpty(room.getFans_rank_score_format())){
                roomExtendInfo.setFans_rank_score_format(room.getFans_rank_score_format());
            }
            if (!TextUtils.isEmpty(room.getRecommend_score())){
                roomExtendInfo.setRecommend_score(room.getRecommend_score());
            }
        }
        if (anchorUser != null){
            if (!TextUtils.isEmpty(room.getFans_rank_score_format())){
                anchorUser.setFans_rank_score_format(room.getFans_rank_score_format());
            }
            if (!TextUtils.isEmpty(room.getRecommend_score())){
                anchorUser.setRecommend_score(room.getRecommend_score());
            }
        }
        //heartbeats 可能存在多个值
        if (room.getHeartbeats() != null){
            Iterator<String> iterator = room.getHeartbeats().keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                BaseRoomUserInfo bphBaseRoomUserInfo = findUserById(String.valueOf(key));
                if (bphBaseRoomUserInfo != null) {
                    bphBaseRoomUserInfo.setHeartbeat(room.getHeartbeats().get(key));
                    if (anchorUser != null && key.equalsIgnoreCase(anchorUser.getUid())) {
                        anchorUser.setHeartbeat(room.getHeartbeats().get(key));
                    }
                }
            }
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public PKTimeType getPkTimeType() {
        return pkTimeType;
    }

    public void incrementOnlineCount() {
        // No upper bound; the count is replaced whenever the online list is set again.
        this.onlineCount++;
    }

    public void setRtcType(RtcType rtcType) {
        this.rtcType = rtcType;
    }

    public int getPkUid() {
        return pkLocalUid;
    }

    public void decrementOnlineCount(String uid) {
        // Clamped at zero: 0 becomes -1 and then 0. Only the online cache loses the user;
        // usersById is untouched.
        onlineCount--;
        onlineCount = (onlineCount < 0) ? 0 : onlineCount;
        removeSeatUser(uid);
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public Map<Integer, RoomUserInfo> getUsersById() {
        return usersById;
    }

    /**
     * Drops any float view and marks the call state invalid before opening the room, so the new
     * room does not start with the old window or call state.
     */
    public void startLiveRoom(WeakReference<Context> weakReferenceContext, HallMasterData data) {
        //Destroy floating window
        getInstance().releaseFloatView(weakReferenceContext.get());
        AgoraAVChatManager.getInstance().setCallState(AgoraAVChatState.INVALID);
        JumpHelper.jumpToLiveRoom(new WeakReference<>(weakReferenceContext.get()), data, false, null);
    }

    public void setRoomStarted(boolean started) {
        this.roomStarted = started;
    }

    public String getPullStream() {
        return pullStream;
    }

    public void setRoomBaseInfoData(LiveRoomBaseInfo data){
        if (data == null) {
            return;
        }
        // rtc_client must not be null, since its pk_local_uid is read at the end.
        setRtcConfig(data.getRtc_client());
        setRoomId(data.getRoomid());
        setRoomName(data.getRoomname());
        setChatRoomId(data.getChatroomid());
        setRtcType(rtcTypeOf(data.getRtc_type()));
        setPkLocalUid(data.getRtc_client().getPk_local_uid());
    }

    public void setRtcConfig(RtcConfig rtcConfig) {
        this.rtcConfig = rtcConfig;
        // A null config is stored, but the mic count, channel name and token keep their previous
        // values.
        if (rtcConfig == null) {
            return;
        }
        mcNum = rtcConfig.getMc_num();

        channelName = rtcConfig.getChannel_name();
        rtcToken = rtcConfig.getToken();
    }

    public List<String> getAdminUids() {
        return seatUids;
    }

    /**
     * Finds the first seat whose uid matches without regard to case, then removes that entry.
     * Users without a uid are skipped.
     */
    public void removeUserById(String uid) {
        Iterator<RoomUserInfo> iterator = usersById.values().iterator();
        RoomUserInfo temp = null;
        while (iterator.hasNext()) {
            RoomUserInfo item = iterator.next();
            if (TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            if (item.getUid().equalsIgnoreCase(uid)) {
                temp = item;
                break;
            }
        }
        if (temp != null) {
            //the map is keyed by seat, so remove the entry by its value
            usersById.values().remove(temp);
        }
    }


    public void setCallingWarnTipsText(String videoCallPriceTips) {
        this.videoCallPriceTips = videoCallPriceTips;
    }

    public List<RoomUserInfo> getNonEmptyUsers() {
        // Returns a new list of seated users that have a uid, in the map's iteration order.
        if (usersById == null) {
            return new ArrayList<>();
        }

        List<RoomUserInfo> users = new ArrayList<>();
        Iterator<RoomUserInfo> iterator = usersById.values().iterator();
        while (iterator.hasNext()) {
            RoomUserInfo item = iterator.next();
            if (TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            users.add(item);
        }
        return users;
    }


    public void removeSeatUser(String uid) {
        // Acts only on the online cache, not on the seat map.
        userManager.removeUser(uid);
    }

    public void setCallingWarnTips(CallingWarnTips sessionTips) {
        this.callingWarnTips = sessionTips;
    }

    public void addChatMessage(ChatRoomMessage message){
        chatMessages.add(message);
        // Drops the oldest entries down to 50: at size 53, i runs from 2 to 0 and removes the
        // first three. Counting down keeps the lower indices valid while removing.
        if (chatMessages.size() > 50) {
            for (int i = chatMessages.size() - 50 - 1; i >= 0; i--) {
                chatMessages.remove(i);
            }
        }
    }


    public Map<Integer, RoomUserInfo> getBroadcastUsers() {
        // Null until the chat room info is set; after that it returns the seat map itself, so
        // callers see later changes.
        if (chatBaseRoomInfo == null) {
            return null;
        }
        if (usersById == null) {
            usersById = chatBaseRoomInfo.getBroadcast_users();
        }
        return usersById;
    }


    public void removeSelfFromSeat(RoomUserInfo userInfo) {
        // userInfo must not be null; only the online cache is changed.
        userManager.removeUser(userInfo.getUid());
    }

    public void onRoomMessage(RoomMsgBean message) {

    }

    public RoomUserInfo findUserById(String uid) {
        // Returns null while no room is set, even if seats are filled; the uid match ignores case.
        if (TextUtils.isEmpty(roomId)) {
            return null;
        }
        if (null == usersById) {
            return null;
        }
        for (RoomUserInfo item : usersById.values()) {
            if (null == item) {
                continue;
            }
            if (TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            if (item.getUid().equalsIgnoreCase(uid)) {
                return item;
            }
        }
        return null;
    }

    public void releaseFloatView(Context context) {
        // In order: the view is de-initialised, the window on the current activity is hidden, the
        // chat manager is released, and the field is cleared, which also marks the float as not
        // visible.
        if (floatView != null) {
            floatView.deInit();
            FloatWindowManager.getInstance().hide(ActivityStack.getCurrentActivity());
            LiveRoomChatManager.getInstance().releaseSafely();
            setFloatView(null);
        }
    }

    public void addUserSeat(RoomUserInfo user) {
        // Null users are ignored.
        if (null == user) {
            return;
        }
        userManager.addUser(user);
    }

    public PayProportionResponse.RoomCfg getRoomCfg() {
        return roomCfg;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Reopens the current room from the float window. The jump data is rebuilt from the stored
     * state, with room id "0" when none is set and the self object's avatar and nickname. A single
     * "back_to_live_room" event is posted after the jump.
     */
    public void startLiveActivity(WeakReference<Activity> weakReferenceContext) {
        //Destroy floating window
        getInstance().releaseFloatView(weakReferenceContext.get());
        AgoraAVChatManager.getInstance().setCallState(AgoraAVChatState.INVALID);
        HallMasterData data = new HallMasterData();
        data.setPull_stream(getInstance().getPullStream());
        data.setRoomid(TextUtils.isEmpty(getInstance().getRoomId()) ? "0" : getInstance().getRoomId());
        data.setAppface(getInstance().getAppface2());
        data.setNickname(getInstance().getNickname2());
        data.setChatRoomid(getInstance().getChatRoomId());
        data.setLive_type(getInstance().getLiveStyle().getType());
        JumpHelper.jumpToLiveRoom(new WeakReference<>(weakReferenceContext.get()), data, true, "3");
        LiveDataStore.getInstance().getSingleEvent("back_to_live_room", boolean.class).post(Boolean.TRUE);
    }

    public BaseRoomInfo getRoomBaseInfo() {
        return roomBaseInfo;
    }

    public void setAdminUids(List<String> uids) {
        // A null list changes nothing. When the login uid appears, with case ignored, both the
        // self user and the role data are marked admin and the search stops.
        if (uids != null) {
            this.adminUids = uids;
            Iterator<String> iterator = adminUids.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (item.equalsIgnoreCase("" + UserLoginInfo.getInstance().getUid())) {
                    if (getSelfUser() != null){
                        getSelfUser().setIsadmin(true);
                    }
                    getRoleData().setIsadmin(1);
                    break;
                }
            }
        }
    }

    public boolean isMcUid(String uid) {
        // Searches adminUids with an exact, case-sensitive match; a null uid, null list or empty
        // list gives false.
        if (uid != null) {
            if (adminUids == null || adminUids.size() <= 0) {
                return false;
            }
            for (String item : adminUids) {
                if (item.equals(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setAppface2(String icon) {
        // Writes into the shared self object, anchorUser.
        RoomUserInfo selfUser = getOrCreateSelfUser();
        selfUser.setAppface(icon);
    }

    /**
     * Puts the room state back to its starting values: counts to 0, style UNKNOWN, PK state to its
     * initial values, users, flags and RTC settings cleared, and roomId null, so the lookup
     * helpers return false or null afterwards. The float view, chat messages, room messages,
     * chatBaseRoomInfo, roomBaseInfo, the extended room data and the stored PK key are left as
     * they are.
     */
    public void reset() {
        micCount = 0;
        followState = 0;
        setRtcType(RtcType.Unknown);
        videoEnabled = true;
        audioMuted = false;

        sessionFlag = false;
        pkFlag = false;

        onlineCount = 0;
        fansRank = null;
        anchorUser = null;
        userManager.clear();
        roleData = null;
        selfUser = null;

        micStatus.clear();
        micLocks.clear();

        roomStarted = false;

        shareInfo = null;

        roomState = RoomConstants.RoomState.NORMAL;
        pkTimeType = PKTimeType.init;

        // Ends the party call as part of the reset.
        RtcCallManager.getInstance().finishCall(AgoraManager.CallType.PARTY);

        rtcConfig = null;
        channelName = "";
        rtcToken = "";

        liveStyle = LiveStyle.UNKNOWN;
        mcNum = 0;

        pkUserState = -1;
        nicknameFlags.clear();

        retryCount = 0;
        sessionEnabled = true;

        roomId = null;
        chatRoomId = null;
        videoWidth = 0;
        pullStream = null;
        adminUids = null;
        selfUser = null;
        roomName = null;
        soundEnabled = false;
        roomTools = null;

        ringTimeoutTask = 0L;
        // The map is emptied in place rather than replaced, so anyone holding it sees the empty
        // map.
        if (usersById != null) {
            usersById.clear();
        }
        anchorFlag = false;
        if (fansRank != null) {
            fansRank.clear();
        }
        if (mcUids != null) {
            mcUids.clear();
            mcUids = null;
        }
        audienceCount = 0;
        pkEnabled = false;

        if (pkConfig != null) {
            pkConfig = null;
        }
        pkLocalUid = 0;
        nothing = false;
    }

    public RoomConstants.RoomState getRoomState() {
        return roomState;
    }

    public void setFollowTime(boolean isConnected, long perFollowTime) {
        // A connected call stores the follow time and stamps the current time; a disconnect zeroes
        // both.
        if (isConnected) {
            connectTimeoutTask = perFollowTime;
            firstVideoDecoded = TimeUtils.getCurrentTime();
        } else {
            connectTimeoutTask = 0L;
            firstVideoDecoded = 0L;
        }
    }

    public void clearChatMessages() {
        chatMessages.clear();
    }

    public RoomUserTools getRoomTools() {
        return roomTools;
    }

    /**
     * Applies the chat room info. The info is stored first because setBroadcastUsers, and
     * getBroadcastUsers when setFloatView runs, depend on it. pkFlag is cleared unless the style
     * is VIDEO_LIVE. The seat map is filled before setAnchorUser, so the master info only goes
     * into seat 1 when the broadcast list left it empty.
     */
    public void setChatBaseRoomInfo(ChatRoomUserInfoResponse.ChatBaseRoomInfoV2 baseRoom) {
        this.chatBaseRoomInfo = baseRoom;
        if (getInstance().getLiveStyle() != LiveStyle.VIDEO_LIVE){
            pkFlag = false;
        }
        setRoomBaseInfo(chatBaseRoomInfo.getRoominfo());

        setBroadcastUsers(chatBaseRoomInfo.getBroadcast_users());
        setAnchorUser(baseRoom.getMasterinfo());
    }

    public void clearRoomMsgs() {
        // Empties both message lists, room messages and chat messages.
        roomMsgs.clear();
        clearChatMessages();
    }

    public String getRoomId() {
        return roomId;
    }


    public void setChatRoomId(String chatRoomid) {
        this.chatRoomId = chatRoomid;
    }


    public void clearUsers() {
        userManager.clear();
    }

    public RtcType getRtcType() {
        return rtcType;
    }

    public void setSessionEnabled(boolean value) {
        this.sessionEnabled = value;
    }

    public void resetSeats() {
        seatManager.clear();
    }

    public Map<String, Integer> getAdminFlags() {
        return adminFlags;
    }

    public void setFansRank(List<ChatRoomUserInfoResponse.FansRank> fansRankList) {
        this.fansRank = fansRankList;
    }

    public void leaveRoom() {
        // Only acts while a float view exists; the party call is ended again after releaseLiveRoom
        // has reset the state.
        if (getFloatView() != null) {
            getInstance().releaseLiveRoom();
            RtcCallManager.getInstance().finishCall(AgoraManager.CallType.PARTY);
        }
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setFloatVisible(boolean visible) {
        this.floatVisible = visible;
    }

    public RoomUserInfo getUserFromSeat(String uid) {
        // Looks the uid up in the online cache, not in the seat map.
        return userManager.getUser(uid);
    }

    public RtcConfig getRtcConfig() {
        return rtcConfig;
    }

    public void setFloatView(LiveFloatView floatView) {
        // A new view is given the current seat map, which is null while no chat room info is set;
        // clearing the view marks the float as hidden.
        this.floatView = floatView;
        if (floatView != null) {
            setFloatVisible(true);
            this.floatView.updateUserSeatInfo(getBroadcastUsers());
        } else {
            setFloatVisible(false);
        }
    }

    public List<RoomUserInfo> getUserList() {
        return userManager.getUsers();
    }

    public void setSessionTime(long ringTimeoutTask) {
        this.ringTimeoutTask = ringTimeoutTask;
    }

    /**
     * Leaves the room without conditions, unlike releaseLiveRoom. The mic is left first, while
     * roomId is still set, because after reset isAdminUser returns false for everyone. Then the
     * float view and chat are released, the call is hung up, the state is reset and the party call
     * is ended.
     */
    public void exitRoom(Context context) {
        if (getInstance().isAdminUser("" + UserLoginInfo.getInstance().getUid())) {
            LiveMicApi.leaveMic("" + UserLoginInfo.getInstance().getUid(), null);
        }
        getInstance().releaseFloatView(context);
        LiveRoomChatManager.getInstance().releaseSafely();
        RtcCallManager.getInstance().hangUp();
        getInstance().reset();
        RtcCallManager.getInstance().finishCall(AgoraManager.CallType.PARTY);
    }


    public String getCallingWarnTipsText() {
        return videoCallPriceTips;
    }

    public void setFollowState(int follow) {
        this.followState = follow;
    }

    public String getAppface2() {
        RoomUserInfo selfUser = getOrCreateSelfUser();
        return selfUser.getAppface();
    }


    /**
     * Returns the cached view for that seat position, or null when none is cached.
     */
    @Nullable
    public View getSeatView(int position) {
        return seatManager.getView(position);
    }

    public void setBStyle(int clickStyle) {
        this.bStyle = clickStyle;
    }

    public RoomConstants.AskMcType getAskMcType() {
        return askMcType;
    }

    public CallingWarnTips getCallingWarnTips() {
        return callingWarnTips;
    }

    public void setAnchorFlag(boolean flag) {
        this.anchorFlag = flag;
    }

    public ChatRoomUserInfoResponse.ChatBaseRoomInfoV2 getChatBaseRoomInfo() {
        return chatBaseRoomInfo;
    }


    public boolean isSelfAdmin() {
        return isMcUid("" + UserLoginInfo.getInstance().getUid());
    }

    public void setPkCount(int count) {
        this.videoWidth = count;
    }

    /**
     * Built once and then reused. Video joins are limited by default, and the apply condition text
     * is translated into the current language, "en" when none is set, with a fixed English
     * sentence used when the translation comes back empty.
     */
    public ChatConfig getChatConfig() {
        if (chatConfig == null){
            chatConfig = new ChatConfig();
            chatConfig.setVideo_limit(true);
            String language = LanguageManager.getInstance().getLanguageTag();
            if (TextUtils.isEmpty(language)){
                language = "en";
            }
            BaseRoomMsg.MsgTransEntity entity = new BaseRoomMsg.MsgTransEntity();
            entity.setCode("6013261");
            String tipsText = yx.glo.pala.utils.language.LanguageManager.Companion.getInstance().translate(language, entity);
            if (TextUtils.isEmpty(tipsText)){
                tipsText = "Reach Coin Level 3 to Video Join with camera on";
            }
            chatConfig.setChat_apply_condition(tipsText);
        }
        return chatConfig;
    }

    public boolean isAudioStyle() {
        return liveStyle == LiveStyle.AUDIO;
    }

    /**
     * A video live has one anchor, so its gift seats all look like the anchor's.
     */
    public boolean isSoloMode() {
        return liveStyle == LiveStyle.VIDEO_LIVE;
    }

    /**
     * In an audio room the first guest seat is the room owner's seat.
     */
    public boolean isRoomSeatMode() {
        return liveStyle == LiveStyle.AUDIO;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public List<ChatRoomMessage> getChatMessages() {
        return chatMessages;
    }

    /**
     * True for the host uid and for any seated user with that uid, with case ignored; false while
     * no room is set. uid must not be null.
     */
    public boolean isAdminUser(String uid){

        if (TextUtils.isEmpty(roomId)) {
            return false;
        }
        if (uid.equalsIgnoreCase(roomId)) {
            return true;
        }
        if (usersById == null) {
            return false;
        }

        Iterator<RoomUserInfo> iterator = usersById.values().iterator();
        while (iterator.hasNext()) {
            BaseRoomUserInfo item = iterator.next();
            if (null == item || TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            if (item.getUid().equalsIgnoreCase(uid)) {
                return true;
            }
        }
        return  false;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public boolean isSoundEnabled() {
        // Returns sessionEnabled, not soundEnabled.
        return sessionEnabled;
    }

    public void setSlideRoomInfo(SlideRoomInfo up) {
        this.slideRoomInfo = up;
    }

    public List<ChatRoomUserInfoResponse.FansRank> getFansRank() {
        return fansRank;
    }

    public boolean isMuted() {
        // Returns the float visibility flag that setFloatView keeps.
        return floatVisible;
    }

    public void setRoleData(LiveRoleData roleData) {
        this.roleData = roleData;
    }

    public LiveFloatView getFloatView() {
        return floatView;
    }

    public boolean isAnchorPending() {
        return anchorFlag;
    }

    public void setLiveStyle(LiveStyle liveStyle) {
        this.liveStyle = liveStyle;
    }

    public long getSessionTime() {
        return ringTimeoutTask;
    }

    public boolean isVideoLiveStyle() {
        return liveStyle == LiveStyle.VIDEO_LIVE;
    }

    public void setAnchorUser(RoomUserInfo anchorUser) {
        // The anchor is stored either way, but it takes seat 1 only when that seat is empty.
        this.anchorUser = anchorUser;
        if (anchorUser != null && usersById.get(Integer.valueOf(1)) == null) {
            usersById.put(1, anchorUser);
        }
    }

    public int getFollowState() {
        return followState;
    }

    //Whether the current room belongs to the logged-in user
    public boolean isSelfHost() {
        // Example: roomId "42" with login uid 42 gives true; an empty roomId always gives false.
        String hostUid = roomId;
        if (TextUtils.isEmpty(hostUid)) {
            return false;
        }
        return  hostUid.equalsIgnoreCase("" + UserLoginInfo.getInstance().getUid());
    }

    public void setSelfUser(RoomUserInfo user) {
        // user must not be null. If the online cache already has this uid, that cached entry is
        // added back to the cache.
        this.selfUser = user;
        RoomUserInfo seatUser = getUserFromSeat(user.getUid());
        if (seatUser != null){
            userManager.addUser(seatUser);
        }
    }

    public List<String> getMcUids() {
        return mcUids;
    }

    public boolean isSameAsRoomId(String uid){
        // Same test as isRoomId: a case-insensitive match against the room id, false while no room
        // is set.
        String hostUid = roomId;
        if (TextUtils.isEmpty(hostUid)) {
            return false;
        }
        return hostUid.equalsIgnoreCase(uid);
    }

    public void setFloatFlag(boolean vale) {
        floatFlag = vale;
    }


    public List<RoomMsgBean> getRoomMsgs() {
        return roomMsgs;
    }

    public boolean isHostFloatVisible() {
        // True only while a float view exists and the login user is the host.
        if (getFloatView() == null){
            return false;
        }
        return isSelfHost();
    }

    public void setMonitorFaceCount(String monitor_face_count) {
        monitorFaceCount = monitor_face_count;
    }

    /**
     * Private, so the only instance is the one Holder builds; the seat view cache is set up here.
     */
    private LiveRoomManager() {
        seatManager.init();
    }

    /**
     * The JVM runs this class's static initialiser once, on its first use from getInstance.
     */
    static class Holder {
        static final LiveRoomManager instance = new LiveRoomManager();
    }

    /**
     * Set while a game panel is open over the room.
     */
    private boolean gameShowing = false;

    /**
     * Read back through isForbidSwipe.
     */
    public void setGameShowing(boolean showing) {
        this.gameShowing = showing;
    }

    /**
     * The seats picked in the gift panel, by uid: 1 when selected.
     */
    private final Map<String, Integer> selectedUserMap = new HashMap<>();

    /**
     * Returns the live map, so callers change the selection in place.
     */
    public Map<String, Integer> getSelectedUserMap() {
        return selectedUserMap;
    }

    /**
     * The flag handed to the engine's audio capture setting when the stream starts. It follows the
     * same convention as the callers of AgoraManager.setAudioCaptureEnabled, which pass the muted
     * state: audio rooms start with false, other styles with true (see setAnchorLive).
     */
    public boolean isAudioCaptureEnabled() {
        return audioMuted;
    }

    /**
     * The room pager does not swipe to another room while a game panel is open over the room.
     */
    public boolean isForbidSwipe() {
        return gameShowing;
    }
}
