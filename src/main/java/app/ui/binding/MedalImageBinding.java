/*
 * Wraps the single ImageView of the user_info_medal_img layout in a typed binding; inflate creates
 * the tree and bind checks that the image exists before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class MedalImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView medalImage;

  private MedalImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView medalImage) {
    this.rootView = rootView;
    this.medalImage = medalImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one required view there is no labelled block: the check throws directly, naming
   * user_info_medal_img, and the root cast requires a ConstraintLayout.
   */
  @NonNull
  public static MedalImageBinding bind(@NonNull View rootView) {
    ImageView medalImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_info_medal_img);

    if (medalImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.user_info_medal_img);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MedalImageBinding((ConstraintLayout) rootView, medalImage);
  }

  @NonNull
  public static MedalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the root is added afterwards only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info_medal_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
