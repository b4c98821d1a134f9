/*
 * Builds a vertical list of room actions for one user's card and shows it in a RecyclerView. The
 * constructor derives the viewed user's role, authority and ban state from LiveRoomManager, then
 * setupViews inflates the layout and fills the list from an ActionProvider chosen by the room's
 * live style. The RoomStateListener passed in gets onReset from the top action view and is also
 * handed to the adapter. updateData later swaps the list contents in place.
 */
package yx.glo.pala.customview.view.toolactionsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import room.actions.ActionProvider;
import room.actions.RoomAction;
import room.actions.RoomActions;

import room.user.RoomStateListener;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.seat.adapter.LiveActionAdapter;
import yx.glo.pala.data.bean.UserCardResponse;

public class LiveManagerActionSheet extends AbstractActionSheet {
    LiveActionAdapter mAdapter;
    RecyclerView mRecyclerView;
    /**
     * Single list instance handed to the adapter; the shown code only clears and refills it, never
     * reassigns it.
     */
    List<RoomAction> mDatas = new ArrayList<>();
    UserCardResponse.UserCardInfo mRoomUserInfo;
    RoomConstants.RoleType mRoleType;
    RoomConstants.AuthType mAuthType;
    RoomConstants.BannedType mBannedType;
    private RoomStateListener listener;

    public LiveManagerActionSheet(Context context, UserCardResponse.UserCardInfo userInfo, RoomStateListener priListener) {
        super(context);
        this.mRoomUserInfo = userInfo;
        // isAdminUser takes the uid as a String, while isMcUid below takes it as is.
        mRoleType = LiveRoomManager.getInstance().isAdminUser(mRoomUserInfo.getUid() + "") ? RoomConstants.RoleType.BROADCAST : RoomConstants.RoleType.USER;
        mAuthType = LiveRoomManager.getInstance().isMcUid(userInfo.getUid()) ? RoomConstants.AuthType.MANAGER : RoomConstants.AuthType.USER;
        // Only an is_block value of exactly 1 maps to ABNNED_15; any other value gives NOMARL.
        mBannedType = userInfo.getIs_block() == 1 ? RoomConstants.BannedType.ABNNED_15 : RoomConstants.BannedType.NOMARL;
        listener = priListener;
        setupViews();
    }


    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.action_live_room, this, true);
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onReset();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter is built with mDatas while it is still empty; the list is filled before
        // setAdapter, so the first layout already shows the actions.
        mAdapter = new LiveActionAdapter(0, mDatas, listener);
        ActionProvider provide = RoomActions.createActionProvider(LiveRoomManager.getInstance().getLiveStyle());
        // The else binds to the inner if: when this user is the host the list gets the manager
        // actions, otherwise the available actions, and a null provider leaves the list empty.
        if (provide != null) if (LiveRoomManager.getInstance().isSelfHost())
            mDatas.addAll(provide.getManagerActions(mRoomUserInfo));
        else mDatas.addAll(provide.getAvailableActions(mRoomUserInfo));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setActionSheetListener(ActionSheetListener listener) {
    }

    /**
     * Clears and refills the same list instance the adapter was built with, then asks the adapter
     * to redraw every row.
     */
    public void updateData(List<RoomAction> tdatas) {
        mDatas.clear();
        mDatas.addAll(tdatas);
        mAdapter.notifyDataSetChanged();
    }
}
