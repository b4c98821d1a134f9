package live.room;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.other.gift.NewGiftFrameLayout;
import com.common.other.seatview.LiveSeatManagerLayout;
import com.common.other.vlive.GaldeToLayout;
import com.common.other.vlive.LiveRoomTopLayout;
import com.common.other.vlive.RoomPlayerLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.events2.LiveDataStore;
import app.thread.ThreadUtils;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import game.luck.GameHandlerProvider;
import chatroom.ChatRoomUserInfoLoader;
import giftanim.GiftAnimManager;
import giftanim.GiftMessageFactory;
import http.ApiClient;
import live.box.dialog.LiveBoxDialog;
import room.view.DismissListener;
import room.view.RequestCallback2;
import room.view.RoomMenuView;
import room.view.RoomView;
import roomdialog.EditRoomNameDialog;
import ui.dialog.impl.ConfirmDialog;
import yx.glo.pala.R;
import yx.glo.pala.common.gift.widget.giftwin.GiftWinModel;
import yx.glo.pala.component.game.provider.GameHandlerProviderImp;
import yx.glo.pala.component.dialog.manager.DialogManager;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.adapter.RoomMsgAdapterNew;
import yx.glo.pala.component.vlive.helper.AlleLorApplyHandler;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.helper.RoomMsgHandler;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.room.view.UserCardDialog;
import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType;
import yx.glo.pala.component.vlive.ui.live.LiveEndActivity;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.DriverRoom;
import yx.glo.pala.data.bean.GiftBao;
import yx.glo.pala.data.bean.RoomHistoryTextMsg;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.gift.GiftAggregateMsg;
import yx.glo.pala.data.bean.gift.GiftRealtimeMsg;
import yx.glo.pala.data.bean.gift.GiftWinAggregateMsg;
import yx.glo.pala.data.bean.http.EndLiveTipsResponse;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.RoomOnlineListResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomExtendInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomMsgResponse;
import yx.glo.pala.data.bean.http.chatroom.LocalApplySeatMsg;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;
import yx.glo.pala.data.bean.http.room.BaseRoomInfo;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import yx.glo.pala.data.bean.live.LiveBoxInfoResponse;
import yx.glo.pala.data.bean.live.LiveBoxMsg;
import yx.glo.pala.data.bean.live.LiveSetResponse;
import yx.glo.pala.data.bean.live.MarqueeMessage;
import yx.glo.pala.data.bean.live.RoomMsgBean;
import yx.glo.pala.data.bean.livebean.ApplyMsg;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;
import yx.glo.pala.data.bean.livebean.CustomSysRoomMessage;
import yx.glo.pala.data.bean.livebean.InviteMsg;
import yx.glo.pala.data.bean.livebean.LiveRoomBroadcasterUpdateMsg;
import yx.glo.pala.data.bean.livebean.LiveRoomTopUpdateMsg;
import yx.glo.pala.data.bean.livebean.MemberInData;
import yx.glo.pala.data.bean.pk.GaldeToBao;
import yx.glo.pala.data.bean.pk.GaldeToInfo;
import yx.glo.pala.data.bean.pk.GaldeToResult;
import yx.glo.pala.data.bean.pk.LiveUserPkBean;
import yx.glo.pala.thirds.nim.bean.ActivityGuide;
import yx.glo.pala.thirds.nim.business.adapter.ChatGameItemAdapter;

/**
 * The room page of LiveFragment's pager: the room's top bar (name, host, online users), its seats,
 * the gift frames and the list of the room's messages. It is built once the page is shown. The
 * room's events come from the chat room through LiveRoomChatManager, on the chat's own thread,
 * and are shown on the main thread. A TRUE posted on the channel named after this class (a user
 * card opened from the party goes back to it) joins the room's seats.
 */
public class LiveRoomFragment extends LazyFragment implements RoomView, LiveRoomChatManager.LiveRoomListener {

