/*
 * Callback run when a shown view or dialog goes away; RoomView.showPkStart and
 * ViewShowCallback.show each take one.
 */
package room.view;

public interface DismissListener {
    void onDismiss();
}
