/*
 * Binds the dialog_room_kickout layout: a LinearLayout root with an ImageView under dialog_close
 * and a LinearLayout under dialog_kickout_noble_layout. Both inflate overloads hand the new tree
 * to bind, which requires both children before it constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class DialogRoomKickoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogClose;

    @NonNull
    public final LinearLayout dialogKickoutNobleLayout;

    private DialogRoomKickoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogClose, @NonNull LinearLayout dialogKickoutNobleLayout) {
        this.rootView = rootView;
        this.dialogClose = dialogClose;
        this.dialogKickoutNobleLayout = dialogKickoutNobleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a parent and is left unattached for the
     * caller to place.
     */
    @NonNull
    public static DialogRoomKickoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomKickoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root for bind; attaching, when
        // requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_room_kickout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomKickoutBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Example: if dialog_close is found but dialog_kickout_noble_layout is not, id already
        // holds R.id.dialog_kickout_noble_layout at the break, so the error names that id.
        missingId: {
            id = R.id.dialog_close;
            ImageView dialogClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.dialog_kickout_noble_layout;
            LinearLayout dialogKickoutNobleLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (dialogKickoutNobleLayout == null) {
                break missingId;
            }

            // Reached only when both children are non-null; the root is cast to LinearLayout last
            // and throws ClassCastException if it is another class.
            return new DialogRoomKickoutBinding((LinearLayout) rootView, dialogClose,
                    dialogKickoutNobleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
