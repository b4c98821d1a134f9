/*
 * Wraps the inflated activity_feed_discover tree in an object with a ConstraintLayout root and
 * three child views. inflate creates the tree and hands its root to bind. bind finds each child by
 * ID and throws on the first one that is absent. It builds the instance only after all three are
 * found, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

/**
 * Typed ViewBinding for {@code layout/activity_feed_discover.xml}.
 */
public final class ActivityFeedDiscoverBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout feedFragmentLayout;

    @NonNull
    public final RelativeLayout topBack;

    @NonNull
    public final View viewPlaceholder;

    private ActivityFeedDiscoverBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout feedFragmentLayout,
        @NonNull RelativeLayout topBack,
        @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.feedFragmentLayout = feedFragmentLayout;
        this.topBack = topBack;
        this.viewPlaceholder = viewPlaceholder;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container. Use the
        // three-argument form when a parent should supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedDiscoverBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than parent, which is the view
        // bind needs. parent, when given, still supplies layout params. If attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_feed_discover, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityFeedDiscoverBinding bind(@NonNull View rootView) {
        // Each lookup is checked before the next, so the message names only the first missing ID.
        // For example, with top_back and view_placeholder both absent, it reports top_back.
        int id = R.id.feedFragmentLayout;
        LinearLayout feedFragmentLayout = (LinearLayout) ViewFinder.findChild(rootView, id);
        if (feedFragmentLayout == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.top_back;
        RelativeLayout topBack = (RelativeLayout) ViewFinder.findChild(rootView, id);
        if (topBack == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        id = R.id.view_placeholder;
        View viewPlaceholder = ViewFinder.findChild(rootView, id);
        if (viewPlaceholder == null) throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));

        // If the root is not a ConstraintLayout, this cast throws ClassCastException, and only
        // after all three children were found.
        return new ActivityFeedDiscoverBinding((ConstraintLayout) rootView,
            feedFragmentLayout,
            topBack,
            viewPlaceholder);
    }
}
