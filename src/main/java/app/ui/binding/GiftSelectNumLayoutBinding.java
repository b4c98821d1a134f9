/*
 * Wraps the gift_select_num_layout layout, whose root is itself the only bound view, a
 * RecyclerView, so getRoot and the recyclerView field return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;

public final class GiftSelectNumLayoutBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private GiftSelectNumLayoutBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftSelectNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gift_select_num_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftSelectNumLayoutBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull is not enforced at runtime; a null root fails here
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed; a root that is not a RecyclerView fails this cast with
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new GiftSelectNumLayoutBinding((RecyclerView) rootView, recyclerView);
    }
}
