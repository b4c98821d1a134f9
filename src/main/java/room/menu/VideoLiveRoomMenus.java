/*
 * Builds the RoomMenu lists for the VIDEO_LIVE style. The compact tier gates clear-chat and
 * edit-room on isMcUid, while the standard tier simply returns the full tier, which has no mc
 * check at all. The full tier adds entries on four conditions read at call time: mirror support
 * from the AgoraManager engine, two room tools configs from LiveRoomManager, and the quick-session
 * permission on UserLoginInfo. Each call builds a new list and keeps no state.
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

public class VideoLiveRoomMenus implements RoomMenuSource {

    /**
     * Compact tier: chat, share and block setting for everyone, plus clear chat and edit room for
     * the mc uid, giving three or five entries. The items and their order match the compact tier
     * of the plain video room.
     */
    @Override
    public List<RoomMenu> getCompactMenus() {
        List<RoomMenu> mMenuItems = new ArrayList<>();
        // 公屏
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

        // Unlike the audio room's compact tier, only two entries depend on this check here, and
        // there is no close-room or auto-role entry.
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
        return mMenuItems;
    }

    /**
     * Standard and full give the same list here. Because getFullMenus builds a new list on every
     * call, the two results are still separate objects.
     */
    @Override
    public List<RoomMenu> getStandardMenus() {
        return getFullMenus();
    }

    /**
     * Full tier: nothing here checks isMcUid. There are 9 unconditional entries, and up to 13
     * when the mirror, both invitation entries and the quick-session entry are added.
     */
    @Override
    public List<RoomMenu> getFullMenus() {
        List<RoomMenu> mMenuItems = new ArrayList<>();
        // 公屏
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
            // Added only when the engine reports mirror support. getEngine() is called on
            // directly, so an engine must exist when this method runs.
            mMenuItems.add(new RoomMenu(R.drawable.icon_live_menu_mirror_open,
                    R.drawable.icon_live_menu_mirror,
                    AppUtils.getString(R.string.live_room_tool_action_sheet_title_mirror),
                    MenuType.TYPE_MIRROR));
        }

        // 摄像头转换
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_camera,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_rotate),
                MenuType.TYPE_CAMERA));

        // 防屏蔽
        mMenuItems.add(new RoomMenu(R.drawable.icon_block_set_unselect,
                R.drawable.icon_block_set_select,
                AppUtils.getString(R.string.effect_block_title),
                MenuType.TYPE_BLOCK_SET));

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

        // 管理申请处理
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_manage,
                AppUtils.getString(R.string.lvie_room_tool_action_sheet_titile_apply),
                MenuType.TYPE_MANAGE));

        // Uses the same null-guarded open_live_recieve_call rule as the other room styles, but
        // both label slots here hold the live_p2p_invite string, so the entry carries the same
        // text in each slot.
        if (LiveRoomManager.getInstance().getRoomTools() != null
                && LiveRoomManager.getInstance().getRoomTools().getOpen_live_recieve_call() != null
                && LiveRoomManager.getInstance().getRoomTools().getOpen_live_recieve_call().getShow() == 1) {
            // 视频通话邀请权限设置 - P2P
            mMenuItems.add(new RoomMenu(R.drawable.icon_party_call_sel,
                    R.drawable.icon_party_call_dis,
                    AppUtils.getString(R.string.live_p2p_invite),
                    AppUtils.getString(R.string.live_p2p_invite),
                    MenuType.TYPE_ACCEPT_INVITE));
        }

        // A second, independent config, match_chat_video, decides the video invitation permission
        // entry by the same rule: the config is present and show equals 1. Either invite entry can
        // appear without the other.
        if (LiveRoomManager.getInstance().getRoomTools() != null
                && LiveRoomManager.getInstance().getRoomTools().getMatch_chat_video() != null
                && LiveRoomManager.getInstance().getRoomTools().getMatch_chat_video().getShow() == 1) {
            // 视频邀请权限设置
            mMenuItems.add(new RoomMenu(R.drawable.icon_party_video_permission_setting_sel,
                    R.drawable.icon_party_video_permission_setting_dis,
                    AppUtils.getString(R.string.live_mission_invite),
                    AppUtils.getString(R.string.live_mission_invite),
                    MenuType.TYPE_VIDEO_INVITATION_PERMISSION_SETTING));
        }

        // 会话加速
        UserLoginInfo loginInfo = UserLoginInfo.getInstance();
        // Read from the logged-in user rather than from the room. Only a value of exactly 1 adds
        // the quick-session entry, and when it is added it is always the last item.
        if (loginInfo.getQuick_session_permissions() == 1) {
            mMenuItems.add(new RoomMenu(R.drawable.icon_avchat_quick_sel,
                    R.drawable.icon_avchat_quick_nor,
                    AppUtils.getString(R.string.match_girl_speed_up),
                    AppUtils.getString(R.string.match_girl_speed_up),
                    MenuType.TYPE_AVCHAT_QUICK));
        }
        // Example: with mirror available, no room tools and a quick-session permission of 1, the
        // list has eleven entries, TYPE_MIRROR at index 3 and TYPE_AVCHAT_QUICK last.
        return mMenuItems;
    }
}
