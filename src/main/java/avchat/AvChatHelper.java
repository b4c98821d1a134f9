package avchat;

import yx.glo.pala.thirds.rtc.avchat.helper.SnapshotListener;

/**
 * Asks for a picture of a user in a call or a room: the helper hands the listener the bitmap when
 * it has one. The call screen takes the request as registerSnapshotListener, the report dialog
 * makes it as takeSnapshot and the user card passes it on as onCardAction; each name leads to the
 * same request. A helper that overrides none of them takes no pictures.
 */
public interface AvChatHelper {

    default void registerSnapshotListener(String uid, SnapshotListener snapshotListener) {
    }

    default void takeSnapshot(String uid, SnapshotListener snapshotListener) {
        registerSnapshotListener(uid, snapshotListener);
    }

    default void onCardAction(String action, SnapshotListener resultCallback) {
        registerSnapshotListener(action, resultCallback);
    }
}
