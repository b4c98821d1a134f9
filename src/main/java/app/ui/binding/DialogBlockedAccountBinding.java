/*
 * Holds typed references to the views of the dialog_blocked_account layout. Both inflate overloads
 * inflate that layout and hand its root to bind, which finds the two required TextViews by id and
 * builds the binding only when both are present; otherwise it throws with the resource name of the
 * missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * View binding class for dialog_blocked_account layout.
 */
public final class DialogBlockedAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView blockedAccountBt;

    @NonNull
    public final TextView blockedAccountContent;

    /**
     * Same object as root, because bind passes the root view for both fields; this public field is
     * how callers reach the root as a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout container;

    private DialogBlockedAccountBinding(@NonNull RelativeLayout root, @NonNull TextView blockedAccountBt,
            @NonNull TextView blockedAccountContent, @NonNull RelativeLayout container) {
        this.root = root;
        this.blockedAccountBt = blockedAccountBt;
        this.blockedAccountContent = blockedAccountContent;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBlockedAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlockedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params that match the parent's type;
        // attaching, if asked for, is done by the next step.
        View root = inflater.inflate(R.layout.dialog_blocked_account, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBlockedAccountBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so a failed lookup reports that view; for
        // example, if the button is found but the content view is not, id still holds
        // dialog_blocked_account_content when the exception is built.
        int id;
        id = R.id.dialog_blocked_account_bt;
        TextView blockedAccountBt = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (blockedAccountBt != null) {
            id = R.id.dialog_blocked_account_content;
            TextView blockedAccountContent = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (blockedAccountContent != null) {
                RelativeLayout container = (RelativeLayout) rootView;
                return new DialogBlockedAccountBinding((RelativeLayout) rootView, blockedAccountBt, blockedAccountContent, container);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
