/*
 * Looks up each view of the view_pager_boy_match layout once and keeps it in a typed final field.
 * Callers either inflate the layout through inflate, which then calls bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and null-checks
 * it. Only when every lookup succeeds does bind call the private constructor. The first id that is
 * not found ends the sequence with a NullPointerException that names that id, so no partly filled
 * binding can exist.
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

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.recyclerview.AutoPollRecyclerView;
import com.common.other.view.MediumTextView;

import binding.ViewFinder;
import yx.glo.pala.R;
import yx.glo.pala.widget.view.GradientTextView;

/**
 * Instances are immutable once built, because every field is final and is set only in the
 * constructor. Holding one keeps strong references to the whole inflated view tree.
 */
public final class BoyMatchPagerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view that bind found for one id, already cast to the field's
   * type. Because bind null-checks each one before construction, none of these fields is null on a
   * built instance.
   */
  @NonNull
  public final TextView homeFindMatch;

  @NonNull
  public final MediumTextView homeFindMatchCount;

  @NonNull
  public final ImageView homeFindMatchIcon;

  @NonNull
  public final TextView homeFindMatchMin;

  @NonNull
  public final LinearLayout homeFindMatchPriceLayout;

  @NonNull
  public final LinearLayout homeGirlRefresh;

  @NonNull
  public final LinearLayout homeMatchFilterCard;

  @NonNull
  public final LinearLayout itemNameLayout;

  @NonNull
  public final ImageView itemPopularityNumIcon;

  @NonNull
  public final LinearLayout itemPopularityNumLayout;

  @NonNull
  public final MediumTextView itemPopularityNumT;

  @NonNull
  public final LinearLayout llHeadVideo;

  @NonNull
  public final LottieAnimationView llHeadVideoLottie;

  @NonNull
  public final AutoPollRecyclerView tvVideoRecyclerView;

  @NonNull
  public final TextView tvVideoTopIconTopic;

  @NonNull
  public final TextView tvVideoUserAge;

  @NonNull
  public final ImageView tvVideoUserFlag;

  @NonNull
  public final GradientTextView tvVideoUserName;

  /**
   * Only bind calls this constructor, so it does no checks of its own and relies on bind having
   * found and cast every view. The argument order must match the call in bind exactly, because
   * several parameters share a type and a swap would still compile.
   */
  private BoyMatchPagerBinding(@NonNull RelativeLayout rootView, @NonNull TextView homeFindMatch,
      @NonNull MediumTextView homeFindMatchCount, @NonNull ImageView homeFindMatchIcon,
      @NonNull TextView homeFindMatchMin, @NonNull LinearLayout homeFindMatchPriceLayout,
      @NonNull LinearLayout homeGirlRefresh, @NonNull LinearLayout homeMatchFilterCard,
      @NonNull LinearLayout itemNameLayout, @NonNull ImageView itemPopularityNumIcon,
      @NonNull LinearLayout itemPopularityNumLayout, @NonNull MediumTextView itemPopularityNumT,
      @NonNull LinearLayout llHeadVideo, @NonNull LottieAnimationView llHeadVideoLottie,
      @NonNull AutoPollRecyclerView tvVideoRecyclerView, @NonNull TextView tvVideoTopIconTopic,
      @NonNull TextView tvVideoUserAge, @NonNull ImageView tvVideoUserFlag,
      @NonNull GradientTextView tvVideoUserName) {
    this.rootView = rootView;
    this.homeFindMatch = homeFindMatch;
    this.homeFindMatchCount = homeFindMatchCount;
    this.homeFindMatchIcon = homeFindMatchIcon;
    this.homeFindMatchMin = homeFindMatchMin;
    this.homeFindMatchPriceLayout = homeFindMatchPriceLayout;
    this.homeGirlRefresh = homeGirlRefresh;
    this.homeMatchFilterCard = homeMatchFilterCard;
    this.itemNameLayout = itemNameLayout;
    this.itemPopularityNumIcon = itemPopularityNumIcon;
    this.itemPopularityNumLayout = itemPopularityNumLayout;
    this.itemPopularityNumT = itemPopularityNumT;
    this.llHeadVideo = llHeadVideo;
    this.llHeadVideoLottie = llHeadVideoLottie;
    this.tvVideoRecyclerView = tvVideoRecyclerView;
    this.tvVideoTopIconTopic = tvVideoTopIconTopic;
    this.tvVideoUserAge = tvVideoUserAge;
    this.tvVideoUserFlag = tvVideoUserFlag;
    this.tvVideoUserName = tvVideoUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind cast to RelativeLayout, not a copy or a lookup.
    return rootView;
  }

  @NonNull
  public static BoyMatchPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it. attachToParent is
    // fixed to false here so that attaching is done separately below, and the returned root is the
    // inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.view_pager_boy_match, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a failed inflate still leaves the root added to
    // parent if attaching was requested.
    return bind(root);
  }

  @NonNull
  public static BoyMatchPagerBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed check breaks out of this labelled block and skips the constructor call, so
    // control falls through to the error path below. A successful run returns from inside the
    // block and never reaches the throw.
    missingId: {
      // id is assigned before each lookup so that a break reports the view that was being sought.
      // For example, if home_find_match and home_find_match_count are found but
      // home_find_match_icon is not, the break leaves id at R.id.home_find_match_icon. The message
      // then names that id, and the later lookups are never tried.
      id = R.id.home_find_match;
      // The cast comes before the null check; casting null is allowed in Java. A view that exists
      // but has another type throws ClassCastException here instead of the missing-id error.
      TextView homeFindMatch = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (homeFindMatch == null) {
        break missingId;
      }

      id = R.id.home_find_match_count;
      MediumTextView homeFindMatchCount =
          (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (homeFindMatchCount == null) {
        break missingId;
      }

      id = R.id.home_find_match_icon;
      ImageView homeFindMatchIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (homeFindMatchIcon == null) {
        break missingId;
      }

      id = R.id.home_find_match_min;
      TextView homeFindMatchMin = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (homeFindMatchMin == null) {
        break missingId;
      }

      id = R.id.home_find_match_price_layout;
      LinearLayout homeFindMatchPriceLayout =
          (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (homeFindMatchPriceLayout == null) {
        break missingId;
      }

      id = R.id.home_girl_refresh;
      LinearLayout homeGirlRefresh = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (homeGirlRefresh == null) {
        break missingId;
      }

      id = R.id.home_match_filter_card;
      LinearLayout homeMatchFilterCard = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (homeMatchFilterCard == null) {
        break missingId;
      }

      id = R.id.item_name_layout;
      LinearLayout itemNameLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (itemNameLayout == null) {
        break missingId;
      }

      id = R.id.item_popularity_num_icon;
      ImageView itemPopularityNumIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (itemPopularityNumIcon == null) {
        break missingId;
      }

      id = R.id.item_popularity_num_layout;
      LinearLayout itemPopularityNumLayout =
          (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (itemPopularityNumLayout == null) {
        break missingId;
      }

      id = R.id.item_popularity_num_t;
      MediumTextView itemPopularityNumT =
          (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (itemPopularityNumT == null) {
        break missingId;
      }

      id = R.id.ll_head_video;
      LinearLayout llHeadVideo = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llHeadVideo == null) {
        break missingId;
      }

      id = R.id.ll_head_video_lottie;
      LottieAnimationView llHeadVideoLottie =
          (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (llHeadVideoLottie == null) {
        break missingId;
      }

      id = R.id.tv_video_recyclerView;
      AutoPollRecyclerView tvVideoRecyclerView =
          (AutoPollRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (tvVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_video_top_icon_topic;
      TextView tvVideoTopIconTopic = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVideoTopIconTopic == null) {
        break missingId;
      }

      id = R.id.tv_video_user_age;
      TextView tvVideoUserAge = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVideoUserAge == null) {
        break missingId;
      }

      id = R.id.tv_video_user_flag;
      ImageView tvVideoUserFlag = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tvVideoUserFlag == null) {
        break missingId;
      }

      id = R.id.tv_video_user_name;
      GradientTextView tvVideoUserName =
          (GradientTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVideoUserName == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, otherwise this cast throws ClassCastException
      // after all the children were found.
      return new BoyMatchPagerBinding((RelativeLayout) rootView, homeFindMatch, homeFindMatchCount,
          homeFindMatchIcon, homeFindMatchMin, homeFindMatchPriceLayout, homeGirlRefresh,
          homeMatchFilterCard, itemNameLayout, itemPopularityNumIcon, itemPopularityNumLayout,
          itemPopularityNumT, llHeadVideo, llHeadVideoLottie, tvVideoRecyclerView,
          tvVideoTopIconTopic, tvVideoUserAge, tvVideoUserFlag, tvVideoUserName);
    }
    // getResourceName turns the int id into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource or state exception, whichever child is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
