/*
 * Binds the dialog_av_poor tree: a RelativeLayout root plus a MediumTextView and a TextView found
 * by ID. inflate delegates to bind, which checks both children in order and throws a
 * NullPointerException on the first one missing. The root is exposed twice, through getRoot and
 * through the public rootLayout field, and both refer to the same object.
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

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

/**
 * Typed ViewBinding for {@code layout/dialog_av_poor.xml}.
 */
public final class DialogAvPoorBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MediumTextView dialogAvpoorBt;

    @NonNull
    public final TextView dialogAvpoorT;

    /**
     * This field is not looked up by ID. bind passes the root view itself, so rootLayout and
     * getRoot() always return the same instance.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    private DialogAvPoorBinding(
        @NonNull RelativeLayout rootView,
        @NonNull MediumTextView dialogAvpoorBt,
        @NonNull TextView dialogAvpoorT,
        @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.dialogAvpoorBt = dialogAvpoorBt;
        this.dialogAvpoorT = dialogAvpoorT;
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAvPoorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAvPoorBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here, inflate returns the new root for bind. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_av_poor, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAvPoorBinding bind(@NonNull View rootView) {
        int id = R.id.dialog_avpoor_bt;
        MediumTextView dialogAvpoorBt = (MediumTextView) ViewFinder.findChild(rootView, id);
        if (dialogAvpoorBt == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.dialog_avpoor_t;
        // Only two children need a lookup. The root is the view that was passed in.
        TextView dialogAvpoorT = (TextView) ViewFinder.findChild(rootView, id);
        if (dialogAvpoorT == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        // rootView is cast twice, filling both the private root and rootLayout, so a root that is
        // not a RelativeLayout fails here with ClassCastException.
        return new DialogAvPoorBinding((RelativeLayout) rootView,
            dialogAvpoorBt,
            dialogAvpoorT,
            (RelativeLayout) rootView);
    }
}
