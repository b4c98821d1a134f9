/*
 * Binds the layout_pk_score_prograss layout and exposes its Lottie animation, two score text views
 * and progress bar as typed fields. inflate creates the view tree and delegates to bind. bind
 * looks up all four children by id and returns a binding only if every one is found; otherwise it
 * throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.view.FontTextView;

import yx.glo.pala.R;

public final class LayoutPkScoreProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressAnimation;

  @NonNull
  public final FontTextView leftHostScore;

  @NonNull
  public final ProgressBar pkProgress;

  @NonNull
  public final FontTextView rightRemoteScore;

  /**
   * Only bind calls this, after checking each child for null.
   */
  private LayoutPkScoreProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressAnimation, @NonNull FontTextView leftHostScore,
      @NonNull ProgressBar pkProgress, @NonNull FontTextView rightRemoteScore) {
    this.rootView = rootView;
    this.progressAnimation = progressAnimation;
    this.leftHostScore = leftHostScore;
    this.pkProgress = pkProgress;
    this.rightRemoteScore = rightRemoteScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkScoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true the root is added to
    // parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_score_prograss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkScoreProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_progress_img;
      LottieAnimationView progressAnimation =
          (LottieAnimationView) ViewFinder.findChildView(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.left_host_score;
      FontTextView leftHostScore = (FontTextView) ViewFinder.findChildView(rootView, id);
      if (leftHostScore == null) {
        break missingId;
      }

      id = R.id.pk_progress;
      ProgressBar pkProgress = (ProgressBar) ViewFinder.findChildView(rootView, id);
      if (pkProgress == null) {
        break missingId;
      }

      id = R.id.right_remote_score;
      FontTextView rightRemoteScore = (FontTextView) ViewFinder.findChildView(rootView, id);
      if (rightRemoteScore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups, so a root of the
      // wrong type that also lacks a child reports the missing id instead of a ClassCastException.
      return new LayoutPkScoreProgressBinding((ConstraintLayout) rootView, progressAnimation,
          leftHostScore, pkProgress, rightRemoteScore);
    }
    // For example, if the animation and left score are present but pk_progress is absent, id is
    // still pk_progress when the break lands here, and its resource name is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