    private RoomMenuView roomCallback;
    private LiveRoomTopLayout topLayout;
    private RoomPlayerLayout seatPlayer;
    private LiveSeatManagerLayout seatLayout;
    /** Shows the host (or a manager) the requests for a seat, and a viewer the host's invitation; made when the first comes. */
    private AlleLorApplyHandler applyHandler;
    /** The uids whose requests for a seat the host was shown and has not answered, oldest first. */
    private final List<String> applyUids = new ArrayList<>();
    /** Whether this user (not the host) sits on a seat, so her stream is published. */
    private boolean seated;
    private RecyclerView msgList;
    private RoomMsgAdapterNew msgAdapter;
    private final GiftAnimManager giftAnimManager = new GiftAnimManager();
    private LiveBoxDialog boxDialog;
    private EndLiveTipsResponse.EndLiveTips endLiveTips;

    /**
     * Edits the room name from the top bar; its answers come to EditRoomCallback.
     */
    EditRoomNameDialog editRoomDialog;

    /**
     * The room's messages about the room as a whole: its messages were cleared (by the host or a
     * manager), and its info changed (its name, shown in the top bar).
     */
    private final RoomMsgHandler roomHandler = new RoomMsgHandler() {
        @Override
        public int getObserSeqId() {
            return 4;
        }

        @Override
        public boolean onHandleMsg(MsgBody msg, LiveRoomMsgDispatcher.LiveRoomMsgType type) {
            if (type == LiveRoomMsgDispatcher.LiveRoomMsgType.LIVE_ROOM_MSG_CLEAR) {
                ThreadUtils.runOnUiThread(LiveRoomFragment.this::clearChatMsg);
                return true;
            }
            if (type != LiveRoomMsgDispatcher.LiveRoomMsgType.LIVE_ROOM_INFO_CHANGE || !(msg.getData() instanceof BaseRoomInfo)
                    || TextUtils.isEmpty(((BaseRoomInfo) msg.getData()).getRoomname())) {
                return false;
            }
            String name = ((BaseRoomInfo) msg.getData()).getRoomname();
            ThreadUtils.runOnUiThread(() -> {
                LiveRoomManager.getInstance().setRoomName(name);
                if (topLayout != null) {
                    topLayout.topLayout.setTopRoomName(name);
                }
            });
            return true;
        }
    };

    /**
     * The room's menu; the room page is attached to it, so its input and menus reach this page.
     */
    public void setRoomCallback(RoomMenuView roomCallback) {
        this.roomCallback = roomCallback;
        if (roomCallback != null) {
            roomCallback.attachRoomView(this);
        }
        if (seatPlayer != null) {
            seatPlayer.setOnProxyListener(roomCallback);
        }
    }

    /**
     * The room's local seat messages: the room's base info arrived (its seats are redrawn), and a
     * tap on a seat (or any other way to a seat) asks for it: in a room whose seats are free the
     * seat is taken, otherwise the host gets a request.
     */
    private final RoomMsgHandler seatHandler = new RoomMsgHandler() {
        @Override
        public int getObserSeqId() {
            return 3;
        }

        @Override
        public boolean onHandleMsg(MsgBody msg, LiveRoomMsgDispatcher.LiveRoomMsgType type) {
            if (type == LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_SEAT_UPDATE_MSG) {
                ThreadUtils.runOnUiThread(LiveRoomFragment.this::showSeats);
                return true;
            }
            if (type != LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG || !(msg.getData() instanceof LocalApplySeatMsg)) {
                return false;
            }
            LocalApplySeatMsg apply = (LocalApplySeatMsg) msg.getData();
            ThreadUtils.runOnUiThread(() -> {
                if (!isFreeRoom()) {
                    applyForSeat(true, false);
                    return;
                }
                askForSeat(apply.getSeat(), null);
            });
            return true;
        }
    };

    /**
     * Asks the server for the seat (0 or less: the room picks one), as a tap or as the answer
     * (status) to the host's invitation; the seat itself comes with the room's seat message.
     */
    private static void askForSeat(int seat, RoomConstants.AcceptStatus status) {
        LiveMicApi.askForMic(LiveRoomManager.getInstance().getRoomId(), Math.max(seat, 0),
                RoomConstants.AskMcType.ASK_TYPE_AUDIO, status, new RequestCallback2<LiveRoomMsgResponse>() {
                    @Override
                    public void onSuccess(LiveRoomMsgResponse response) {
                        if (response.getResult() != 1) {
                            onFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            AppUtils.showToast(message);
                        }
                    }
                });
    }

