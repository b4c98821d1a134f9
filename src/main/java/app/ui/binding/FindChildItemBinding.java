/*
 * Binds the layout_item_find_child layout, whose root must be a RelativeLayout, to fourteen typed
 * child views held in public final fields. inflate produces the root and hands it to bind. bind
 * looks up each child by id in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming it, and otherwise builds the instance through the private
 * constructor. There is no parameterless inflate here, so callers pass a parent, which may be null
 * only when attachToParent is false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.GradientTextView;
import binding.ViewFinder;

/**
 * View Binding for {@link R.layout#layout_item_find_child}.
 */
public final class FindChildItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the given view to RelativeLayout, so the layout
   * root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final LottieAnimationView freeLot;

  @NonNull
  public final TextView itemLevel;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivImCall;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLocalDistance;

  @NonNull
  public final GradientTextView tvNikeName;

  /**
   * Reachable only from bind, so every field it sets has passed a null check.
   */
  private FindChildItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull LottieAnimationView freeLot, @NonNull TextView itemLevel,
      @NonNull ImageView ivCountry, @NonNull ImageView ivFace, @NonNull ImageView ivImCall,
      @NonNull ImageView ivOnline, @NonNull ImageView ivStar, @NonNull ImageView ivVerify,
      @NonNull ImageView ivVip, @NonNull LinearLayout llDistance, @NonNull TextView tvAge,
      @NonNull TextView tvLocalDistance, @NonNull GradientTextView tvNikeName) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.freeLot = freeLot;
    this.itemLevel = itemLevel;
    this.ivCountry = ivCountry;
    this.ivFace = ivFace;
    this.ivImCall = ivImCall;
    this.ivOnline = ivOnline;
    this.ivStar = ivStar;
    this.ivVerify = ivVerify;
    this.ivVip = ivVip;
    this.llDistance = llDistance;
    this.tvAge = tvAge;
    this.tvLocalDistance = tvLocalDistance;
    this.tvNikeName = tvNikeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; the parent, when
    // given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_item_find_child, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindChildItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the throw below reports after a break.
    int id;
    // Each break jumps out of this labeled block past the return, straight to the throw; the first
    // absent view ends the lookups.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = (FrameLayout) ViewFinder.findChildView(rootView, R.id.fl_avatar);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.free_lot;
      LottieAnimationView freeLot = (LottieAnimationView) ViewFinder.findChildView(rootView, R.id.free_lot);
      if (freeLot == null) {
        break missingId;
      }

      id = R.id.item_level;
      TextView itemLevel = (TextView) ViewFinder.findChildView(rootView, R.id.item_level);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_country);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_face);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_im_call;
      ImageView ivImCall = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_im_call);
      if (ivImCall == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_online);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_star);
      if (ivStar == null) {
        break missingId;
      }

      // The field ivVerify is bound to the id iv_verfy, so a layout id change must be matched in
      // this lookup, not in the field name.
      id = R.id.iv_verfy;
      ImageView ivVerify = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_verfy);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_vip);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = (LinearLayout) ViewFinder.findChildView(rootView, R.id.ll_distance);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewFinder.findChildView(rootView, R.id.tv_age);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_local_distance;
      TextView tvLocalDistance = (TextView) ViewFinder.findChildView(rootView, R.id.tv_local_distance);
      if (tvLocalDistance == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      // A view with this id that is not a GradientTextView fails with ClassCastException instead
      // of the missing-view error.
      GradientTextView tvNikeName = (GradientTextView) ViewFinder.findChildView(rootView, R.id.tv_nike_name);
      if (tvNikeName == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen children were found, so a non-RelativeLayout
      // root is reported last.
      return new FindChildItemBinding((RelativeLayout) rootView, flAvatar, freeLot, itemLevel,
          ivCountry, ivFace, ivImCall, ivOnline, ivStar, ivVerify, ivVip, llDistance, tvAge,
          tvLocalDistance, tvNikeName);
    }
    // For example, if tv_nike_name is the first absent view, id holds R.id.tv_nike_name and the
    // message ends with the package name followed by :id/tv_nike_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
