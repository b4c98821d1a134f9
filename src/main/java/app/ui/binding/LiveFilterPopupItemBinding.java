/*
 * Binds a filter popup item: an icon and a label under a LinearLayout root from
 * R.layout.item_live_filter_popup. Both inflate forms route through bind, which requires
 * filter_icon and filter_text before constructing the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class LiveFilterPopupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final TextView filterText;

    private LiveFilterPopupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterIcon,
            @NonNull TextView filterText) {
        this.rootView = rootView;
        this.filterIcon = filterIcon;
        this.filterText = filterText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * filter_icon is looked up first, so if both views are missing the exception names
     * filter_icon.
     */
    @NonNull
    public static LiveFilterPopupItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filter_icon;
            ImageView filterIcon = (ImageView) ViewFinder.find(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.filter_text;
            TextView filterText = (TextView) ViewFinder.find(rootView, id);
            if (filterText == null) {
                break missingId;
            }

            return new LiveFilterPopupItemBinding((LinearLayout) rootView, filterIcon, filterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates with a null parent and attachToParent false. The returned root is detached, and
     * its XML layout params have no parent to be resolved against.
     */
    @NonNull
    public static LiveFilterPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false and attaching afterwards keeps bind working on the item
     * root instead of on parent. A true flag with a null parent fails at addView.
     */
    @NonNull
    public static LiveFilterPopupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_filter_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
