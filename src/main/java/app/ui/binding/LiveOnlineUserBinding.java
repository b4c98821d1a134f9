/*
 * Binds the live_online_user_child_layout layout, a RelativeLayout root that holds a
 * SmartRefreshLayout and a RecyclerView. bind looks up the two children in order and throws a
 * NullPointerException naming the first one missing. inflate creates the layout, adds it to the
 * parent on request, and binds the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class LiveOnlineUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView onlineList;

    /**
     * Private; bind is the only caller and passes both views only after its null checks.
     */
    private LiveOnlineUserBinding(@NonNull RelativeLayout root,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView onlineList) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.onlineList = onlineList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveOnlineUserBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // If refresh_layout is missing, rv_online is never looked up, and the message below names
        // refresh_layout.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(rootView, R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_online;
            RecyclerView onlineList = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.rv_online);
            if (onlineList == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
            return new LiveOnlineUserBinding((RelativeLayout) rootView, refreshLayout, onlineList);
        }
        // id holds whichever id was last assigned, which is the one whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the returned view is the layout's own root, which bind requires.
        View root = inflater.inflate(R.layout.live_online_user_child_layout, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
