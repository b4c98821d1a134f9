/*
 * Binds the views of R.layout.fragment_find_new_chlid: a SmartRefreshLayout, an AppRecyclerView
 * and two LinearLayouts under a RelativeLayout root. A one-argument inflate delegates to the
 * three-argument form, and both end in bind. bind demands all four ids and casts the root only
 * once they are all found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.smartrefresh.AppRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class FindNewChildFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppRecyclerView findNewChildRv;

    @NonNull
    public final LinearLayout findNewChildVipLock;

    @NonNull
    public final LinearLayout findNewChildVipLockBt;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FindNewChildFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull AppRecyclerView findNewChildRv, @NonNull LinearLayout findNewChildVipLock,
            @NonNull LinearLayout findNewChildVipLockBt,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.findNewChildRv = findNewChildRv;
        this.findNewChildVipLock = findNewChildVipLock;
        this.findNewChildVipLockBt = findNewChildVipLockBt;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Four ids are checked in order. The first one that yields null is left in id when the labeled
     * block is exited, and the exception below names it.
     */
    @NonNull
    public static FindNewChildFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.find_new_child_rv;
            AppRecyclerView findNewChildRv = (AppRecyclerView) ViewFinder.find(rootView, id);
            if (findNewChildRv == null) {
                break missingId;
            }

            id = R.id.find_new_child_vip_lock;
            LinearLayout findNewChildVipLock = (LinearLayout) ViewFinder.find(rootView, id);
            if (findNewChildVipLock == null) {
                break missingId;
            }

            id = R.id.find_new_child_vip_lock_bt;
            LinearLayout findNewChildVipLockBt = (LinearLayout) ViewFinder.find(rootView, id);
            if (findNewChildVipLockBt == null) {
                break missingId;
            }

            // This id is spelled refreshLayout rather than in snake case like its neighbours. The
            // layout must declare exactly this name, or binding fails on this view.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.find(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FindNewChildFragmentBinding((RelativeLayout) rootView, findNewChildRv,
                    findNewChildVipLock, findNewChildVipLockBt, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates with a null parent and attachToParent false. The returned root is detached, and
     * its XML layout attributes have no parent to be resolved against until the caller adds it
     * somewhere.
     */
    @NonNull
    public static FindNewChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then attaches by hand when requested, so bind always sees the fragment's
     * own root. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static FindNewChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_find_new_chlid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
