/*
 * Binds the rec_match_view layout, whose root must be a ConstraintLayout, to one ImageView with id
 * rec_match_image_view. inflate creates the tree, and bind checks that the child is present before
 * building the binding. Its shape matches RecGuidMatchViewBinding except for the layout inflated.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class RecMatchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recMatchImageView;

  private RecMatchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recMatchImageView) {
    this.rootView = rootView;
    this.recMatchImageView = recMatchImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecMatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand when requested.
    View root = inflater.inflate(R.layout.rec_match_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecMatchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rec_match_image_view;
      ImageView recMatchImageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (recMatchImageView == null) {
        break missingId;
      }

      // Reached only after the image is found. The root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new RecMatchViewBinding((ConstraintLayout) rootView, recMatchImageView);
    }
    // id is R.id.rec_match_image_view here, so the message ends with ":id/rec_match_image_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
