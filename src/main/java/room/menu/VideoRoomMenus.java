/*
 * Builds the three RoomMenu tiers for the VIDEO style. The compact and standard tiers gate
 * clear-chat and edit-room on isMcUid for the logged-in uid, while the full tier adds them, plus
 * background edit and manage, unconditionally. The standard and full tiers share the null-guarded
 * open_live_recieve_call check, which inserts the call-invite entry just before block setting.
 * Only the full tier asks the AgoraManager engine whether to add a mirror entry. Every call
 * returns a new list, and nothing is cached.
 */
package room.menu;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.view.RoomMenuPopupWindow.MenuType;
import yx.glo.pala.data.bean.RoomMenu;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;

/**
 * Package-private, so code outside room.menu reaches it through the RoomMenuSource type, such as
 * from RoomMenuFactory for LiveStyle.VIDEO.
 */
class VideoRoomMenus implements RoomMenuSource {

    /**
     * Compact tier: three entries for all users and five for the mc uid, with the same items and
     * order as the VIDEO_LIVE compact tier.
     */
    @Override
    public List<RoomMenu> getCompactMenus() {
        List<RoomMenu> mMenuItems = new ArrayList<>();
        // 留言板
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_messages_new,
                AppUtils.getString(R.string.party_tools_chat),
                MenuType.TYPE_IM));
        // 房间分享
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_share,
                AppUtils.getString(R.string.live_share),
                MenuType.TYPE_SHARE));
        // 防屏蔽
        mMenuItems.add(new RoomMenu(R.drawable.icon_block_set_unselect,
                R.drawable.icon_block_set_select,
                AppUtils.getString(R.string.effect_block_title),
                MenuType.TYPE_BLOCK_SET));

        // Only clear chat and edit room depend on the mc check here; close room, auto role and
        // cardiac manager appear in no tier of this class.
        if (LiveRoomManager.getInstance().isMcUid(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
            // 清空公屏
            mMenuItems.add(new RoomMenu(R.drawable.menu_clear_msg,
                    AppUtils.getString(R.string.live_room_tool_action_clear_chart),
                    MenuType.TYPE_CLEAR_CHAT));
            // 编辑信息
            mMenuItems.add(new RoomMenu(R.drawable.menu_edit_room,
                    AppUtils.getString(R.string.live_room_tool_action_edit_room),
                    MenuType.TYPE_EDIT_ROOM));
        }
        // Example: a user who is not the mc gets [TYPE_IM, TYPE_SHARE, TYPE_BLOCK_SET].
        return mMenuItems;
    }

    /**
     * Standard tier: seven chat, share and media entries, then the optional call-invite entry,
     * then block setting, then the two mc-only entries, for eight to eleven items in total. It has
     * no mirror, background or manage entry.
     */
    @Override
    public List<RoomMenu> getStandardMenus() {
        // TYPE_VIDEO, TYPE_AUDIO and TYPE_EARS_BACK use the two-drawable RoomMenu form, while
        // TYPE_BEAUTI and TYPE_CAMERA have one drawable.
        List<RoomMenu> mMenuItems = new ArrayList<>();
        // 留言板
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_messages_new,
                AppUtils.getString(R.string.party_tools_chat),
                MenuType.TYPE_IM));
        // 房间分享
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_share,
                AppUtils.getString(R.string.live_share),
                MenuType.TYPE_SHARE));
        // 美颜
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_meiyan,
                AppUtils.getString(R.string.beauty),
                MenuType.TYPE_BEAUTI));
        // 打开/关闭摄像头
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_camera,
                R.drawable.icon_party_camera_dis,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_camera),
                MenuType.TYPE_VIDEO));
        // 摄像头转换
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_camera,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_rotate),
                MenuType.TYPE_CAMERA));
        // 扬声器
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_mic_nor,
                R.drawable.icon_party_bot_mic_dis,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_speaker),
                MenuType.TYPE_AUDIO));
        // 耳返
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_ears_back_open,
                R.drawable.live_menu_ears_back_close,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_inear),
                MenuType.TYPE_EARS_BACK));

        // The invite entry is added only when room tools and its open_live_recieve_call config are
        // both present and show is 1. In both tiers of this class it sits directly before block
        // setting.
        if (LiveRoomManager.getInstance().getRoomTools() != null
                && LiveRoomManager.getInstance().getRoomTools().getOpen_live_recieve_call() != null
                && LiveRoomManager.getInstance().getRoomTools().getOpen_live_recieve_call().getShow() == 1) {
            // 语音通话邀请权限设置 - P2P
            mMenuItems.add(new RoomMenu(R.drawable.icon_party_call_sel,
                    R.drawable.icon_party_call_dis,
                    AppUtils.getString(R.string.live_room_permission_video_allow),
                    AppUtils.getString(R.string.live_room_permission_video_reject),
                    MenuType.TYPE_ACCEPT_INVITE));
        }

        // 防屏蔽
        mMenuItems.add(new RoomMenu(R.drawable.icon_block_set_unselect,
                R.drawable.icon_block_set_select,
                AppUtils.getString(R.string.effect_block_title),
                MenuType.TYPE_BLOCK_SET));
        // Checked after block setting has been added, so the mc-only entries always come last in
        // this tier.
        if (LiveRoomManager.getInstance().isMcUid(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
            // 清空公屏
            mMenuItems.add(new RoomMenu(R.drawable.menu_clear_msg,
                    AppUtils.getString(R.string.live_room_tool_action_clear_chart),
                    MenuType.TYPE_CLEAR_CHAT));
            // 编辑信息
            mMenuItems.add(new RoomMenu(R.drawable.menu_edit_room,
                    AppUtils.getString(R.string.live_room_tool_action_edit_room),
                    MenuType.TYPE_EDIT_ROOM));
        }
        // Example: for an mc user with the invite shown, the list has eleven entries, with
        // TYPE_ACCEPT_INVITE at index 7, TYPE_BLOCK_SET at 8 and TYPE_EDIT_ROOM last.
        return mMenuItems;
    }

    /**
     * Full tier: twelve unconditional entries, and up to fourteen with mirror and call invite.
     * There is no isMcUid check, so clear chat, edit room, background edit and manage are added
     * whatever the user's uid.
     */
    @Override
    public List<RoomMenu> getFullMenus() {
        List<RoomMenu> mMenuItems = new ArrayList<>();
        // 留言板
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_messages_new,
                AppUtils.getString(R.string.party_tools_chat),
                MenuType.TYPE_IM));
        // 房间分享
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_share,
                AppUtils.getString(R.string.live_share),
                MenuType.TYPE_SHARE));
        // 美颜
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_meiyan,
                AppUtils.getString(R.string.beauty),
                MenuType.TYPE_BEAUTI));
        // 镜像
        if (AgoraManager.getInstance().getEngine().isMirrorAvailable()) {
            // The mirror entry depends on the RTC engine, read through
            // AgoraManager.getInstance().getEngine() at call time; the engine must exist, since it
            // is called on without a null check.
            mMenuItems.add(new RoomMenu(R.drawable.icon_live_menu_mirror_open,
                    R.drawable.icon_live_menu_mirror,
                    AppUtils.getString(R.string.live_room_tool_action_sheet_title_mirror),
                    MenuType.TYPE_MIRROR));
        }
        // 打开/关闭摄像头
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_camera,
                R.drawable.icon_party_camera_dis,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_camera),
                MenuType.TYPE_VIDEO));
        // 摄像头转换
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_camera,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_rotate),
                MenuType.TYPE_CAMERA));
        // 扬声器
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_mic_nor,
                R.drawable.icon_party_bot_mic_dis,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_speaker),
                MenuType.TYPE_AUDIO));
        // 耳返
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_ears_back_open,
                R.drawable.live_menu_ears_back_close,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_inear),
                MenuType.TYPE_EARS_BACK));
        // 清空公屏
        mMenuItems.add(new RoomMenu(R.drawable.menu_clear_msg,
                AppUtils.getString(R.string.live_room_tool_action_clear_chart),
                MenuType.TYPE_CLEAR_CHAT));
        // 编辑信息
        mMenuItems.add(new RoomMenu(R.drawable.menu_edit_room,
                AppUtils.getString(R.string.live_room_tool_action_edit_room),
                MenuType.TYPE_EDIT_ROOM));
        // 背景修改
        mMenuItems.add(new RoomMenu(R.drawable.menu_room_bg,
                AppUtils.getString(R.string.live_room_tool_action_edit_bg),
                MenuType.TYPE_EDIT_BG));
        // 管理申请处理
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_manage,
                AppUtils.getString(R.string.lvie_room_tool_action_sheet_titile_apply),
                MenuType.TYPE_MANAGE));

        // Unlike the audio full tier, which appends the invite entry last, this tier places it
        // just before block setting.
        if (LiveRoomManager.getInstance().getRoomTools() != null
                && LiveRoomManager.getInstance().getRoomTools().getOpen_live_recieve_call() != null
                && LiveRoomManager.getInstance().getRoomTools().getOpen_live_recieve_call().getShow() == 1) {
            // 语音通话邀请权限设置 - P2P
            mMenuItems.add(new RoomMenu(R.drawable.icon_party_call_sel,
                    R.drawable.icon_party_call_dis,
                    AppUtils.getString(R.string.live_room_permission_video_allow),
                    AppUtils.getString(R.string.live_room_permission_video_reject),
                    MenuType.TYPE_ACCEPT_INVITE));
        }

        // 防屏蔽
        mMenuItems.add(new RoomMenu(R.drawable.icon_block_set_unselect,
                R.drawable.icon_block_set_select,
                AppUtils.getString(R.string.effect_block_title),
                MenuType.TYPE_BLOCK_SET));

        // Example: with mirror available and the invite shown, the list has fourteen entries, with
        // TYPE_MIRROR at index 3, TYPE_ACCEPT_INVITE at 12 and TYPE_BLOCK_SET last.
        return mMenuItems;
    }
}
