/*
 * Live-room helpers: one checks the current user's admin status in the active room, and one shows
 * a confirm dialog that passes the user's exit choice to an ExitListener.
 */
package app.live;

import android.content.Context;
import android.text.TextUtils;

import app.dialogs.ConfirmDialog2;

import java.lang.ref.WeakReference;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.UserLoginInfo;

public class LiveRoomUtils {

    /**
     * True only when a room id is set, the broadcast-user list is non-null and non-empty, and
     * isAdminUser accepts the logged-in uid turned into a string; every other case returns false.
     */
    public static boolean isUserInRoom() {
        if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
            return false;
        }
        if (LiveRoomManager.getInstance().getBroadcastUsers() != null && LiveRoomManager.getInstance().getBroadcastUsers().size() != 0) {
            return LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid()+"");
        }
        return false;
    }



    /**
     * Both buttons dismiss the dialog before calling the listener, and a null listener just closes
     * it. Any exception while building or showing the dialog is caught, and then no callback runs.
     */
    public static void showExitDialog(WeakReference<Context> contextWeakReference, ExitListener listener) {
        try {
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(contextWeakReference.get());
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setContentText(AppUtils.getString(R.string.live_on_sure_exit));
            confirmDialog.setCancelButton(AppUtils.getString(R.string.cancel),
                    v -> {
                        confirmDialog.dismiss();
                        if (listener != null) {
                            listener.cancel();
                        }
                    });
            confirmDialog.setConfirmButton(AppUtils.getString(R.string.confirm),
                    v -> {
                        confirmDialog.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    });
            confirmDialog.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public interface ExitListener {
        void onConfirm();

        void cancel();
    }

}
