package yx.glo.pala.component.vlive.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.other.im.LiveImBottomDrawerLayout;
import com.mt.http.bean.HttpBaseResponse;

import app.live.dialog.EffectSettingsDialog;
import app.room.RoomUserHolder;
import app.share.ShareDialog;
import app.util.AppUtils;
import game.luck.GameHandlerProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import live.room.LiveFragment;
import live.room.LiveRoomFragment;
import live.room.manager.LiveRoomManagerDialog;
import room.WheatTogglerKt;
import room.view.RequestCallback2;
import room.view.RoomMenuView;
import room.view.RoomView;
import roomdialog.RoomAnnounceDialog;
import yx.glo.pala.R;
import yx.glo.pala.common.gift.view.GiftDialogNew;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.view.RoomInputDialog;
import yx.glo.pala.component.vlive.room.view.RoomMenuPopupWindow;
import yx.glo.pala.component.vlive.room.view.UserCardDialog;
import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.RoomMenu;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserCardResponse;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomExtendInfoResponse;
import yx.glo.pala.data.bean.http.chatroom.ShareInfo;

/**
 * The live room's main page inside LiveOnActivity: the room's pager (LiveFragment, whose room
 * page is the room view) under the room's bottom bar (the text input, the gift panel and the
 * room's menu). It is the room's menu for the room view and its dialogs. Outside callers (scheme
 * jumps, the game config) reach the room through its roomOperator.
 */
public class RoomMainFragment extends Fragment implements RoomMenuView {

    /**
     * What the room offers to callers outside it.
     */
    public interface RoomOperator {
        /** Reloads the room's game entries after the current game was changed. */
        void refreshGame();

        /** Shows the card of the user with this uid, over the room. */
        void showUserCard(String uid);
    }

    public final RoomOperator roomOperator = new RoomOperator() {
        /** Held here: the provider keeps its listener weakly. */
        private final Function1<Integer, Unit> gamesLoaded = size -> {
            if (roomView instanceof LiveRoomFragment) {
                ((LiveRoomFragment) roomView).showGames();
            }
            return Unit.INSTANCE;
        };

        @Override
        public void refreshGame() {
            // The provider already holds the game picked by the caller; reloading its config
            // brings the room's game entries in line with it.
            GameHandlerProvider.Companion.getInstance().getProvider().loadGameConfig(gamesLoaded);
        }

        @Override
        public void showUserCard(String uid) {
            if (TextUtils.isEmpty(uid) || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The room page's card, with the room's actions.
            if (roomView != null) {
                roomView.showTip(uid);
            }
        }
    };

    private RoomView roomView;
    private RoomInputDialog inputDialog;
    private GiftDialogNew giftDialog;
    private RoomMenuPopupWindow menuPopup;
    private LiveImBottomDrawerLayout imDrawer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveFragment liveFragment = new LiveFragment();
        liveFragment.setCallback(this);
        getChildFragmentManager().beginTransaction().replace(R.id.room_main_page, liveFragment).commit();
        view.findViewById(R.id.room_main_input).setOnClickListener(this::showInput);
        view.findViewById(R.id.room_main_gift).setOnClickListener(v -> showGiftPanel());
        view.findViewById(R.id.room_main_menu).setOnClickListener(this::showMenu);
        imDrawer = view.findViewById(R.id.room_main_im);
    }

    /**
     * The room's data is set (the host's live started, or the room a viewer opened): the room
     * page shows it, and its game entries once the games' config is back.
     */
    public void onRoomDataInited() {
        if (roomView != null) {
            roomView.refreshView();
        }
        roomOperator.refreshGame();
        loadRoomExtend();
    }

