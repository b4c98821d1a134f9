/*
 * Binds the activity_like_me layout, rooted in a LinearLayout, to five direct child views plus a
 * nested TopLayoutBinding for the top_layout subtree. Both inflate overloads end in bind. bind
 * looks up each child by ID in a fixed order and hands the top_layout view to
 * TopLayoutBinding.bind, throwing with the first missing ID. The resulting holder is immutable and
 * exposes its parts through public fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class LikeMeActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView likeMeList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A nested binding rather than a view, built by TopLayoutBinding.bind from the view found
     * under top_layout.
     */
    @NonNull
    public final TopLayoutBinding topLayout;

    @NonNull
    public final LinearLayout vipLockButton;

    @NonNull
    public final RelativeLayout vipLockLayout;

    private LikeMeActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout, @NonNull RecyclerView likeMeList, @NonNull SmartRefreshLayout refreshLayout, @NonNull TopLayoutBinding topLayout, @NonNull LinearLayout vipLockButton, @NonNull RelativeLayout vipLockLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.likeMeList = likeMeList;
        this.refreshLayout = refreshLayout;
        this.topLayout = topLayout;
        this.vipLockButton = vipLockButton;
        this.vipLockLayout = vipLockLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeMeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the new root; the parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_like_me, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikeMeActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_layout;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.empty_layout);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.like_me_rv;
            RecyclerView likeMeList = (RecyclerView) ViewFinder.findView(rootView, R.id.like_me_rv);
            if (likeMeList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            // Found as a plain View and passed to TopLayoutBinding.bind, which does the typed
            // lookups inside it.
            View topLayout = ViewFinder.findView(rootView, R.id.top_layout);
            if (topLayout == null) {
                break missingId;
            }
            // Not guarded by this block, so a failure inside TopLayoutBinding.bind propagates
            // straight out of this method. In that case the vip_lock lookups after it never run.
            TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

            id = R.id.vip_lock_bt;
            LinearLayout vipLockButton = (LinearLayout) ViewFinder.findView(rootView, R.id.vip_lock_bt);
            if (vipLockButton == null) {
                break missingId;
            }

            id = R.id.vip_lock_layout;
            RelativeLayout vipLockLayout = (RelativeLayout) ViewFinder.findView(rootView, R.id.vip_lock_layout);
            if (vipLockLayout == null) {
                break missingId;
            }

            // Built only when every lookup and the nested bind succeeded. The root must be a
            // LinearLayout for the cast to hold.
            return new LikeMeActivityBinding((LinearLayout) rootView, emptyLayout, likeMeList, refreshLayout, binding_topLayout, vipLockButton, vipLockLayout);
        }
        // id still names the lookup that broke out; for example, it is R.id.vip_lock_layout if
        // only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
