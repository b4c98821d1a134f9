/*
 * Bottom popup listing room menu entries in a four-column grid, with a share banner that opens the
 * room's share target. The entries depend on the viewer's role: loadMenus asks a factory for the
 * source matching the live style and picks its full, standard or compact list. showAtBottom shows
 * the popup at once with the current list and asks the server for the role. On success it stores
 * the role data and reloads the list, so the grid can change while the popup is open.
 */
package yx.glo.pala.component.vlive.room.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.jump.JumpHelper;

import room.menu.RoomMenuFactory;
import room.menu.RoomMenuSource;
import room.view.RequestCallback2;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.adapter.MenuAdapter;
import yx.glo.pala.customview.view.scrollview.FullyGridLayoutManager;
import yx.glo.pala.data.bean.RoomMenu;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveRoleResponse;
import yx.glo.pala.data.bean.http.chatroom.ShareInfo;

public class RoomMenuPopupWindow extends PopupWindow {
    private MenuAdapter adapter;
    private Context context;
    private boolean isMaster;

    public enum MenuType {
        TYPE_BARRAGE,
        TYPE_SHARE,
        TYPE_WINDOW,
        TYPE_ALLELOR,
        TYPE_CAMERA,
        TYPE_EARS_BACK,
        TYPE_MIRROR,
        TYPE_MANAGE,
        TYPE_BIG_TEXT,
        TYPE_REPORT,
        TYPE_BEAUTI,
        TYPE_VIDEO,
        TYPE_AUDIO,
        TYPE_ACCEPT_INVITE,
        TYPE_VIDEO_INVITATION_PERMISSION_SETTING,
        TYPE_LEAVE_AUDIECE,
        TYPE_LIVE_STATE,
        TYPE_IM,
        TYPE_SMALL_WINDOW,
        TYPE_AUTO_ROLE,
        TYPE_CARDIAC_MANAGER,
        TYPE_CLEAR_CHAT,
        TYPE_EDIT_ROOM,
        TYPE_EDIT_BG,
        TYPE_BLOCK_SET,
        TYPE_LOCK_ROOM,
        TYPE_CLOSE_ROOM,
        TYPE_AVCHAT_QUICK
    }

    public void updateMenuState(boolean isVideoLive) {}

    private List<RoomMenu> loadMenus() {
        // When no source exists for the live style, the result is an empty menu rather than null.
        RoomMenuSource source = RoomMenuFactory.create(LiveRoomManager.getInstance().getLiveStyle());
        if (source != null) {
            // The host gets the full list, an admin (uid matched as a string) the standard list,
            // and any other viewer the compact list.
            if (LiveRoomManager.getInstance().isSelfHost()) {
                return source.getFullMenus();
            } else {
                if (LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + "")) {
                    return source.getStandardMenus();
                }
                return source.getCompactMenus();
            }
        }
        return new ArrayList<>();
    }

    private void initRecyclerView(Context context, View view, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        RecyclerView recyclerView = view.findViewById(R.id.pw_room_menu_recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MenuAdapter(loadMenus());
        adapter.setOnItemClickListener(onItemClickListener);
        LinearLayout ll_share_banner = view.findViewById(R.id.ll_share_banner);
        // Does nothing when the room has no share info; otherwise it jumps using the uri type and
        // parameter, holding the context weakly.
        view.findViewById(R.id.ll_share_banner).setOnClickListener(v -> {
            ShareInfo bean = LiveRoomManager.getInstance().getShareInfo();
            if (bean != null) {
                JumpHelper.jumpByKey(new WeakReference<>(context), bean.getUri_type(), bean.getUri_param());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter is built here, so loadMenus reads the role state held at construction time.
     */
    public RoomMenuPopupWindow(Context context, boolean isMaster, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pw_room_menu, null);
        this.isMaster = isMaster;
        initRecyclerView(context, view, onItemClickListener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input focus while shown; the transparent background leaves
        // only the inflated content visible.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.FlowerAnimBottom);
    }

    public void showAtBottom(View anchor, boolean isMe2Anthor, boolean isVideoLive, boolean isHostInit) {
        // The role request completes later; a failure or an empty response leaves the menus that
        // were loaded earlier.
        LiveMicApi.fetchRole(new RequestCallback2<LiveRoleResponse>() {
            @Override
            public void onSuccess(LiveRoleResponse t) {
                if (t != null && t.getData() != null) {
                    LiveRoomManager.getInstance().setRoleData(t.getData());
                    adapter.replaceData(loadMenus());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
        // Refreshes the grid with its current list before showing it; any role-based reload
        // arrives afterwards.
        adapter.notifyDataSetChanged();
        updateMenuState(isHostInit);
        // Anchored to the bottom of the anchor's window with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
