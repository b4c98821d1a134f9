/*
 * Binds the layout_avchat_quick_call tree to typed fields: a RelativeLayout root, two ImageViews
 * and a MediumTextView. inflate creates the tree and passes its root to bind. bind resolves the
 * three children by ID in a fixed order and constructs the binding only when all of them are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

/**
 * Typed ViewBinding for {@code layout/layout_avchat_quick_call.xml}.
 */
public final class AvchatQuickCallBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final MediumTextView tvTitle;

    private AvchatQuickCallBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull ImageView ivSwitch,
        @NonNull MediumTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSwitch = ivSwitch;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvchatQuickCallBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the inflated root itself, which bind requires.
        // Attachment happens through addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_avchat_quick_call, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AvchatQuickCallBinding bind(@NonNull View rootView) {
        // A null lookup stops binding with a NullPointerException whose message carries the full
        // resource name from getResourceName. Later IDs are not examined.
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewFinder.findChild(rootView, id);
        if (ivIcon == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.iv_switch;
        ImageView ivSwitch = (ImageView) ViewFinder.findChild(rootView, id);
        if (ivSwitch == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.tv_title;
        // If the view under tv_title is not a MediumTextView or a subclass of it, the cast throws
        // ClassCastException.
        MediumTextView tvTitle = (MediumTextView) ViewFinder.findChild(rootView, id);
        if (tvTitle == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        // Every argument is non-null here. The root cast fails if the tree's top view is not a
        // RelativeLayout.
        return new AvchatQuickCallBinding((RelativeLayout) rootView, ivIcon, ivSwitch, tvTitle);
    }
}
