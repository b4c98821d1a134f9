package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import yx.glo.pala.R;

/**
 * Binds R.layout.fragment_live_explore_new: the live list page with its filter bar (region and
 * language), the tag and country rows, the list under pull to refresh, and the empty state.
 */
public final class FragmentLiveExploreNewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout liveFilterLayout;

    @NonNull
    public final LinearLayout liveFilterCountryLayout;

    @NonNull
    public final TextView liveFilterCountryText;

    @NonNull
    public final ImageView liveFilterCountryArrow;

    @NonNull
    public final LinearLayout liveFilterLanguageLayout;

    @NonNull
    public final TextView liveFilterLanguageText;

    @NonNull
    public final ImageView liveFilterLanguageArrow;

    @NonNull
    public final LinearLayout tagsCountryLayout;

    @NonNull
    public final RecyclerView tagsRecyclerView;

    @NonNull
    public final View tagsCountryDivider;

    @NonNull
    public final LinearLayout countryLayout;

    @NonNull
    public final RecyclerView countryRecyclerView;

    @NonNull
    public final ImageView extendCountryButton;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView liveRecyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    private FragmentLiveExploreNewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull LinearLayout topLayout, @NonNull LinearLayout liveFilterLayout, @NonNull LinearLayout liveFilterCountryLayout, @NonNull TextView liveFilterCountryText, @NonNull ImageView liveFilterCountryArrow, @NonNull LinearLayout liveFilterLanguageLayout, @NonNull TextView liveFilterLanguageText, @NonNull ImageView liveFilterLanguageArrow, @NonNull LinearLayout tagsCountryLayout, @NonNull RecyclerView tagsRecyclerView, @NonNull View tagsCountryDivider, @NonNull LinearLayout countryLayout, @NonNull RecyclerView countryRecyclerView, @NonNull ImageView extendCountryButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView liveRecyclerView, @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.topLayout = topLayout;
        this.liveFilterLayout = liveFilterLayout;
        this.liveFilterCountryLayout = liveFilterCountryLayout;
        this.liveFilterCountryText = liveFilterCountryText;
        this.liveFilterCountryArrow = liveFilterCountryArrow;
        this.liveFilterLanguageLayout = liveFilterLanguageLayout;
        this.liveFilterLanguageText = liveFilterLanguageText;
        this.liveFilterLanguageArrow = liveFilterLanguageArrow;
        this.tagsCountryLayout = tagsCountryLayout;
        this.tagsRecyclerView = tagsRecyclerView;
        this.tagsCountryDivider = tagsCountryDivider;
        this.countryLayout = countryLayout;
        this.countryRecyclerView = countryRecyclerView;
        this.extendCountryButton = extendCountryButton;
        this.refreshLayout = refreshLayout;
        this.liveRecyclerView = liveRecyclerView;
        this.emptyLayout = emptyLayout;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveExploreNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveExploreNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_live_explore_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveExploreNewBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.live_filter_layout;
            LinearLayout liveFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveFilterLayout == null) {
                break missingId;
            }

            id = R.id.live_filter_country_layout;
            LinearLayout liveFilterCountryLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveFilterCountryLayout == null) {
                break missingId;
            }

            id = R.id.live_filter_country_text;
            TextView liveFilterCountryText = ViewBindings.findChildViewById(rootView, id);
            if (liveFilterCountryText == null) {
                break missingId;
            }

            id = R.id.live_filter_country_arrow;
            ImageView liveFilterCountryArrow = ViewBindings.findChildViewById(rootView, id);
            if (liveFilterCountryArrow == null) {
                break missingId;
            }

            id = R.id.live_filter_language_layout;
            LinearLayout liveFilterLanguageLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveFilterLanguageLayout == null) {
                break missingId;
            }

            id = R.id.live_filter_language_text;
            TextView liveFilterLanguageText = ViewBindings.findChildViewById(rootView, id);
            if (liveFilterLanguageText == null) {
                break missingId;
            }

            id = R.id.live_filter_language_arrow;
            ImageView liveFilterLanguageArrow = ViewBindings.findChildViewById(rootView, id);
            if (liveFilterLanguageArrow == null) {
                break missingId;
            }

            id = R.id.tags_country_layout;
            LinearLayout tagsCountryLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsCountryLayout == null) {
                break missingId;
            }

            id = R.id.tags_recycler_view;
            RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tagsRecyclerView == null) {
                break missingId;
            }

            id = R.id.tags_country_divider;
            View tagsCountryDivider = ViewBindings.findChildViewById(rootView, id);
            if (tagsCountryDivider == null) {
                break missingId;
            }

            id = R.id.country_layout;
            LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = R.id.country_recycler_view;
            RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (countryRecyclerView == null) {
                break missingId;
            }

            id = R.id.extend_country_button;
            ImageView extendCountryButton = ViewBindings.findChildViewById(rootView, id);
            if (extendCountryButton == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.live_recycler_view;
            RecyclerView liveRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (liveRecyclerView == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.empty_image;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new FragmentLiveExploreNewBinding((CoordinatorLayout) rootView, appBar, topLayout, liveFilterLayout, liveFilterCountryLayout, liveFilterCountryText, liveFilterCountryArrow, liveFilterLanguageLayout, liveFilterLanguageText, liveFilterLanguageArrow, tagsCountryLayout, tagsRecyclerView, tagsCountryDivider, countryLayout, countryRecyclerView, extendCountryButton, refreshLayout, liveRecyclerView, emptyLayout, emptyImage, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
