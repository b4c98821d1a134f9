/*
 * Binds the layout_item_height_layout layout, whose RelativeLayout root holds nine required views:
 * a FrameLayout, five ImageViews and three TextViews. inflate creates the root and hands it to
 * bind, and bind may also be given a root inflated elsewhere. Each child is looked up by ID in a
 * fixed order, and the first missing one aborts with an exception naming it, so a built binding
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class LayoutItemHeightLayoutBinding implements ViewBinding {
  /**
   * Root RelativeLayout returned by getRoot; the nine public fields are all descendants of it.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * A FrameLayout found by its own ID. Being a descendant, it is a different view from the root.
   */
  @NonNull
  public final FrameLayout flAvatar;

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

  /**
   * Bound from R.id.iv_verfy in bind, so renaming that ID in the layout requires changing the
   * lookup as well.
   */
  @NonNull
  public final ImageView ivVerfy;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvNikeName;

  /**
   * Called only from bind, after all nine lookups succeed. The argument order matches the field
   * order.
   */
  private LayoutItemHeightLayoutBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout flAvatar, @NonNull TextView itemLevel, @NonNull ImageView ivCountry,
      @NonNull ImageView ivFace, @NonNull ImageView ivImCall, @NonNull ImageView ivOnline,
      @NonNull ImageView ivVerfy, @NonNull TextView tvAge, @NonNull TextView tvNikeName) {
    this.root = root;
    this.flAvatar = flAvatar;
    this.itemLevel = itemLevel;
    this.ivCountry = ivCountry;
    this.ivFace = ivFace;
    this.ivImCall = ivImCall;
    this.ivOnline = ivOnline;
    this.ivVerfy = ivVerfy;
    this.tvAge = tvAge;
    this.tvNikeName = tvNikeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemHeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a non-null parent gives the root parent-derived layout params without
    // adding it, so the view is added either by addView below or later by the caller. Passing true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.layout_item_height_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHeightLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block gives one exit for every failure: id is set before each findChildViewById,
    // and a null result breaks to the throw. For example, with fl_avatar, item_level and
    // iv_country present but iv_face missing, the fourth check breaks with id still equal to
    // R.id.iv_face.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.item_level;
      TextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_im_call;
      ImageView ivImCall = ViewBindings.findChildViewById(rootView, id);
      if (ivImCall == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_verfy;
      ImageView ivVerfy = ViewBindings.findChildViewById(rootView, id);
      if (ivVerfy == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout at the top level. Any other type throws
      // ClassCastException here rather than the missing-view error.
      return new LayoutItemHeightLayoutBinding((RelativeLayout) rootView, flAvatar, itemLevel,
          ivCountry, ivFace, ivImCall, ivOnline, ivVerfy, tvAge, tvNikeName);
    }
    // Resolves the failing ID to its resource name so the message shows which layout entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
