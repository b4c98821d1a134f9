/*
 * Handles the result of a room-edit request for a LiveRoomFragment. On success it dismisses the
 * edit dialog and shows the room name held by LiveRoomManager in the top layout; on failure it
 * dismisses the dialog and shows it again.
 */
package live.room;

import room.view.RequestCallback2;

import yx.glo.pala.component.vlive.LiveRoomManager;

class LiveRoomFragment$EditRoomCallback implements RequestCallback2<String> {
    final LiveRoomFragment roomFragment;

    LiveRoomFragment$EditRoomCallback(LiveRoomFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public void onSuccess(String mediaServerUrl) {
        // isAdded guards dismiss against a dialog that is not currently attached.
        if(roomFragment.editRoomDialog.isAdded()){
            roomFragment.editRoomDialog.dismiss();
        }
        LiveRoomFragment.getTopLayout(roomFragment).topLayout.setTopRoomName(LiveRoomManager.getInstance().getRoomName());
    }

    @Override
    public void onFailed(String message) {
        if(roomFragment.editRoomDialog.isAdded()){
            roomFragment.editRoomDialog.dismiss();
        }
        roomFragment.editRoomDialog.show(roomFragment.getActivity().getSupportFragmentManager(), "LiveEditRoomDialog");
    }
}
