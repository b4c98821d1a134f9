/*
 * Contract for the room's menu layer, combining AvChatHelper and RoomUserListener with popup,
 * gift, follow, mute, nickname and rank operations. An implementation is tied to the main room
 * screen through attachRoomView. It reports its own state through queries such as isPopupShowing,
 * isMenuShowing, isSelfRoom, getSelectedIndex and isMenuItemEnabled.
 */
package room.view;

import android.app.Activity;
import android.view.View;

import app.room.RoomUserHolder;
import avchat.AvChatHelper;
import room2.RoomUserListener;
import yx.glo.pala.component.vlive.room.view.RoomMenuPopupWindow;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.UserCardResponse;

public interface RoomMenuView extends AvChatHelper, RoomUserListener {
    Activity getActivity();

    void showAnchorView(View view);

    View findViewByTag(String microMasterTag);

    boolean isPopupShowing();

    void hideGiftDialog();

    void setMenuMode(int mode);

    void setSubtitle(String roomId);

    void refreshGiftList();

    /**
     * Takes the room id, the target account, the gift and a count, plus one boolean flag.
     */
    void sendGift(String mRoomId, String micUserAccount, Gift gift, int count, boolean b);

    void showUserCardInfo(UserCardResponse.UserCardInfo microMasterInfo);

    void refreshMenu();

    void resetMenu();

    void setFollowState(Boolean follow);

    int getSelectedIndex();

    void setLiveMuted(boolean muted);

    boolean isMenuShowing();

    void dismissAll();

    void showToastText(String str);

    void showPopupMenu(RoomUserHolder holder);

    void showNickname(String nickname);

    void onMenuItemClick(RoomMenuPopupWindow.MenuType type, int position);

    void attachRoomView(RoomView roomView);

    void showUserRank(int index, String count);

    boolean isSelfRoom();

    void dismissMenu();

    /**
     * Takes a touch point as float coordinates and answers with a boolean.
     */
    boolean isTouchInside(float x, float y);

    void setLoading(boolean isLoading);

    void setStatusText(String text);

    boolean isMenuItemEnabled(int position);
}
