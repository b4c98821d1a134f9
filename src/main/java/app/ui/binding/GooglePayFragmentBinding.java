/*
 * Gives typed access to the single RecyclerView of the fragment_google_pay layout, whose root is a
 * FrameLayout. inflate builds the layout and passes its root to bind. bind looks up rv_google and
 * throws a NullPointerException naming the id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class GooglePayFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView googleRecyclerView;

    private GooglePayFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView googleRecyclerView) {
        this.rootView = rootView;
        this.googleRecyclerView = googleRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GooglePayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself. Attaching, when
        // asked for, goes through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_google_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GooglePayFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_google;
            RecyclerView googleRecyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
            if (googleRecyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; getRoot returns this same object.
            return new GooglePayFragmentBinding((FrameLayout) rootView, googleRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
