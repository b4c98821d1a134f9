/*
 * Binds the three views of R.layout.live_cardiac_manage_layout under a FrameLayout root: a Button,
 * an ImageView and a RecyclerView. inflate inflates detached, optionally adds the root to parent,
 * then calls bind. bind returns an instance only when bt_sure, iv_select and rv_cardiac are all
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class LiveCardiacManageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btSure;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final RecyclerView rvCardiac;

    private LiveCardiacManageBinding(@NonNull FrameLayout rootView, @NonNull Button btSure,
            @NonNull ImageView ivSelect, @NonNull RecyclerView rvCardiac) {
        this.rootView = rootView;
        this.btSure = btSure;
        this.ivSelect = ivSelect;
        this.rvCardiac = rvCardiac;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * On a null lookup, the break leaves id holding that view's id. For example, a layout without
     * iv_select fails after bt_sure succeeded, and the exception reports iv_select. A view of the
     * wrong class under one of these ids throws ClassCastException from its cast instead.
     */
    @NonNull
    public static LiveCardiacManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bt_sure;
            Button btSure = (Button) ViewFinder.find(rootView, id);
            if (btSure == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = (ImageView) ViewFinder.find(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.rv_cardiac;
            RecyclerView rvCardiac = (RecyclerView) ViewFinder.find(rootView, id);
            if (rvCardiac == null) {
                break missingId;
            }

            return new LiveCardiacManageBinding((FrameLayout) rootView, btSure, ivSelect, rvCardiac);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only while attachToParent is false, since addView is invoked on it
     * directly.
     */
    @NonNull
    public static LiveCardiacManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_cardiac_manage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
