/*
 * Binds the activity_find_explore layout: a LinearLayout root and seven typed child views, among
 * them an AppRecyclerView, a SmartRefreshLayout and a RelativeLayout. inflate creates the tree and
 * passes its root to bind. bind looks up each child by id, casts it to its field type, and builds
 * the binding only when every lookup succeeds. If a child is missing, it throws a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.smartrefresh.AppRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yx.glo.pala.R;

public final class FindExploreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under find_child_rv must be an AppRecyclerView or a subclass, or the cast in bind
     * throws ClassCastException.
     */
    @NonNull
    public final AppRecyclerView findChildRv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivFilter;

    /**
     * The view under refreshLayout must be a SmartRefreshLayout; this id is camel case, unlike the
     * underscore ids of the other fields here.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlTopLayout;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to create an instance; every argument has already passed a
     * null check.
     */
    private FindExploreBinding(@NonNull LinearLayout rootView,
            @NonNull AppRecyclerView findChildRv, @NonNull ImageView ivBack,
            @NonNull ImageView ivEmpty, @NonNull ImageView ivFilter,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTopLayout,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.findChildRv = findChildRv;
        this.ivBack = ivBack;
        this.ivEmpty = ivEmpty;
        this.ivFilter = ivFilter;
        this.refreshLayout = refreshLayout;
        this.rlTopLayout = rlTopLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither given a parent's layout params nor
     * attached.
     */
    @NonNull
    public static FindExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindExploreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not parent, is what bind receives;
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_find_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindExploreBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out of this labeled block and skips the return; id is set before
        // each lookup so it always names the view that failed.
        missingId: {
            id = R.id.find_child_rv;
            // The cast runs before the null check, so a wrong view class throws ClassCastException
            // while a missing view falls through to the error path.
            AppRecyclerView findChildRv = (AppRecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (findChildRv == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.iv_filter;
            ImageView ivFilter = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_top_layout;
            RelativeLayout rlTopLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (rlTopLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups pass; the root cast to LinearLayout comes last.
            return new FindExploreBinding((LinearLayout) rootView, findChildRv, ivBack, ivEmpty,
                    ivFilter, refreshLayout, rlTopLayout, tvTitle);
        }
        // Example: if iv_back and everything before it are found but iv_empty is not, id still
        // equals R.id.iv_empty here, and iv_filter and the later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
