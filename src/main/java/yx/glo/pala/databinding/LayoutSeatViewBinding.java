/*
 * Binds the layout_seat_view layout: a ConstraintLayout root with three groups named four, nine
 * and six, each made of a ConstraintLayout, an ImageView and a TextView. inflate produces the
 * root, and bind looks up all nine children, stopping at the first absent one with a
 * NullPointerException that names its id. The root itself is also exposed as masterFaceView, so a
 * returned binding holds ten non-null public view fields.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class LayoutSeatViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as masterFaceView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveFour;

  @NonNull
  public final ImageView ivLiveNine;

  @NonNull
  public final ImageView ivLiveSix;

  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final ConstraintLayout layoutNine;

  @NonNull
  public final ConstraintLayout layoutSix;

  /**
   * Not a child: bind assigns the root here, so changing its visibility, for instance, affects
   * every seat group at once.
   */
  @NonNull
  public final ConstraintLayout masterFaceView;

  @NonNull
  public final TextView tvLiveFour;

  @NonNull
  public final TextView tvLiveNine;

  @NonNull
  public final TextView tvLiveSix;

  /**
   * Takes the views already resolved by bind; since the constructor is private, bind is the only
   * way a binding is made.
   */
  private LayoutSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveFour, @NonNull ImageView ivLiveNine, @NonNull ImageView ivLiveSix,
      @NonNull ConstraintLayout layoutFour, @NonNull ConstraintLayout layoutNine,
      @NonNull ConstraintLayout layoutSix, @NonNull ConstraintLayout masterFaceView,
      @NonNull TextView tvLiveFour, @NonNull TextView tvLiveNine, @NonNull TextView tvLiveSix) {
    this.rootView = rootView;
    this.ivLiveFour = ivLiveFour;
    this.ivLiveNine = ivLiveNine;
    this.ivLiveSix = ivLiveSix;
    this.layoutFour = layoutFour;
    this.layoutNine = layoutNine;
    this.layoutSix = layoutSix;
    this.masterFaceView = masterFaceView;
    this.tvLiveFour = tvLiveFour;
    this.tvLiveNine = tvLiveNine;
    this.tvLiveSix = tvLiveSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; the flag then decides the
    // manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups follow field order, not the order of the groups: iv_live_four, iv_live_nine and
    // iv_live_six, then the three layouts, then the three texts. The error therefore names the
    // earliest absent id in that sequence.
    missingId: {
      id = R.id.iv_live_four;
      ImageView ivLiveFour = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivLiveFour == null) {
        break missingId;
      }

      id = R.id.iv_live_nine;
      ImageView ivLiveNine = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivLiveNine == null) {
        break missingId;
      }

      id = R.id.iv_live_six;
      ImageView ivLiveSix = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivLiveSix == null) {
        break missingId;
      }

      id = R.id.layout_four;
      ConstraintLayout layoutFour = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.layout_nine;
      ConstraintLayout layoutNine = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutNine == null) {
        break missingId;
      }

      id = R.id.layout_six;
      ConstraintLayout layoutSix = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      // The root cast sits between the layout and text lookups and changes no id; a root that is
      // not a ConstraintLayout fails here with ClassCastException, before the text views are
      // searched.
      ConstraintLayout masterFaceView = (ConstraintLayout) rootView;

      id = R.id.tv_live_four;
      TextView tvLiveFour = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvLiveFour == null) {
        break missingId;
      }

      id = R.id.tv_live_nine;
      TextView tvLiveNine = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvLiveNine == null) {
        break missingId;
      }

      id = R.id.tv_live_six;
      TextView tvLiveSix = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvLiveSix == null) {
        break missingId;
      }

      return new LayoutSeatViewBinding((ConstraintLayout) rootView, ivLiveFour, ivLiveNine,
          ivLiveSix, layoutFour, layoutNine, layoutSix, masterFaceView, tvLiveFour, tvLiveNine,
          tvLiveSix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
