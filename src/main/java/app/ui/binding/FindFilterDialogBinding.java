/*
 * Binds the views of the find-filter dialog layout: close and reset images, two RecyclerViews, a
 * top bar, a confirm text view and a plain view field. inflate builds
 * R.layout.dialog_find_filter_layout and hands its root to bind. bind requires all seven ids and
 * casts the root to FrameLayout before constructing the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class FindFilterDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Kept as a plain View with no cast in bind, so any view class declared under empty_view
     * satisfies the lookup.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivReset;

    /**
     * rvAge and rvArea are two separate RecyclerViews. bind only checks that they exist and sets
     * no adapter or layout manager on either.
     */
    @NonNull
    public final RecyclerView rvAge;

    @NonNull
    public final RecyclerView rvArea;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final MediumTextView tvFilterOk;

    private FindFilterDialogBinding(@NonNull FrameLayout rootView, @NonNull View emptyView,
            @NonNull ImageView ivClose, @NonNull ImageView ivReset, @NonNull RecyclerView rvAge,
            @NonNull RecyclerView rvArea, @NonNull RelativeLayout topLayout,
            @NonNull MediumTextView tvFilterOk) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivClose = ivClose;
        this.ivReset = ivReset;
        this.rvAge = rvAge;
        this.rvArea = rvArea;
        this.topLayout = topLayout;
        this.tvFilterOk = tvFilterOk;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same labeled-block pattern as the other bindings: id is written before each lookup, so a
     * null result breaks out with id naming the absent view. The checks run in the order
     * empty_view, iv_close, iv_reset, rv_age, rv_area, top_layout, tv_filter_ok.
     */
    @NonNull
    public static FindFilterDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewFinder.find(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewFinder.find(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_reset;
            ImageView ivReset = (ImageView) ViewFinder.find(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = R.id.rv_age;
            RecyclerView rvAge = (RecyclerView) ViewFinder.find(rootView, id);
            if (rvAge == null) {
                break missingId;
            }

            id = R.id.rv_area;
            RecyclerView rvArea = (RecyclerView) ViewFinder.find(rootView, id);
            if (rvArea == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = (RelativeLayout) ViewFinder.find(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_filter_ok;
            MediumTextView tvFilterOk = (MediumTextView) ViewFinder.find(rootView, id);
            if (tvFilterOk == null) {
                break missingId;
            }

            // The root cast happens only after all lookups succeed, so a missing child is reported
            // before a root-type mismatch would be.
            return new FindFilterDialogBinding((FrameLayout) rootView, emptyView, ivClose, ivReset,
                    rvAge, rvArea, topLayout, tvFilterOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only the three-argument form exists here. Passing attachToParent true with a null parent
     * ends in a NullPointerException at addView.
     */
    @NonNull
    public static FindFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_find_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
