/*
 * Gives typed access to the views of the fragment_home_live layout, which is rooted at a
 * RelativeLayout. inflate builds the tree and passes the root to bind. bind looks up seven child
 * ids in a fixed order and stops at the first one that returns null, throwing with its resource
 * name; otherwise it builds the binding from all seven. Callers reach the views only through the
 * public final fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class FragmentHomeLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clTopLayout;

  /**
   * liveViewPager, liveTitleIndicator and homeRankingIcon are filled from the
   * fragment_live_viewpager, home_top_live_title_layout and home_top_ranking ids.
   */
  @NonNull
  public final ViewPager2 liveViewPager;

  @NonNull
  public final MagicIndicator liveTitleIndicator;

  @NonNull
  public final ImageView homeRankingIcon;

  /**
   * Filled from the imageView2 id.
   */
  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final LinearLayout startLiveLayout;

  @NonNull
  public final ImageView topSearch;

  /**
   * Only bind calls this, with arguments passed by position, so this parameter order and the call
   * in bind must be kept in step.
   */
  private FragmentHomeLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clTopLayout, @NonNull ViewPager2 liveViewPager,
      @NonNull MagicIndicator liveTitleIndicator, @NonNull ImageView homeRankingIcon,
      @NonNull ImageView secondaryImage, @NonNull LinearLayout startLiveLayout,
      @NonNull ImageView topSearch) {
    this.rootView = rootView;
    this.clTopLayout = clTopLayout;
    this.liveViewPager = liveViewPager;
    this.liveTitleIndicator = liveTitleIndicator;
    this.homeRankingIcon = homeRankingIcon;
    this.secondaryImage = secondaryImage;
    this.startLiveLayout = startLiveLayout;
    this.topSearch = topSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only provides layout params; addView then attaches
   * the root, which fails if attachToParent is true and parent is null.
   */
  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_top_layout;
      RelativeLayout clTopLayout = (RelativeLayout) ViewFinder.find(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.fragment_live_viewpager;
      // The cast targets the androidx ViewPager2 class; a layout that declares a different pager
      // class under this id throws ClassCastException here.
      ViewPager2 fragmentLiveViewpager = (ViewPager2) ViewFinder.find(rootView, id);
      if (fragmentLiveViewpager == null) {
        break missingId;
      }

      id = R.id.home_top_live_title_layout;
      MagicIndicator homeTopLiveTitleLayout = (MagicIndicator) ViewFinder.find(rootView, id);
      if (homeTopLiveTitleLayout == null) {
        break missingId;
      }

      id = R.id.home_top_ranking;
      ImageView homeTopRanking = (ImageView) ViewFinder.find(rootView, id);
      if (homeTopRanking == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewFinder.find(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.start_live_layout;
      LinearLayout startLiveLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (startLiveLayout == null) {
        break missingId;
      }

      id = R.id.top_search;
      ImageView topSearch = (ImageView) ViewFinder.find(rootView, id);
      if (topSearch == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a wrong root type surfaces only
      // when every child is present.
      return new FragmentHomeLiveBinding((RelativeLayout) rootView, clTopLayout,
          fragmentLiveViewpager, homeTopLiveTitleLayout, homeTopRanking, imageView2,
          startLiveLayout, topSearch);
    }
    // Example: if only top_search is absent, six lookups pass and the seventh breaks out, so the
    // message names top_search's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
