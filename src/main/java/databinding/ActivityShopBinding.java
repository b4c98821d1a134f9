package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.common.other.viewpager.headerviewpager.NestedScrollStickyHeaderView;
import yx.glo.pala.R;

/**
 * Binds R.layout.activity_shop: the shop: back and my goods buttons, the goods type grid stuck over the goods pages.
 */
public final class ActivityShopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout statusBarSpace;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView myShopButton;

    @NonNull
    public final RecyclerView titleList;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final NestedScrollStickyHeaderView headerViewPager;

    @NonNull
    public final TextView emptyView;

    private ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout statusBarSpace, @NonNull ImageView backButton, @NonNull TextView myShopButton, @NonNull RecyclerView titleList, @NonNull ViewPager viewPager, @NonNull NestedScrollStickyHeaderView headerViewPager, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
        this.backButton = backButton;
        this.myShopButton = myShopButton;
        this.titleList = titleList;
        this.viewPager = viewPager;
        this.headerViewPager = headerViewPager;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShopBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.status_bar_space;
            RelativeLayout statusBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.my_shop_button;
            TextView myShopButton = ViewBindings.findChildViewById(rootView, id);
            if (myShopButton == null) {
                break missingId;
            }

            id = R.id.title_list;
            RecyclerView titleList = ViewBindings.findChildViewById(rootView, id);
            if (titleList == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.header_view_pager;
            NestedScrollStickyHeaderView headerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (headerViewPager == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            return new ActivityShopBinding((LinearLayout) rootView, statusBarSpace, backButton, myShopButton, titleList, viewPager, headerViewPager, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
