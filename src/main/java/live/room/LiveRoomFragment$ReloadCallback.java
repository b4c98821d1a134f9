/*
 * Dialog listener for a LiveRoomFragment: confirming refreshes its top users through the static
 * LiveRoomFragment.refreshTopUsers, while cancelling does nothing.
 */
package live.room;

import androidx.annotation.NonNull;

import app.listener.DialogListener;

class LiveRoomFragment$ReloadCallback implements DialogListener {
    final LiveRoomFragment roomFragment;

    LiveRoomFragment$ReloadCallback(LiveRoomFragment roomFragment){
        this.roomFragment = roomFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(@NonNull String confirmMsg) {
        LiveRoomFragment.refreshTopUsers(roomFragment);
    }
}
