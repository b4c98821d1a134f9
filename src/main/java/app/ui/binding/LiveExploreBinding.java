/*
 * Wraps the live_explore_fragment layout in a holder of 24 view fields plus the root. This lets
 * explore-screen code reach the app bar, the country and language filters, the lists, the
 * empty-state views and the refresh layout directly. inflate builds the tree and hands it to bind.
 * bind checks 23 child ids one at a time in a fixed order and stops at the first one that comes
 * back null, throwing with that id's resource name. One field is not looked up at all: container
 * is the root view itself, cast to ConstraintLayout. The holder is immutable once built, so it can
 * be kept for the life of the fragment's view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mt.sdk.res.view.BoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class LiveExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView iconAll;

  @NonNull
  public final ImageView iconRecommend;

  @NonNull
  public final LinearLayout iconRecommendLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView exploreMore;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView countryArrow;

  @NonNull
  public final LinearLayout countryFilter;

  @NonNull
  public final BoldTextView countryText;

  @NonNull
  public final ImageView languageArrow;

  @NonNull
  public final LinearLayout languageFilter;

  @NonNull
  public final BoldTextView languageText;

  @NonNull
  public final LinearLayout filterList;

  @NonNull
  public final RecyclerView liveList;

  @NonNull
  public final LinearLayout noContentLayout;

  @NonNull
  public final ImageView noContentImage;

  @NonNull
  public final TextView noContentText;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Held as a plain View because bind reads it without a cast, so any view type with this id is
   * accepted.
   */
  @NonNull
  public final View topView;

  /**
   * Only bind calls this, after all lookups succeed, so no argument is ever null in practice. The
   * arguments follow the same order as the field assignments below.
   */
  private LiveExploreBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView iconAll, @NonNull ImageView iconRecommend,
      @NonNull LinearLayout iconRecommendLayout, @NonNull ImageView moreIcon,
      @NonNull ConstraintLayout countryLayout, @NonNull RecyclerView countryList,
      @NonNull ConstraintLayout container, @NonNull TextView exploreMore,
      @NonNull ConstraintLayout topLayout, @NonNull ImageView countryArrow,
      @NonNull LinearLayout countryFilter, @NonNull BoldTextView countryText,
      @NonNull ImageView languageArrow, @NonNull LinearLayout languageFilter,
      @NonNull BoldTextView languageText, @NonNull LinearLayout filterList,
      @NonNull RecyclerView liveList, @NonNull LinearLayout noContentLayout,
      @NonNull ImageView noContentImage, @NonNull TextView noContentText,
      @NonNull RecyclerView typeList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View topView) {
    this.root = rootView;
    this.appBar = appBar;
    this.iconAll = iconAll;
    this.iconRecommend = iconRecommend;
    this.iconRecommendLayout = iconRecommendLayout;
    this.moreIcon = moreIcon;
    this.countryLayout = countryLayout;
    this.countryList = countryList;
    this.container = container;
    this.exploreMore = exploreMore;
    this.topLayout = topLayout;
    this.countryArrow = countryArrow;
    this.countryFilter = countryFilter;
    this.countryText = countryText;
    this.languageArrow = languageArrow;
    this.languageFilter = languageFilter;
    this.languageText = languageText;
    this.filterList = filterList;
    this.liveList = liveList;
    this.noContentLayout = noContentLayout;
    this.noContentImage = noContentImage;
    this.noContentText = noContentText;
    this.typeList = typeList;
    this.refreshLayout = refreshLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params. The caller is responsible for adding
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root layout params from that
    // parent without adding it. The addView below does the attaching only on request, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_explore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveExploreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // The labeled block lets every missing-view check jump to one shared error path. id always
    // holds the value of the lookup that just ran, so the thrown message names exactly that view.
    missingId: {
      id = R.id.activity_userinfo_parent;
      // The cast runs before the null check. A view of a different class under this id fails with
      // ClassCastException, not with the missing-view message.
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.icon_all;
      ImageView iconAll = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconAll == null) {
        break missingId;
      }

      id = R.id.icon_recommend;
      ImageView iconRecommend = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconRecommend == null) {
        break missingId;
      }

      id = R.id.icon_recommend_layout;
      LinearLayout iconRecommendLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (iconRecommendLayout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.live_explore_country_layout;
      ConstraintLayout countryLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.live_explore_country_list;
      RecyclerView countryList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      // The root is cast here, between child lookups, rather than looked up. If rootView is not a
      // ConstraintLayout, a ClassCastException is thrown at this point and the remaining ids are
      // never checked. If a child is already missing, the break happens earlier and this cast is
      // never reached.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.live_explore_more;
      TextView exploreMore = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (exploreMore == null) {
        break missingId;
      }

      id = R.id.live_explore_top_layout;
      ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.liveFilterCountryArrow;
      ImageView countryArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (countryArrow == null) {
        break missingId;
      }

      id = R.id.liveFilterCountryLayout;
      LinearLayout countryFilter = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (countryFilter == null) {
        break missingId;
      }

      id = R.id.liveFilterCountryTv;
      BoldTextView countryText = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.liveFilterLanguageArrow;
      ImageView languageArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (languageArrow == null) {
        break missingId;
      }

      id = R.id.liveFilterLanguageLayout;
      LinearLayout languageFilter = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (languageFilter == null) {
        break missingId;
      }

      id = R.id.liveFilterLanguageTv;
      BoldTextView languageText = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.liveFilterList;
      LinearLayout filterList = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.live_list;
      RecyclerView liveList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (liveList == null) {
        break missingId;
      }

      id = R.id.live_no_content;
      LinearLayout noContentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (noContentLayout == null) {
        break missingId;
      }

      id = R.id.live_no_content_img;
      ImageView noContentImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (noContentImage == null) {
        break missingId;
      }

      id = R.id.live_no_content_text;
      TextView noContentText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      id = R.id.live_type_list;
      RecyclerView typeList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top;
      // The result is kept without a cast, so only absence, not type, can fail this step.
      View topView = ViewFinder.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only after all 23 lookups returned non-null. The same rootView reference fills
      // both the root and the container parameter.
      return new LiveExploreBinding((ConstraintLayout) rootView, appBar, iconAll, iconRecommend,
          iconRecommendLayout, moreIcon, countryLayout, countryList, container, exploreMore,
          topLayout, countryArrow, countryFilter, countryText, languageArrow, languageFilter,
          languageText, filterList, liveList, noContentLayout, noContentImage, noContentText,
          typeList, refreshLayout, topView);
    }
    // Runs only after a break, when id still holds the id that failed. For example, if live_list
    // is absent, the seventeenth lookup breaks and the message carries that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