    /**
     * The room's extended info from the server (the user in the room, the room's share info).
     */
    private void loadRoomExtend() {
        new LiveApi().requestRoomExtend(null, null, new RequestCallback2<LiveRoomExtendInfoResponse>() {
            @Override
            public void onSuccess(LiveRoomExtendInfoResponse response) {
                if (response.getResult() == 1 && response.getData() != null && response.getData().getUserinfo() != null) {
                    LiveRoomManager.getInstance().setRoomExtendInfoData(response.getData());
                }
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    private void showInput(View anchor) {
        if (inputDialog == null) {
            inputDialog = new RoomInputDialog(getActivity(), this);
        }
        inputDialog.showInput(anchor, Gravity.BOTTOM, 0, 0, null);
    }

    /**
     * The gift panel in its room form: the room's other users on seats are the receivers to pick
     * from, the host picked when it opens.
     */
    private void showGiftPanel() {
        showGiftPanel(null);
    }

    /** The gift panel with the user of this uid picked instead (and added when not on a seat). */
    private void showGiftPanel(String pick) {
        List<RoomUserInfo> seats = new ArrayList<>();
        RoomUserInfo picked = new RoomUserInfo();
        picked.setUid(pick);
        picked.setSelecte(true);
        for (RoomUserInfo user : LiveRoomManager.getInstance().getUsersById().values()) {
            if (user == null || String.valueOf(UserLoginInfo.getInstance().getUid()).equals(user.getUid())) {
                continue;
            }
            if (pick != null) {
                user.setSelecte(pick.equals(user.getUid()));
            } else {
                user.setSelecte(LiveRoomManager.getInstance().isRoomId(user.getUid()));
            }
            seats.add(user);
        }
        if (pick != null && !seats.contains(picked)) {
            seats.add(picked);
        }
        if (giftDialog == null) {
            giftDialog = new GiftDialogNew(getActivity(), 2, seats, 0, false);
        } else {
            giftDialog.setSeatUsers(seats);
        }
        giftDialog.show();
    }

    private void showMenu(View anchor) {
        if (menuPopup == null) {
            menuPopup = new RoomMenuPopupWindow(getActivity(), isSelfRoom(),
                    (adapter, view, position) -> onMenuTap(adapter, (RoomMenu) adapter.getItem(position), position));
        }
        menuPopup.showAtBottom(anchor, isSelfRoom(), LiveRoomManager.getInstance().isVideoLiveStyle(), isSelfRoom());
    }

    @Override
    public void attachRoomView(RoomView roomView) {
        this.roomView = roomView;
        if (getActivity() instanceof LiveOnActivity) {
            ((LiveOnActivity) getActivity()).onRoomViewAttached(roomView);
        }
    }

    /**
     * The text from the room's input (index 1 a private one, 0 one to all) goes to the room.
     */
    @Override
    public void showUserRank(int index, String count) {
        if (roomView != null) {
            roomView.sendRoomMsg(RoomMsgType.Normal, LiveRoomManager.getInstance().getRoomId(), null,
                    UserLoginInfo.getInstance().getNickname(), count);
        }
    }

    /**
     * A tap on an item of the room's menu. A switch item (ears back, speaker, camera) flips its
     * flag, and the flag it now has is the status asked for (1 on, 0 off), as the user card asks.
     */
    private void onMenuTap(BaseQuickAdapter adapter, RoomMenu item, int position) {
        RoomMenuPopupWindow.MenuType type = item.getType();
        if (type == RoomMenuPopupWindow.MenuType.TYPE_EARS_BACK || type == RoomMenuPopupWindow.MenuType.TYPE_AUDIO
                || type == RoomMenuPopupWindow.MenuType.TYPE_VIDEO) {
            item.setFlag(!item.isFlag());
            adapter.notifyItemChanged(position);
            position = item.isFlag() ? 1 : 0;
        }
        onMenuItemClick(type, position);
    }

    /**
     * The room's menu, each item to its handler: the message board drawer, the room's share,
     * the effect settings, the switches (position is then the status asked for), free seats, the
     * room's managers, clearing the room's messages, the room's name and announcement, and the
     * host's close, which ends the live and shows its summary.
     */
    @Override
    public void onMenuItemClick(RoomMenuPopupWindow.MenuType type, int position) {
        String roomId = LiveRoomManager.getInstance().getRoomId();
        switch (type) {
            case TYPE_CLOSE_ROOM:
                dismissMenu();
                if (getActivity() instanceof LiveOnActivity) {
                    ((LiveOnActivity) getActivity()).onMasterLiveEnd(null);
                }
                break;
            case TYPE_IM:
                dismissMenu();
                imDrawer.initIm(getChildFragmentManager());
                imDrawer.openImDrawerLayout();
                break;
            case TYPE_SHARE:
                ShareInfo share = LiveRoomManager.getInstance().getShareInfo();
                if (share != null) {
                    dismissMenu();
                    new ShareDialog(getActivity(), share.getShare_content(), share.getShare_url()).show();
                }
                break;
            case TYPE_BLOCK_SET:
                dismissMenu();
                new EffectSettingsDialog(getActivity()).show();
                break;
            case TYPE_EARS_BACK:
            case TYPE_AUDIO:
            case TYPE_VIDEO:
                if (getActivity() instanceof LiveOnActivity) {
                    ((LiveOnActivity) getActivity()).getMenuPresenter().handleMenuClick(type, position);
                }
                break;
            case TYPE_AUTO_ROLE:
                WheatTogglerKt.toggleFreeOnWheat();
                break;
            case TYPE_MANAGE:
                dismissMenu();
                LiveRoomManagerDialog managers = new LiveRoomManagerDialog(getActivity(), true, false);
                managers.setRoomId(roomId);
                managers.show();
                break;
            case TYPE_CLEAR_CHAT:
                dismissMenu();
                LiveMicApi.emptyPublicScreen(roomId, new RequestCallback2<HttpBaseResponse>() {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (roomView != null) {
                            roomView.clearChatMsg();
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                    }
                });
                break;
            case TYPE_EDIT_ROOM:
                dismissMenu();
                new RoomAnnounceDialog().show(getActivity().getSupportFragmentManager(), "RoomAnnounceDialog");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSelfRoom() {
        return LiveRoomManager.getInstance().isSelfHost();
    }

    /**
     * A text for the user; the uid of a user on a seat (a tap on an occupied seat) shows her card.
     */
    @Override
    public void showToastText(String text) {
        if (roomView != null && !TextUtils.isEmpty(text) && LiveRoomManager.getInstance().findUserById(text) != null) {
            roomView.showTip(text);
            return;
        }
        AppUtils.showToast(text);
    }

    @Override
    public void hideGiftDialog() {
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
    }

    @Override
    public boolean isMenuShowing() {
        return menuPopup != null && menuPopup.isShowing();
    }

    @Override
    public void dismissMenu() {
        if (isMenuShowing()) {
            menuPopup.dismiss();
        }
    }

    @Override
    public void dismissAll() {
        dismissMenu();
        hideGiftDialog();
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    // The rest of the room's menu: what no job here reaches.

    @Override
    public void showAnchorView(View view) {
    }

    @Override
    public View findViewByTag(String microMasterTag) {
        return null;
    }

    @Override
    public boolean isPopupShowing() {
        return false;
    }

    /** Mode 4: this user leaves her seat (from her seat's menu or her card). */
    @Override
    public void setMenuMode(int mode) {
        if (mode == 4 && getActivity() instanceof LiveOnActivity) {
            ((LiveOnActivity) getActivity()).downBroadCast();
        }
    }

    /** The @ of a user's card: the room's input opens with her name. */
    @Override
    public void setSubtitle(String roomId) {
        if (inputDialog == null) {
            inputDialog = new RoomInputDialog(getActivity(), this);
        }
        if (getView() != null) {
            inputDialog.showInput(getView().findViewById(R.id.room_main_input), Gravity.BOTTOM, 0, 0, roomId);
        }
    }

    @Override
    public void refreshGiftList() {
    }

    /** The gift of a user's card: the room's gift panel with that user picked. */
    @Override
    public void sendGift(String mRoomId, String micUserAccount, Gift gift, int count, boolean b) {
        showGiftPanel(micUserAccount);
    }

    /** The manage of a user's card: the room's manager sheet for her. */
    @Override
    public void showUserCardInfo(UserCardResponse.UserCardInfo microMasterInfo) {
        if (getActivity() instanceof LiveOnActivity) {
            ((LiveOnActivity) getActivity()).getMenuPresenter().showManagerSheet(microMasterInfo);
        }
    }

    @Override
    public void refreshMenu() {
    }

    @Override
    public void resetMenu() {
    }

    @Override
    public void setFollowState(Boolean follow) {
    }

    @Override
    public int getSelectedIndex() {
        return 0;
    }

    /** The host's (or a manager's) seat requests: true takes up the request she was shown. */
    @Override
    public void setLiveMuted(boolean muted) {
        if (muted && roomView instanceof live.room.LiveRoomFragment) {
            ((live.room.LiveRoomFragment) roomView).acceptApply();
        }
    }

    /** The seat menu of the host (or a manager) for a seat. */
    @Override
    public void showPopupMenu(RoomUserHolder holder) {
        if (holder != null && getActivity() instanceof LiveOnActivity) {
            ((LiveOnActivity) getActivity()).getMenuPresenter().showUserOperateDialog(holder);
        }
    }

    @Override
    public void showNickname(String nickname) {
    }

    @Override
    public boolean isTouchInside(float x, float y) {
        return false;
    }

    @Override
    public void setLoading(boolean b) {
    }

    @Override
    public void setStatusText(String text) {
    }

    @Override
    public boolean isMenuItemEnabled(int position) {
        return false;
    }

    @Override
    public void onRoomUsersChanged(Map<Integer, RoomUserInfo> users) {
    }
}
