/*
 * Dialog listener for a LiveRoomFragment: confirming calls joinFreeRoom(0, true, false) on it and
 * ignores the message text, while cancelling does nothing.
 */
package live.room;

import org.jetbrains.annotations.NotNull;

import app.listener.DialogListener;

class LiveRoomFragment$RefreshCallback implements DialogListener {

    final LiveRoomFragment roomFragment;

    LiveRoomFragment$RefreshCallback(LiveRoomFragment roomFragment){
        this.roomFragment = roomFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(@NotNull String confirmMsg) {
        roomFragment.joinFreeRoom(0, true, false);

    }
}