    private static boolean isFreeRoom() {
        return LiveRoomManager.getInstance().getRoomBaseInfo() != null
                && LiveRoomManager.getInstance().getRoomBaseInfo().getIs_free_on_wheat() > 0;
    }

    /**
     * Draws the room's seats (and the host's in the top bar) as LiveRoomManager holds them; this
     * user's stream is published while she sits on a seat and stops when she no longer does.
     */
    private void showSeats() {
        if (seatLayout == null) {
            return;
        }
        LiveRoomManager manager = LiveRoomManager.getInstance();
        seatLayout.updateUserSeatInfo(manager.getUsersById());
        topLayout.topLayout.updateTopMasterSeatInfo(manager.getUsersById().get(1));
        boolean onSeat = !manager.isSelfHost() && manager.findUserById(String.valueOf(UserLoginInfo.getInstance().getUid())) != null;
        if (onSeat != seated && getActivity() instanceof LiveOnActivity) {
            seated = onSeat;
            ((LiveOnActivity) getActivity()).onSelfSeated(onSeat);
        }
    }

    /**
     * The host (or a manager) takes up the oldest request for a seat she was shown: its user sits.
     */
    public void acceptApply() {
        if (applyUids.isEmpty()) {
            return;
        }
        LiveMicApi.acceptMicApply(LiveRoomManager.getInstance().getRoomId(), applyUids.remove(0),
                RoomConstants.AcceptStatus.ACCEPT, null);
    }

    static LiveRoomTopLayout getTopLayout(LiveRoomFragment fragment) {
        return fragment.topLayout;
    }

    /**
     * Fills the top bar with the room's online users (none while it holds no other user) and
     * their count, as LiveRoomManager holds them now.
     */
    static void refreshTopUsers(LiveRoomFragment fragment) {
        if (fragment.topLayout == null) {
            return;
        }
        fragment.topLayout.topLayout.clearTopOnlineUser();
        List<RoomUserInfo> users = LiveRoomManager.getInstance().getOnlineUsers();
        if (users != null) {
            for (RoomUserInfo user : users) {
                fragment.topLayout.topLayout.addTopUser(user);
            }
        }
        fragment.topLayout.topLayout.setUpNewOnlineData();
        fragment.topLayout.topLayout.setUpOnlineNum(String.valueOf(LiveRoomManager.getInstance().getOnlineCount()));
    }

