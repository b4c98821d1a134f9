/*
 * Binds the layout_live_top layout, rooted in a RelativeLayout, to a FrameLayout child and a
 * LiveTopLayout child. Only the three-argument inflate exists. It and direct calls to bind both
 * resolve the two children by ID in order and throw naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.vlive.LiveTopLayout;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class LiveTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout top;

    @NonNull
    public final LiveTopLayout topLayout;

    private LiveTopBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout top, @NonNull LiveTopLayout topLayout) {
        this.rootView = rootView;
        this.top = top;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the new root, not the parent, comes back for bind.
        // The parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_live_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveTopBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup so the error message can name it.
        int id;
        missingId: {
            id = R.id.top;
            FrameLayout top = (FrameLayout) ViewFinder.findView(rootView, R.id.top);
            if (top == null) {
                break missingId;
            }

            id = R.id.top_layout_view;
            // The cast requires the view at top_layout_view to be a LiveTopLayout. Another class
            // fails here with ClassCastException rather than the missing-view error.
            LiveTopLayout topLayout = (LiveTopLayout) ViewFinder.findView(rootView, R.id.top_layout_view);
            if (topLayout == null) {
                break missingId;
            }

            // Requires a RelativeLayout root for the cast.
            return new LiveTopBinding((RelativeLayout) rootView, top, topLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
