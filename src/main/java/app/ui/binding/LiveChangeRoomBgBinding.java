/*
 * Binds the layout_live_change_room_bg layout, a FrameLayout root with a close icon, a title, a
 * ViewPager and a page indicator. The inflate overload inflates the layout and passes the root to
 * bind, which finds the four children in order. The binding is returned only when all four are
 * found; otherwise bind throws with the resource name of the first view that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import binding.ViewFinder;
import com.zhpan.indicator.IndicatorView;

import yx.glo.pala.R;

/**
 * View binding class for layout_live_change_room_bg layout.
 */
public final class LiveChangeRoomBgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView title;

    /**
     * The binding only holds the pager and the indicator; it sets no adapter and does not link
     * them, so any pairing has to be done by the caller.
     */
    @NonNull
    public final ViewPager pager;

    @NonNull
    public final IndicatorView indicator;

    private LiveChangeRoomBgBinding(@NonNull FrameLayout root, @NonNull ImageView closeIcon,
            @NonNull TextView title, @NonNull ViewPager pager, @NonNull IndicatorView indicator) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.title = title;
        this.pager = pager;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveChangeRoomBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params; adding the root to it is handled separately below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_live_change_room_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveChangeRoomBgBinding bind(@NonNull View rootView) {
        int id;
        // iv_close, title, vp_content and vp_indicator are generic ids that other layouts can also
        // define; bind searches only below this root, so it matches the views in this layout.
        id = R.id.iv_close;
        ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (closeIcon != null) {
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.vp_content;
                ViewPager pager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
                if (pager != null) {
                    id = R.id.vp_indicator;
                    IndicatorView indicator = (IndicatorView) ViewFinder.findChildViewById(rootView, id);
                    if (indicator != null) {
                        // Casts the root to FrameLayout, so the top-level element of the layout
                        // must be a FrameLayout or a subclass of it.
                        return new LiveChangeRoomBgBinding((FrameLayout) rootView, closeIcon, title, pager, indicator);
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null; id holds the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
