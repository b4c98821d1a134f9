package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import yx.glo.pala.R;

/**
 * Binding for R.layout.gift_super_luck: the super lucky gift's progress bar and its flipping tips.
 */
public final class GiftSuperLuckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ImageView ivLuck;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View viewGo;

  @NonNull
  public final LottieAnimationView viewProgress;

  @NonNull
  public final View viewProgressBg;

  private GiftSuperLuckBinding(@NonNull ConstraintLayout rootView, @NonNull ViewFlipper flipper, @NonNull ImageView ivLuck, @NonNull TextView tvProgress, @NonNull View viewGo, @NonNull LottieAnimationView viewProgress, @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.ivLuck = ivLuck;
    this.tvProgress = tvProgress;
    this.viewGo = viewGo;
    this.viewProgress = viewProgress;
    this.viewProgressBg = viewProgressBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSuperLuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_super_luck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuperLuckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flipper;
      ViewFlipper flipper = (ViewFlipper) binding.ViewFinder.findChildViewById(rootView, R.id.flipper);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.iv_luck;
      ImageView ivLuck = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.iv_luck);
      if (ivLuck == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.view_go;
      View viewGo = binding.ViewFinder.findChildViewById(rootView, R.id.view_go);
      if (viewGo == null) {
        break missingId;
      }

      id = R.id.view_progress;
      LottieAnimationView viewProgress = (LottieAnimationView) binding.ViewFinder.findChildViewById(rootView, R.id.view_progress);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_bg;
      View viewProgressBg = binding.ViewFinder.findChildViewById(rootView, R.id.view_progress_bg);
      if (viewProgressBg == null) {
        break missingId;
      }

      return new GiftSuperLuckBinding((ConstraintLayout) rootView, flipper, ivLuck, tvProgress, viewGo, viewProgress, viewProgressBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
