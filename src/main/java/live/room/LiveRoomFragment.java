package live.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.common.other.vlive.LiveRoomTopLayout;
import com.mt.http.bean.HttpBaseResponse;

import app.events2.LiveDataStore;
import live.box.dialog.LiveBoxDialog;
import room.view.RequestCallback2;
import room.view.RoomMenuView;
import roomdialog.EditRoomNameDialog;
import ui.dialog.impl.ConfirmDialog;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.LocalApplySeatMsg;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;

/**
 * The room page of LiveFragment's pager: the room's top bar (name, online users) over the room.
 * It is built once the page is shown. A TRUE posted on the channel named after this class (a user
 * card opened from the party goes back to it) joins the room's seats.
 */
public class LiveRoomFragment extends LazyFragment {

    private RoomMenuView roomCallback;
    private LiveRoomTopLayout topLayout;
    private LiveBoxDialog boxDialog;

    /**
     * Edits the room name from the top bar; its answers come to EditRoomCallback.
     */
    EditRoomNameDialog editRoomDialog;

    public void setRoomCallback(RoomMenuView roomCallback) {
        this.roomCallback = roomCallback;
    }

    static LiveRoomTopLayout getTopLayout(LiveRoomFragment fragment) {
        return fragment.topLayout;
    }

    /**
     * Fills the top bar with the room's online users and their count, as LiveRoomManager holds
     * them now.
     */
    static void refreshTopUsers(LiveRoomFragment fragment) {
        if (fragment.topLayout == null) {
            return;
        }
        fragment.topLayout.topLayout.clearTopOnlineUser();
        for (RoomUserInfo user : LiveRoomManager.getInstance().getOnlineUsers()) {
            fragment.topLayout.topLayout.addTopUser(user);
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
        if (LiveRoomManager.getInstance().getRoomBaseInfo() != null
                && LiveRoomManager.getInstance().getRoomBaseInfo().getIs_free_on_wheat() > 0) {
            LocalApplySeatMsg applySeatMsg = new LocalApplySeatMsg(seat, RoomConstants.ApplyType.FREE,
                    LiveRoomManager.getInstance().getSelfUser());
            LiveRoomChatManager.getInstance().handleRoomMsg(
                    new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG.getId(), applySeatMsg),
                    LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG);
            return;
        }
        LiveMicApi.applyForMic(roomId, String.valueOf(UserLoginInfo.getInstance().getUid()), !withAudio, !withVideo,
                new RequestCallback2<HttpBaseResponse>() {
                    @Override
                    public void onSuccess4(HttpBaseResponse response) {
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
    protected View createContentView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout roomLayout = new FrameLayout(inflater.getContext());
        roomLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        topLayout = new LiveRoomTopLayout(inflater.getContext());
        roomLayout.addView(topLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return roomLayout;
    }

    @Override
    public View getContentView() {
        return topLayout;
    }

    @Override
    protected void initView2(View view, @Nullable Bundle savedInstanceState) {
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
        if (LiveRoomManager.getInstance().getRoomName() != null) {
            topLayout.topLayout.setTopRoomName(LiveRoomManager.getInstance().getRoomName());
        }
        refreshTopUsers(this);
    }
}
