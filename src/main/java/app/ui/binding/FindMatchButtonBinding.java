/*
 * Binds the find_match_button layout: inflate builds the tree under an optional parent and passes
 * the root to bind. bind fetches six child views by ID in a fixed order and stops at the first one
 * that is absent. It throws a NullPointerException naming that ID, or otherwise returns a binding
 * holding the ConstraintLayout root and all six children. Unlike the dialog bindings, this one has
 * no parentless inflate overload, so callers always state the parent and attach flag.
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
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.view.BannerFaceView;

import yx.glo.pala.R;

/**
 * {@link ViewBinding} for {@link R.layout#find_match_button}.
 */
public final class FindMatchButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout nested inside the ConstraintLayout root; it is distinct from root and is
   * found by the cl_match ID.
   */
  @NonNull
  public final ConstraintLayout clMatch;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final LinearLayout llPayLayout;

  /**
   * Typed as BannerFaceView, so the element with the loop_avatar ID must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final BannerFaceView loopAvatar;

  @NonNull
  public final TextView tvMatchTips;

  @NonNull
  public final TextView tvPrice;

  private FindMatchButtonBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clMatch,
      @NonNull ImageView ivFree, @NonNull LinearLayout llPayLayout,
      @NonNull BannerFaceView loopAvatar, @NonNull TextView tvMatchTips, @NonNull TextView tvPrice) {
    this.root = root;
    this.clMatch = clMatch;
    this.ivFree = ivFree;
    this.llPayLayout = llPayLayout;
    this.loopAvatar = loopAvatar;
    this.tvMatchTips = tvMatchTips;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FindMatchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout-parameter generation. Attaching happens through addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.find_match_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindMatchButtonBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips the constructor and goes to the error path; id then
    // holds the last ID attempted, which is the one whose lookup failed.
    missingId: {
      id = R.id.cl_match;
      ConstraintLayout clMatch = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_match);
      if (clMatch == null) {
        break missingId;
      }

      id = R.id.iv_free;
      ImageView ivFree = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_free);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ll_pay_layout;
      LinearLayout llPayLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.ll_pay_layout);
      if (llPayLayout == null) {
        break missingId;
      }

      id = R.id.loop_avatar;
      BannerFaceView loopAvatar = (BannerFaceView) ViewFinder.findChildViewById(rootView, R.id.loop_avatar);
      if (loopAvatar == null) {
        break missingId;
      }

      id = R.id.tv_match_tips;
      TextView tvMatchTips = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_match_tips);
      if (tvMatchTips == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // All six lookups passed, so every constructor argument is non-null. The root cast fails
      // with a ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FindMatchButtonBinding((ConstraintLayout) rootView, clMatch, ivFree, llPayLayout,
          loopAvatar, tvMatchTips, tvPrice);
    }
    // The message carries the full resource name, such as the tv_price entry, rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
