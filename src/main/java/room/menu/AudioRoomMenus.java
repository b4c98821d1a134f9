/*
 * Builds the three tiers of RoomMenu lists for audio rooms. Each method creates a new ArrayList on
 * every call and appends entries in a fixed order, so list position follows add order. The compact
 * and standard tiers ask LiveRoomManager whether the logged-in user's uid is an mc uid, and add
 * five room-control entries only when it is; the full tier adds those entries without that check.
 * The standard and full tiers also read the room tools config from LiveRoomManager to decide
 * whether to add the call-invite entry. No state is kept between calls, so each result reflects
 * the singletons' state at the moment of the call.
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

/**
 * Stateless RoomMenuSource for the AUDIO live style. RoomMenuFactory creates a new instance on
 * each create call, and any instance yields the same lists for the same singleton state.
 */
public class AudioRoomMenus implements RoomMenuSource {

    /**
     * Compact tier: three entries for every user (chat, share, block setting), and eight when the
     * current user passes isMcUid. Unlike the other two tiers it has no speaker, in-ear or
     * call-invite entry.
     */
    @Override
    public List<RoomMenu> getCompactMenus() {
        // A new list is made on each call, so callers may add, remove or reorder items without
        // changing what the next call returns.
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

        // The uid from UserLoginInfo goes through String.valueOf because isMcUid takes a String.
        // When the check fails, the five entries below (auto role, cardiac manager, clear chat,
        // edit room, close room) are left out, and the list ends at the block-setting entry.
        if (LiveRoomManager.getInstance().isMcUid(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
            // 自动上下麦
            mMenuItems.add(new RoomMenu(R.drawable.up_mc_down,
                    R.drawable.up_mc_down_nor,
                    AppUtils.getString(R.string.live_room_tool_action_auto_role),
                    MenuType.TYPE_AUTO_ROLE));
            //心動
            mMenuItems.add(new RoomMenu(R.drawable.menu_heat_manager,
                    AppUtils.getString(R.string.live_room_tool_action_cardiac_manager),
                    MenuType.TYPE_CARDIAC_MANAGER));
            // 清空公屏
            mMenuItems.add(new RoomMenu(R.drawable.menu_clear_msg,
                    AppUtils.getString(R.string.live_room_tool_action_clear_chart),
                    MenuType.TYPE_CLEAR_CHAT));
            // 编辑信息
            mMenuItems.add(new RoomMenu(R.drawable.menu_edit_room,
                    AppUtils.getString(R.string.live_room_tool_action_edit_room),
                    MenuType.TYPE_EDIT_ROOM));
            // 关闭直播间
            mMenuItems.add(new RoomMenu(R.drawable.menu_close_room,
                    AppUtils.getString(R.string.live_room_tool_action_close_room),
                    MenuType.TYPE_CLOSE_ROOM));
        }
        // Example: a user who is not the mc gets [TYPE_IM, TYPE_SHARE, TYPE_BLOCK_SET]; the mc
        // gets those plus TYPE_AUTO_ROLE, TYPE_CARDIAC_MANAGER, TYPE_CLEAR_CHAT, TYPE_EDIT_ROOM
        // and TYPE_CLOSE_ROOM, in that order.
        return mMenuItems;
    }

    /**
     * Standard tier: the compact entries plus in-ear return and speaker. When the room tools allow
     * it, the call-invite entry is inserted just before the block-setting entry. Sizes run from
     * five (no invite, not mc) to eleven (invite shown and mc).
     */
    @Override
    public List<RoomMenu> getStandardMenus() {
        // Speaker and in-ear use the four-argument RoomMenu form with two drawables; chat and
        // share use the three-argument form with one drawable.
        List<RoomMenu> mMenuItems = new ArrayList<>();
        // 留言板
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_messages_new,
                AppUtils.getString(R.string.party_tools_chat),
                MenuType.TYPE_IM));
        // 房间分享
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_share,
                AppUtils.getString(R.string.live_share),
                MenuType.TYPE_SHARE));
        // 耳返
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_ears_back_open,
                R.drawable.live_menu_ears_back_close,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_inear),
                MenuType.TYPE_EARS_BACK));
        // 扬声器
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_mic_nor,
                R.drawable.icon_party_bot_mic_dis,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_speaker),
                MenuType.TYPE_AUDIO));

        // Each link of the chain is null-checked before it is used. A missing room tools object, a
        // missing open_live_recieve_call config, or any show value other than 1 leaves the invite
        // entry out. getRoomTools() is fetched again for each link rather than held in a local.
        // This is the only kind of entry in this class built with two label strings, the allow
        // text and the reject text.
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

        // Same mc gate as the compact tier, adding the same five entries in the same order, after
        // the block-setting entry.
        if (LiveRoomManager.getInstance().isMcUid(String.valueOf(UserLoginInfo.getInstance().getUid()))) {
            // 自动上下麦
            mMenuItems.add(new RoomMenu(R.drawable.up_mc_down,
                    R.drawable.up_mc_down_nor,
                    AppUtils.getString(R.string.live_room_tool_action_auto_role),
                    MenuType.TYPE_AUTO_ROLE));
            //心動
            mMenuItems.add(new RoomMenu(R.drawable.menu_heat_manager,
                    AppUtils.getString(R.string.live_room_tool_action_cardiac_manager),
                    MenuType.TYPE_CARDIAC_MANAGER));
            // 清空公屏
            mMenuItems.add(new RoomMenu(R.drawable.menu_clear_msg,
                    AppUtils.getString(R.string.live_room_tool_action_clear_chart),
                    MenuType.TYPE_CLEAR_CHAT));
            // 编辑信息
            mMenuItems.add(new RoomMenu(R.drawable.menu_edit_room,
                    AppUtils.getString(R.string.live_room_tool_action_edit_room),
                    MenuType.TYPE_EDIT_ROOM));
            // 关闭直播间
            mMenuItems.add(new RoomMenu(R.drawable.menu_close_room,
                    AppUtils.getString(R.string.live_room_tool_action_close_room),
                    MenuType.TYPE_CLOSE_ROOM));
        }

        // Example: for an mc user in a room whose open_live_recieve_call show is 1, the list has
        // eleven entries, with TYPE_ACCEPT_INVITE at index 4, TYPE_BLOCK_SET at 5 and
        // TYPE_CLOSE_ROOM last.
        return mMenuItems;
    }

    /**
     * Full tier: twelve entries added with no isMcUid check, including TYPE_MANAGE and
     * TYPE_EDIT_BG, which the smaller tiers lack. When the call-invite entry is shown, it is
     * appended last instead of being placed before block setting.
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
        // 耳返
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_ears_back_open,
                R.drawable.live_menu_ears_back_close,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_inear),
                MenuType.TYPE_EARS_BACK));
        // 扬声器
        mMenuItems.add(new RoomMenu(R.drawable.icon_party_mic_nor,
                R.drawable.icon_party_bot_mic_dis,
                AppUtils.getString(R.string.live_room_tool_action_sheet_title_speaker),
                MenuType.TYPE_AUDIO));
        // 自动上下麦
        mMenuItems.add(new RoomMenu(R.drawable.up_mc_down,
                R.drawable.up_mc_down_nor,
                AppUtils.getString(R.string.live_room_tool_action_auto_role),
                MenuType.TYPE_AUTO_ROLE));
        //心動
        mMenuItems.add(new RoomMenu(R.drawable.menu_heat_manager,
                AppUtils.getString(R.string.live_room_tool_action_cardiac_manager),
                MenuType.TYPE_CARDIAC_MANAGER));
        // 管理申请处理
        mMenuItems.add(new RoomMenu(R.drawable.live_menu_manage,
                AppUtils.getString(R.string.lvie_room_tool_action_sheet_titile_apply),
                MenuType.TYPE_MANAGE));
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
        // 防屏蔽
        mMenuItems.add(new RoomMenu(R.drawable.icon_block_set_unselect,
                R.drawable.icon_block_set_select,
                AppUtils.getString(R.string.effect_block_title),
                MenuType.TYPE_BLOCK_SET));
        // 关闭直播间
        mMenuItems.add(new RoomMenu(R.drawable.menu_close_room,
                AppUtils.getString(R.string.live_room_tool_action_close_room),
                MenuType.TYPE_CLOSE_ROOM));
        // 语音通话邀请权限设置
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
        // Example: with no room tools loaded, the list has twelve entries and ends in
        // TYPE_CLOSE_ROOM; when open_live_recieve_call show is 1, it has thirteen and ends in
        // TYPE_ACCEPT_INVITE.
        return mMenuItems;
    }
}