    /**
     * Takes this user onto a seat. In a room where anyone may go on a seat freely, a local FREE
     * apply for the seat goes through the room's messages, as a tap on an empty seat does (seat 0
     * lets the room pick one). Otherwise a mic request with the given audio and video goes to the
     * host; when it cannot be sent the user is asked to try again.
     */
    public void joinFreeRoom(int seat, boolean withAudio, boolean withVideo) {
        String roomId = LiveRoomManager.getInstance().getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        if (isFreeRoom()) {
            LocalApplySeatMsg applySeatMsg = new LocalApplySeatMsg(seat, RoomConstants.ApplyType.FREE,
                    LiveRoomManager.getInstance().getSelfUser());
            LiveRoomChatManager.getInstance().handleRoomMsg(
                    new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG.getId(), applySeatMsg),
                    LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG);
            return;
        }
        applyForSeat(withAudio, withVideo);
    }

    /** A mic request with the given audio and video goes to the host. */
    private void applyForSeat(boolean withAudio, boolean withVideo) {
        LiveMicApi.applyForMic(LiveRoomManager.getInstance().getRoomId(), String.valueOf(UserLoginInfo.getInstance().getUid()), !withAudio, !withVideo,
                new RequestCallback2<HttpBaseResponse>() {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // The seat itself comes with the room's mic message once the host agrees.
                        if (response.getResult() != 1 && roomCallback != null && !TextUtils.isEmpty(response.getMsg())) {
                            roomCallback.showToastText(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        new ConfirmDialog(getActivity(), 0, new LiveRoomFragment$RefreshCallback(LiveRoomFragment.this)).showIfHidden();
                    }
                });
    }

    /**
     * Closes the treasure box of the room shown before, so a refreshed room starts with none.
     */
    public void resetBoxState() {
        if (boxDialog != null && boxDialog.isShowing()) {
            boxDialog.dismiss();
        }
        boxDialog = null;
    }

    /**
     * Leaves the room (seat, float window, chat and call) and closes the screen.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        LiveRoomManager.getInstance().exitRoom(activity);
        activity.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editRoomDialog = new EditRoomNameDialog();
        editRoomDialog.setCallback(new LiveRoomFragment$EditRoomCallback(this));
        final MutableLiveData<Boolean> joinChannel =
                LiveDataStore.getInstance().getLiveData(LiveRoomFragment.class.getName(), Boolean.class);
        joinChannel.observe(this, join -> {
            if (Boolean.TRUE.equals(join)) {
                // Cleared, so a room opened later does not join again on the same post.
                joinChannel.setValue(null);
                joinFreeRoom(0, true, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        LiveRoomChatManager.getInstance().dispatchMsg(roomHandler);
        LiveRoomChatManager.getInstance().attachListener(this, false);
        LiveRoomChatManager.getInstance().dispatchMsg(seatHandler);
        if (applyHandler != null) {
            applyHandler.release();
        }
        giftAnimManager.release();
        super.onDestroy();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live_room, container, false);
        topLayout = root.findViewById(R.id.live_room_top);
        topLayout.setRoomFragmentProxy(this);
        // A tap on the seats (its point on the screen) reaches the seat under it.
        seatPlayer = root.findViewById(R.id.live_room_seats);
        seatPlayer.setOnProxyListener(roomCallback);
        seatPlayer.setOnTouchListener((v, e) -> e.getActionMasked() != MotionEvent.ACTION_UP || seatPlayer.onClickAt(e.getRawX(), e.getRawY()));
        seatLayout = seatPlayer.getSeatManagerLayout();
        giftAnimManager.bindLayouts((NewGiftFrameLayout) root.findViewById(R.id.live_room_gift1),
                (NewGiftFrameLayout) root.findViewById(R.id.live_room_gift2),
                (NewGiftFrameLayout) root.findViewById(R.id.live_room_gift3));
        msgList = root.findViewById(R.id.live_room_msgs);
        msgList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        msgAdapter = new RoomMsgAdapterNew(inflater.getContext(), new ArrayList<>(), new base.BaseFragment() {
            // A sender's name in the messages shows her card.
            @Override
            public void onNicknameClick(View view, String uid) {
                showTip(uid);
            }
        });
        msgList.setAdapter(msgAdapter);
        return root;
    }

    @Override
    public View getContentView() {
        return topLayout;
    }

    @Override
    protected void initContentView(View view, @Nullable Bundle savedInstanceState) {
        // Only the owner of the room may rename it from the top bar.
        topLayout.topLayout.audioViewBinding.tvRoomTitle.setOnClickListener(v -> {
            if (!LiveRoomManager.getInstance().isRoomId(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
                return;
            }
            if (!editRoomDialog.isAdded()) {
                editRoomDialog.show(getActivity().getSupportFragmentManager(), "LiveEditRoomDialog");
            }
        });
    }

    @Override
    public void lazyLoad() {
        refreshView();
    }

    /**
     * Shows the room as LiveRoomManager holds it now: the top bar with the room's name, its host
     * (an audio room's host sits in the top bar, apart from the seats) and online users, the
     * seats of its style; and takes the room's events from its chat room.
     */
    @Override
    public void refreshView() {
        if (topLayout == null) {
            return;
        }
        LiveRoomManager manager = LiveRoomManager.getInstance();
        topLayout.onChangeTopLayout(manager.getLiveStyle());
        RoomUserInfo master = manager.getUsersById().get(1);
        topLayout.topLayout.setUpMasterInfo(master);
        topLayout.topLayout.updateTopMasterSeatInfo(master);
        if (manager.getRoomName() != null) {
            topLayout.topLayout.setTopRoomName(manager.getRoomName());
        }
        refreshTopUsers(this);
        seatLayout.onChangeSeatLayout(manager.getLiveStyle());
        seatLayout.updateUserSeatInfo(manager.getUsersById());
        LiveRoomChatManager.getInstance().tryHandle(roomHandler);
        LiveRoomChatManager.getInstance().attachListener(this, true);
        LiveRoomChatManager.getInstance().tryHandle(seatHandler);
        ChatRoomUserInfoLoader.INSTANCE.fetchChatRoomUsers();
        showGames();
    }

    /**
     * The room's game entries: the games the config gives the room's scene (its GameStyle type); a
     * tap opens one for this room.
     */
    public void showGames() {
        RecyclerView games = getView() == null ? null : getView().findViewById(R.id.live_room_games);
        if (games == null) {
            return;
        }
        int scene = LiveRoomManager.getInstance().getGameStyleType();
        GameHandlerProviderImp provider = GameHandlerProvider.Companion.getInstance().getProvider();
        ChatGameItemAdapter adapter = new ChatGameItemAdapter(R.layout.rec_message_game_item, new ArrayList<>(provider.listViewStatuses(scene)));
        adapter.setOnItemChildClickListener((a, v, position) ->
                provider.openGame(adapter.getItem(position).getGame_id(), LiveRoomManager.getInstance().getRoomId(), scene));
        games.setLayoutManager(new LinearLayoutManager(games.getContext()));
        games.setAdapter(adapter);
    }

    /**
     * Sends a text from the room's input to the room; the room's chat brings it back to everyone
     * in it, this user included. A refusal shows the server's reason.
     */
    @Override
    public void sendRoomMsg(RoomMsgType type, String roomId, String toAccid, String nick, String content) {
        HashMap<String, String> params = AppUtils.getChatRoomParams();
        params.put("msg", content);
        ApiClient.get2(DomainConfig.prefixApiUrl("/party/guest/send_msg"), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result != null && result.getResult() != 1 && !TextUtils.isEmpty(result.getMsg())) {
                    AppUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }
        });
    }

    @Override
    public void showRoomMsg(RoomMsgBean roomMsgBean) {
        if (msgAdapter == null || roomMsgBean == null) {
            return;
        }
        msgAdapter.addData(roomMsgBean);
        msgList.scrollToPosition(msgAdapter.getItemCount() - 1);
    }

    @Override
    public void showMemberEnter(MemberInData enterData) {
        if (enterData == null) {
            return;
        }
        RoomMsgBean bean = new RoomMsgBean();
        bean.setType(RoomMsgType.InRoom);
        RoomUserInfo user = enterData.getOnline() != null ? enterData.getOnline() : enterData.get_card();
        if (user != null) {
            bean.setUid(user.getUid());
            bean.setNickname(user.getNickname());
        }
        bean.setMsg(enterData.getMsg());
        showRoomMsg(bean);
    }

    /**
     * A gift sent in the room, as a line of the room's messages.
     */
    @Override
    public void showAggregateGift(GiftAggregateMsg msg) {
        RoomMsgBean bean = new RoomMsgBean();
        bean.setType(RoomMsgType.Gift);
        bean.setUid(msg.getUid());
        bean.setNickname(msg.getNickname());
        bean.setAppface(msg.getAppface());
        bean.setSex(msg.getSex());
        bean.setMsg(msg.getMsg());
        if (!TextUtils.isEmpty(msg.getGift_id()) && TextUtils.isDigitsOnly(msg.getGift_id())) {
            bean.setGiftId(Integer.parseInt(msg.getGift_id()));
        }
        showRoomMsg(bean);
    }

    /**
     * A gift sent in the room, in the gift frames: its sender, the gift and how many.
     */
    @Override
    public void showRealtimeGift(GiftRealtimeMsg msg) {
        String toNickname = msg.getReceiver_list() == null || msg.getReceiver_list().isEmpty()
                ? null : msg.getReceiver_list().get(0).getNickname();
        giftAnimManager.addGiftMessage(GiftMessageFactory.create(String.valueOf(msg.getBag_id()), msg.getGift_num(), null,
                msg.getGiftName(), msg.getNickname(), msg.getAppface(), toNickname));
    }

    /**
     * The live has ended for a viewer: the end screen shows the room's host, and the room closes.
     */
    @Override
    public void showLiveEnd() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, LiveEndActivity.class);
        intent.putExtra("room_id", LiveRoomManager.getInstance().getRoomId());
        intent.putExtra("room_nickname", LiveRoomManager.getInstance().getNickname2());
        intent.putExtra("room_appface", LiveRoomManager.getInstance().getAppface2());
        intent.putExtra("room_end_data", endLiveTips);
        activity.startActivity(intent);
        finish();
    }

    /**
     * The card of the user with this uid, over the room.
     */
    @Override
    public void showTip(String tip) {
        if (TextUtils.isEmpty(tip) || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Not from another room (a PK's): the host may manage and send gifts to the room's users.
        UserCardDialog dialog = new UserCardDialog(getActivity(), tip, 0, roomCallback, false);
        dialog.setRoomActionCallback(roomCallback);
        dialog.setGiftCallback(this);
        dialog.loadUserCard(tip, null);
        dialog.show();
    }

    // The room's events, from the chat's thread.

    @Override
    public String name() {
        return LiveRoomFragment.class.getSimpleName();
    }

    @Override
    public void onRoomMsg(RoomMsgBean roomMsgBean) {
        ThreadUtils.runOnUiThread(() -> showRoomMsg(roomMsgBean));
    }

    @Override
    public void onMemberIn(MemberInData memberInfo) {
        ThreadUtils.runOnUiThread(() -> showMemberEnter(memberInfo));
    }

    @Override
    public void onGiftAggregateMsg(GiftAggregateMsg giftAggregateMsg) {
        ThreadUtils.runOnUiThread(() -> showAggregateGift(giftAggregateMsg));
    }

    @Override
    public void onRealtimeGift(GiftRealtimeMsg giftRealtimeMsg) {
        ThreadUtils.runOnUiThread(() -> showRealtimeGift(giftRealtimeMsg));
    }

    @Override
    public void onEndLiveTips(EndLiveTipsResponse.EndLiveTips endLiveTips) {
        ThreadUtils.runOnUiThread(() -> {
            this.endLiveTips = endLiveTips;
            showLiveEnd();
        });
    }

    @Override
    public void onOnlineStatusChanged(ChatRoomStatusChangeData chatRoomStatusChangeData) {
    }

    @Override
    public void onEnterSuccess(EnterChatRoomResultData result) {
    }

    @Override
    public void onEnterError(Throwable exception) {
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onCodeMsg(int code, String msg) {
    }

    @Override
    public void onTypedMsg(RoomMsgType type, String msg, String giftId) {
    }

    @Override
    public void onUserMsg(String uid, String nickname) {
    }

    @Override
    public void onTextMsg(String msg) {
    }

    @Override
    public void onMsgWithColor(RoomMsgBean msgBean) {
    }

    @Override
    public void onSysMsg(CustomSysRoomMessage message) {
    }

    @Override
    public void onWheelBao(ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao) {
    }

    @Override
    public void onMemberList(List<String> admins) {
    }

    @Override
    public void onGiftWinMsg(GiftWinAggregateMsg giftWinAggregateMsg) {
    }

    @Override
    public void onGiftWinAggregate(GiftWinAggregateMsg giftWinAggregateMsg) {
    }

    @Override
    public void onGiftAggregate(GiftAggregateMsg giftAggregateMsg) {
    }

    @Override
    public void onRoomMessage(BaseRoomMsg msg) {
    }

    @Override
    public void onGameWin(RoomMsgBean roomMsgBean) {
    }

    @Override
    public void onSendGift(String fromAccount, ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg data) {
    }

    /**
     * A request for a seat: the host (or a manager) is shown it, and a tap on it takes it up.
     */
    @Override
    public void onApply(ApplyMsg applyMsg) {
        ThreadUtils.runOnUiThread(() -> {
            if (getActivity() == null || applyMsg == null || applyMsg.get_card() == null) {
                return;
            }
            applyUids.remove(applyMsg.get_card().getUid());
            applyUids.add(applyMsg.get_card().getUid());
            applyHandler().onApply(applyMsg);
        });
    }

    /** The host's invitation to a seat: this user (when not on a seat) is shown it, and may take it up. */
    @Override
    public void onInvite(InviteMsg inviteMsg) {
        ThreadUtils.runOnUiThread(() -> {
            if (getActivity() != null) {
                applyHandler().onInvite(inviteMsg);
            }
        });
    }

    private AlleLorApplyHandler applyHandler() {
        if (applyHandler == null) {
            applyHandler = new AlleLorApplyHandler(getActivity(), roomCallback, this);
        }
        return applyHandler;
    }

    /** The room's seats changed: they are the room's now and are drawn again. */
    @Override
    public void onBroadcasterUpdate(LiveRoomBroadcasterUpdateMsg data) {
        ThreadUtils.runOnUiThread(() -> {
            LiveRoomManager.getInstance().setBroadcastUsers(data.getBroadcast_users());
            showSeats();
        });
    }

    @Override
    public void onTopUpdate(LiveRoomTopUpdateMsg info) {
    }

    /**
     * This user was kicked out of the room: the room closes, and the page under it tells her so.
     */
    @Override
    public void onKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        ThreadUtils.runOnUiThread(() -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                DialogManager.INSTANCE.showStyledDialog(getActivity());
                finish();
            }
        });
    }

    @Override
    public void onEnterMsg(String fromAccount, String nickname, int realLike, int sex, int level, RoomHonor honor,
                           int costLevel, int rcostLevel, int mystery, int nobleTypeId, String nicknameColors) {
    }

    @Override
    public void onLuckGiftBao(List<GiftBao> giftBaoList) {
    }

    @Override
    public void onLiveSet(LiveSetResponse.LiveSetBean setBean) {
    }

    @Override
    public void onAwardMsg(RoomMsgType type, String msg) {
    }

    @Override
    public void onNotification(NotificationType notificationType, ChatRoomUserInfoResponse.ChatBaseRoomInfo memberInfo, boolean needRefresh) {
    }

    @Override
    public void onBroadcastMsg(String msg) {
    }

    @Override
    public void onMarquee(MarqueeMessage marqueeMessage) {
    }

    @Override
    public void onPkInfo(GaldeToInfo data) {
    }

    @Override
    public void onPkResult(GaldeToResult data) {
    }

    @Override
    public void onPkStarted(GaldeToBao data) {
    }

    @Override
    public void onPkBaoUpdated(GaldeToBao data) {
    }

    @Override
    public void onPkBaoRemoved(GaldeToBao data) {
    }

    @Override
    public void onPkBaoEnded(GaldeToBao data) {
    }

    @Override
    public void onPkStartResponse(GaldeToStartResponse.GaldeToStartData data) {
    }

    @Override
    public void onPkUsersUpdated(List<LiveUserPkBean> left, List<LiveUserPkBean> right) {
    }

    @Override
    public void onOnlineListUpdated(RoomOnlineListResponse.RoomOnlineInfo data) {
    }

    // The rest of the room view: what no job here reaches.

    @Override
    public void showTextWithCount(String message, int totalCount) {
    }

    @Override
    public void showRoomInfo(BaseRoomUserInfo roomUserInfo, BaseRoomInfo baseRoomInfo, LiveRoomExtendInfo liveRoomExtendInfo) {
    }

    @Override
    public void showMicroInfo(ChatRoomUserInfoResponse.PartNetInfo userPanelBean) {
    }

    @Override
    public void addRoomMsg(RoomMsgBean roomMsgBean) {
    }

    @Override
    public void setFollowState(Boolean isFollow) {
    }

    @Override
    public void showBanners(List<ChatRoomUserInfoResponse.TagBanner> tagBarBeans) {
    }

    @Override
    public void showSendGiftMsg(ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg giftMsg) {
    }

    @Override
    public void updateOnlineState(RoomUserInfo userInfo, boolean isOnline) {
    }

    @Override
    public void showSysMessage(CustomSysRoomMessage sysRoomMessage) {
    }

    @Override
    public void showSystemTips(@org.jetbrains.annotations.Nullable SystemTipsAttachment attachment) {
    }

    @Override
    public void hideInput() {
    }

    @Override
    public void updateMicroInfo(boolean rtcAudio, String userId) {
    }

    @Override
    public void showFollowGuide() {
    }

    @Override
    public void setUserRoomAdmin(RoomUserInfo micUserInfo, boolean admin) {
    }

    @Override
    public void showGiftWinWithAggregate(GiftWinAggregateMsg msg) {
    }

    @Override
    public void closePanel() {
    }

    @Override
    public void updateMuteState(boolean isMuted) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showGiftWin(GiftWinModel.GiftWinData data) {
    }

    @Override
    public void updateUserMap(Map<Integer, RoomUserInfo> integerRoomUserInfoMap) {
    }

    @Override
    public void showPkResult(GaldeToResult galdeToResult) {
    }

    @Override
    public void showRoomTypeMessage(RoomMsgType type, RoomMsgBean msgBean) {
    }

    @Override
    public void showBannerPop(String banBarData) {
    }

    @Override
    public void updateSeatCount(int seatCount, int gameStatus) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void setCountDownVisibility(boolean visible, long time) {
    }

    @Override
    public void setLiveStyle(LiveStyle liveStyle) {
    }

    @Override
    public void refreshUserList() {
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setEnabledState(boolean enabled) {
    }

    @Override
    public void showSuperMarquee(MarqueeMessage.SuperMarqueeContent superMarqueeContent) {
    }

    @Override
    public void showMarqueeMessage(MarqueeMessage marqueeMessage) {
    }

    @Override
    public void hideInputPanel() {
    }

    @Override
    public void showUserCard(RoomUserInfo mData) {
    }

    @Override
    public void showActivityGuide(List<ActivityGuide> activityGuides) {
    }

    @Override
    public void dismissPkDialog() {
    }

    @Override
    public void resetPk() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void showPkEnd() {
    }

    @Override
    public void showPkStart(GaldeToStartResponse.GaldeToStartData data, DismissListener dismissListener) {
    }

    @Override
    public void showPkInfo(GaldeToInfo galdeToInfo) {
    }

    @Override
    public void updatePkBao(GaldeToBao galdeToBao) {
    }

    @Override
    public void showGiftBox(LiveBoxInfoResponse liveBoxInfoResponse) {
    }

    /**
     * This user took up the host's invitation (its dialog, through AlleLorApplyHandler): she asks
     * for the seat of this index (0: the room picks one) as the invitation's answer.
     */
    @Override
    public void updateSeatState(int index, boolean isMute, boolean closed) {
        askForSeat(index, RoomConstants.AcceptStatus.ACCEPT);
    }

    /**
     * The gift of a user's card: the room's gift panel opens with that user picked.
     */
    @Override
    public void updateSeatUser(RoomUserInfo userInfo, int index, boolean isMute, boolean isOnline) {
        if (roomCallback != null && userInfo != null) {
            roomCallback.sendGift(LiveRoomManager.getInstance().getRoomId(), userInfo.getUid(), null, 0, false);
        }
    }

    @Override
    public void updateUserList(List<RoomUserInfo> userList, boolean isLoadMore, int totalCount) {
    }

    @Override
    public void showPrizePool(List<GiftBao> giftBaoList) {
    }

    @Override
    public void showLocalMessage(RoomMsgType type, String content, String tip, String nickName) {
    }

    @Override
    public void showSystemMsg(RoomMsgType type, String roomId, String title, String content) {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void setChatText(String text) {
    }

    /**
     * The room's messages are cleared: the list shows none.
     */
    @Override
    public void clearChatMsg() {
        if (msgAdapter != null) {
            msgAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void showPkBao(GaldeToBao galdeToBao) {
    }

    @Override
    public void showPkBaoDetails(GaldeToBao galdeToBao) {
    }

    @Override
    public void hideGiftFragment() {
    }

    @Override
    public void showLiveBoxMsg(LiveBoxMsg binItemMessage) {
    }

    @Override
    public void hidePkBao(GaldeToBao pkBao) {
    }

    @Override
    public View getPkView() {
        return null;
    }

    @Override
    public void showSpinPlate(ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao) {
    }

    @Override
    public void hideSpinPlate() {
    }

    @Override
    public void showDriverRoom(DriverRoom driverRoomData) {
    }

    @Override
    public void hideDriverRoom() {
    }

    @Override
    public void hidePkPanel() {
    }

    @Override
    public void showHistoryMsg(List<RoomHistoryTextMsg> msgs) {
    }

    @Override
    public void setPkView(GaldeToLayout pkLayout) {
    }

    @Override
    public void clearRoomState() {
    }

    @Override
    public void setPkStatus(int gameStatus) {
    }

    @Override
    public void enqueueMarqueeMessage(MarqueeMessage marqueeMessage) {
    }

    @Override
    public void updatePkScore(long leftScore, long rightScore, int leftTitle, int rightTitle, boolean selfAction) {
    }

    @Override
    public void hideSuperMarquee() {
    }

    @Override
    public void handleSystemTips(SystemTipsAttachment attachment) {
    }
}
