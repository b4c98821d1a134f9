package navigation;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.jump.JumpHelper;
import app.storage.SettingKeys;
import yx.glo.pala.component.my.activity.UserInfoActivity;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.dynamic.Dynamic;

/**
 * Where the app's pages send the user: live rooms, the pages named by a server link (uri type
 * and parameter), the pay dialog, VIP, a user's page and a moment's detail. The work is
 * JumpHelper's.
 */
public final class RoomNavigator {

    private RoomNavigator() {
    }

    /** Enters a live room; {@code isOpenFloat} when it is entered from the floating window. */
    public static void enterRoom(WeakReference<Context> context, HallMasterData room, boolean isOpenFloat) {
        JumpHelper.enterLiveRoom(context, room, isOpenFloat);
    }

    public static void open(WeakReference<Context> context, HallMasterData room, boolean isOpenFloat) {
        enterRoom(context, room, isOpenFloat);
    }

    /** Opens the page that a server link names by its uri type and parameter. */
    public static void jump(WeakReference<Context> context, String uriType, String uriParam) {
        JumpHelper.jumpByKey(context, uriType, uriParam);
    }

    public static void navigate(WeakReference<Context> context, String uriType, String uriParam) {
        jump(context, uriType, uriParam);
    }

    /** The pay dialog, where coins run short. */
    public static void open() {
        JumpHelper.openPayDialog();
    }

    public static void openPay() {
        JumpHelper.openPayDialog();
    }

    public static void openPayGuide() {
        JumpHelper.openPayDialog();
    }

    public static void openRecharge() {
        JumpHelper.openPayDialog();
    }

    /** The pay dialog, telling it which page sent the user. */
    public static void openChatPage(String source) {
        JumpHelper.openAppPayDialog(source);
    }

    public static void openVip() {
        JumpHelper.openVipSubscription();
    }

    /** A user's page; the avatar shows while the page loads. */
    public static void openUserPage(Context context, int uid, String appface) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(SettingKeys.EXTRA_UID, uid);
        intent.putExtra(SettingKeys.EXTRA_IMAGE_URL, appface);
        context.startActivity(intent);
    }

    public static void openUserProfile(Context context, int uid, String appface) {
        openUserPage(context, uid, appface);
    }

    /** A moment's detail page; {@code type} tells which part of the item was tapped. */
    public static void openDynamicAction(int type, Dynamic dynamic, int position) {
        JumpHelper.openDynamicDetail(type, dynamic, position);
    }
}
