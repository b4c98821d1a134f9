/*
 * Binds the item_host_list_layout layout, whose root is a ConstraintLayout, and exposes twenty
 * required children as public final fields. inflate always inflates detached, optionally adds the
 * root to the parent, and then calls bind. bind looks the ids up in a fixed order and stops at the
 * first one that is absent. It builds the binding only when all twenty are found. No one-argument
 * inflate exists here, so every caller chooses a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.view.FontTextView;

import org.libpag.PAGImageView;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class ItemHostListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audienceRecycler;

  @NonNull
  public final ImageView fireImage;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final ImageView hostCover;

  @NonNull
  public final ImageView iconPk;

  @NonNull
  public final ImageView imageView8;

  /**
   * Typed as the libpag PAGImageView, so the layout must declare this exact view type under
   * item_live_pag.
   */
  @NonNull
  public final PAGImageView itemLivePag;

  @NonNull
  public final ImageView itemLiveStarIcon;

  @NonNull
  public final ImageView areaIcon;

  @NonNull
  public final ImageView listTagRankImage;

  @NonNull
  public final FontTextView listTagRankText;

  @NonNull
  public final ImageView liveLuckImage;

  /**
   * Both luck-time fields are LottieAnimationView instances, found under live_luck_time and
   * live_luck_time_yuan respectively.
   */
  @NonNull
  public final LottieAnimationView liveLuckTime;

  @NonNull
  public final LottieAnimationView liveLuckTimeYuan;

  @NonNull
  public final LinearLayout liveTagLayout;

  @NonNull
  public final FontTextView livePkHeat;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView tagRankBackground;

  @NonNull
  public final FrameLayout tagRankLayout;

  @NonNull
  public final TextView hostOwnName;

  /**
   * Private, so instances come only from bind, which passes non-null views in the same order as
   * this parameter list. Adding a child means changing this list, the field list and the call in
   * bind together.
   */
  private ItemHostListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audienceRecycler, @NonNull ImageView fireImage,
      @NonNull FrameLayout frameLayout5, @NonNull ImageView hostCover,
      @NonNull ImageView iconPk, @NonNull ImageView imageView8, @NonNull PAGImageView itemLivePag,
      @NonNull ImageView itemLiveStarIcon, @NonNull ImageView areaIcon,
      @NonNull ImageView listTagRankImage, @NonNull FontTextView listTagRankText,
      @NonNull ImageView liveLuckImage, @NonNull LottieAnimationView liveLuckTime,
      @NonNull LottieAnimationView liveLuckTimeYuan, @NonNull LinearLayout liveTagLayout,
      @NonNull FontTextView livePkHeat, @NonNull FrameLayout rootContainer,
      @NonNull ImageView tagRankBackground, @NonNull FrameLayout tagRankLayout,
      @NonNull TextView hostOwnName) {
    this.rootView = rootView;
    this.audienceRecycler = audienceRecycler;
    this.fireImage = fireImage;
    this.frameLayout5 = frameLayout5;
    this.hostCover = hostCover;
    this.iconPk = iconPk;
    this.imageView8 = imageView8;
    this.itemLivePag = itemLivePag;
    this.itemLiveStarIcon = itemLiveStarIcon;
    this.areaIcon = areaIcon;
    this.listTagRankImage = listTagRankImage;
    this.listTagRankText = listTagRankText;
    this.liveLuckImage = liveLuckImage;
    this.liveLuckTime = liveLuckTime;
    this.liveLuckTimeYuan = liveLuckTimeYuan;
    this.liveTagLayout = liveTagLayout;
    this.livePkHeat = livePkHeat;
    this.rootContainer = rootContainer;
    this.tagRankBackground = tagRankBackground;
    this.tagRankLayout = tagRankLayout;
    this.hostOwnName = hostOwnName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attaching, so the returned root is the layout's own
    // ConstraintLayout and not the parent. When attachToParent is true a non-null parent is
    // required for addView.
    View root = inflater.inflate(R.layout.item_host_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHostListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Leaving this block by break means some lookup returned null. id then holds that lookup's id
    // and nothing has been constructed.
    missingId: {
      id = R.id.audienceRecycler;
      RecyclerView audienceRecycler = ViewFinder.find(rootView, id);
      if (audienceRecycler == null) {
        break missingId;
      }

      // The fire id feeds fireImage. Several fields here are named differently from their ids, so
      // search the layout by the id string, not the field name.
      id = R.id.fire;
      ImageView fireImage = ViewFinder.find(rootView, id);
      if (fireImage == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewFinder.find(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.host_cover;
      ImageView hostCover = ViewFinder.find(rootView, id);
      if (hostCover == null) {
        break missingId;
      }

      id = R.id.icon_pk;
      ImageView iconPk = ViewFinder.find(rootView, id);
      if (iconPk == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewFinder.find(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.item_live_pag;
      PAGImageView itemLivePag = ViewFinder.find(rootView, id);
      if (itemLivePag == null) {
        break missingId;
      }

      id = R.id.item_live_star_icon;
      ImageView itemLiveStarIcon = ViewFinder.find(rootView, id);
      if (itemLiveStarIcon == null) {
        break missingId;
      }

      // The iv_area id is exposed as areaIcon.
      id = R.id.iv_area;
      ImageView areaIcon = ViewFinder.find(rootView, id);
      if (areaIcon == null) {
        break missingId;
      }

      id = R.id.list_tag_rank_img;
      ImageView listTagRankImage = ViewFinder.find(rootView, id);
      if (listTagRankImage == null) {
        break missingId;
      }

      id = R.id.list_tag_rank_text;
      FontTextView listTagRankText = ViewFinder.find(rootView, id);
      if (listTagRankText == null) {
        break missingId;
      }

      id = R.id.live_luck_img;
      ImageView liveLuckImage = ViewFinder.find(rootView, id);
      if (liveLuckImage == null) {
        break missingId;
      }

      id = R.id.live_luck_time;
      LottieAnimationView liveLuckTime = ViewFinder.find(rootView, id);
      if (liveLuckTime == null) {
        break missingId;
      }

      id = R.id.live_luck_time_yuan;
      LottieAnimationView liveLuckTimeYuan = ViewFinder.find(rootView, id);
      if (liveLuckTimeYuan == null) {
        break missingId;
      }

      id = R.id.live_tag_layout;
      LinearLayout liveTagLayout = ViewFinder.find(rootView, id);
      if (liveTagLayout == null) {
        break missingId;
      }

      id = R.id.live_tag_PK_heat;
      FontTextView livePkHeat = ViewFinder.find(rootView, id);
      if (livePkHeat == null) {
        break missingId;
      }

      id = R.id.root_container;
      FrameLayout rootContainer = ViewFinder.find(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // The tag_rank_bg id is exposed as tagRankBackground.
      id = R.id.tag_rank_bg;
      ImageView tagRankBackground = ViewFinder.find(rootView, id);
      if (tagRankBackground == null) {
        break missingId;
      }

      id = R.id.tag_rank_layout;
      FrameLayout tagRankLayout = ViewFinder.find(rootView, id);
      if (tagRankLayout == null) {
        break missingId;
      }

      id = R.id.tv_host_own_name;
      TextView hostOwnName = ViewFinder.find(rootView, id);
      if (hostOwnName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty lookups succeed, so a wrong
      // root type surfaces as ClassCastException and not as a missing-id message.
      return new ItemHostListBinding((ConstraintLayout) rootView, audienceRecycler, fireImage,
          frameLayout5, hostCover, iconPk, imageView8, itemLivePag, itemLiveStarIcon, areaIcon,
          listTagRankImage, listTagRankText, liveLuckImage, liveLuckTime, liveLuckTimeYuan,
          liveTagLayout, livePkHeat, rootContainer, tagRankBackground, tagRankLayout, hostOwnName);
    }
    // Only the first absent id is reported. Example: if the first sixteen lookups through
    // live_tag_PK_heat succeed but root_container is absent, those sixteen views are dropped, id
    // equals R.id.root_container, and any later absent ids stay unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
