/*
 * Binds R.layout.popupwindow_pk_contribution_layout, a ConstraintLayout that holds three numbered
 * sets of views (pkRankAvatar, rankImg, rankLayout, rankLevel and rankName, each suffixed 1 to 3)
 * plus title, rankBottomImg and three coin text views. inflate creates the tree, unattached unless
 * asked, and hands it to bind. bind resolves twenty ids in a fixed order, stops at the first one
 * that is absent and throws with its resource name. Only a complete lookup reaches the
 * constructor, so every public field is set and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

/**
 * Each instance ties one inflated tree to its twenty child references. The fields never change
 * after construction, so a new tree needs a new binding.
 */
public final class PkContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pkRankAvatar1;

  @NonNull
  public final ImageView pkRankAvatar2;

  @NonNull
  public final ImageView pkRankAvatar3;

  @NonNull
  public final ImageView rankBottomImg;

  @NonNull
  public final ImageView rankImg1;

  @NonNull
  public final ImageView rankImg2;

  @NonNull
  public final ImageView rankImg3;

  /**
   * The three rank layouts are typed ConstraintLayout, so the views at rank_layout1 to
   * rank_layout3 must be ConstraintLayout or a subclass, or the lookup assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rankLayout1;

  @NonNull
  public final ConstraintLayout rankLayout2;

  @NonNull
  public final ConstraintLayout rankLayout3;

  @NonNull
  public final TextView rankLevel1;

  @NonNull
  public final TextView rankLevel2;

  @NonNull
  public final TextView rankLevel3;

  @NonNull
  public final TextView rankName1;

  @NonNull
  public final TextView rankName2;

  @NonNull
  public final TextView rankName3;

  @NonNull
  public final TextView title;

  /**
   * The field names follow the ids exactly: tvCoins binds tv_coins, tvCoins2 binds tv_coins2 and
   * tvCoin3 binds tv_coin3. Match that spelling when renaming, since the third differs from the
   * other two.
   */
  @NonNull
  public final TextView tvCoin3;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoins2;

  /**
   * Private, so instances come only from bind, which has checked every argument. The argument
   * order must match the call at the end of bind exactly, because most parameters share a type and
   * a swap would still compile.
   */
  private PkContributionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pkRankAvatar1,
      @NonNull ImageView pkRankAvatar2, @NonNull ImageView pkRankAvatar3,
      @NonNull ImageView rankBottomImg, @NonNull ImageView rankImg1, @NonNull ImageView rankImg2,
      @NonNull ImageView rankImg3, @NonNull ConstraintLayout rankLayout1,
      @NonNull ConstraintLayout rankLayout2, @NonNull ConstraintLayout rankLayout3,
      @NonNull TextView rankLevel1, @NonNull TextView rankLevel2, @NonNull TextView rankLevel3,
      @NonNull TextView rankName1, @NonNull TextView rankName2, @NonNull TextView rankName3,
      @NonNull TextView title, @NonNull TextView tvCoin3, @NonNull TextView tvCoins,
      @NonNull TextView tvCoins2) {
    this.rootView = rootView;
    this.pkRankAvatar1 = pkRankAvatar1;
    this.pkRankAvatar2 = pkRankAvatar2;
    this.pkRankAvatar3 = pkRankAvatar3;
    this.rankBottomImg = rankBottomImg;
    this.rankImg1 = rankImg1;
    this.rankImg2 = rankImg2;
    this.rankImg3 = rankImg3;
    this.rankLayout1 = rankLayout1;
    this.rankLayout2 = rankLayout2;
    this.rankLayout3 = rankLayout3;
    this.rankLevel1 = rankLevel1;
    this.rankLevel2 = rankLevel2;
    this.rankLevel3 = rankLevel3;
    this.rankName1 = rankName1;
    this.rankName2 = rankName2;
    this.rankName3 = rankName3;
    this.title = title;
    this.tvCoin3 = tvCoin3;
    this.tvCoins = tvCoins;
    this.tvCoins2 = tvCoins2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as its concrete ConstraintLayout type, narrowing the View return type of
    // the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static PkContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root, not the parent.
    // The root is then added by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_pk_contribution_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkContributionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so if several views are absent, the
      // earliest one in this sequence is the one reported.
      id = R.id.pk_rank_avatar_1;
      ImageView pkRankAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (pkRankAvatar1 == null) {
        break missingId;
      }

      id = R.id.pk_rank_avatar_2;
      ImageView pkRankAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (pkRankAvatar2 == null) {
        break missingId;
      }

      id = R.id.pk_rank_avatar_3;
      ImageView pkRankAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (pkRankAvatar3 == null) {
        break missingId;
      }

      id = R.id.rank_bottom_img;
      ImageView rankBottomImg = ViewBindings.findChildViewById(rootView, id);
      if (rankBottomImg == null) {
        break missingId;
      }

      id = R.id.rank_img1;
      ImageView rankImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rankImg1 == null) {
        break missingId;
      }

      id = R.id.rank_img2;
      ImageView rankImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rankImg2 == null) {
        break missingId;
      }

      id = R.id.rank_img3;
      ImageView rankImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rankImg3 == null) {
        break missingId;
      }

      id = R.id.rank_layout1;
      ConstraintLayout rankLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout1 == null) {
        break missingId;
      }

      id = R.id.rank_layout2;
      ConstraintLayout rankLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout2 == null) {
        break missingId;
      }

      id = R.id.rank_layout3;
      ConstraintLayout rankLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout3 == null) {
        break missingId;
      }

      id = R.id.rank_level1;
      TextView rankLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (rankLevel1 == null) {
        break missingId;
      }

      id = R.id.rank_level2;
      TextView rankLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (rankLevel2 == null) {
        break missingId;
      }

      id = R.id.rank_level3;
      TextView rankLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (rankLevel3 == null) {
        break missingId;
      }

      id = R.id.rank_name_1;
      TextView rankName1 = ViewBindings.findChildViewById(rootView, id);
      if (rankName1 == null) {
        break missingId;
      }

      id = R.id.rank_name_2;
      TextView rankName2 = ViewBindings.findChildViewById(rootView, id);
      if (rankName2 == null) {
        break missingId;
      }

      id = R.id.rank_name_3;
      TextView rankName3 = ViewBindings.findChildViewById(rootView, id);
      if (rankName3 == null) {
        break missingId;
      }

      // The search covers all descendants and returns the first match, so any nested view carrying
      // the id title would satisfy this lookup.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_coin3;
      TextView tvCoin3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin3 == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins2;
      TextView tvCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins2 == null) {
        break missingId;
      }

      // The root cast comes after all twenty lookups, so a wrong root type surfaces as a
      // ClassCastException only when every child was found.
      return new PkContributionBinding((ConstraintLayout) rootView, pkRankAvatar1, pkRankAvatar2,
          pkRankAvatar3, rankBottomImg, rankImg1, rankImg2, rankImg3, rankLayout1, rankLayout2,
          rankLayout3, rankLevel1, rankLevel2, rankLevel3, rankName1, rankName2, rankName3, title,
          tvCoin3, tvCoins, tvCoins2);
    }
    // For example, with tv_coins present but tv_coins2 absent, the block breaks on the last lookup
    // and the message carries the resource name of tv_coins2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
