/*
 * Wraps the activity_faceresult layout, whose root is a LinearLayout, and exposes that root twice
 * (as rootView and as contentLayout) together with the face_tips TextView. inflate delegates to
 * bind, and bind makes only one ID lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;


public final class FaceResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView faceTips;

  /**
   * Private and called only by bind, which passes the same root object as both of the first two
   * arguments.
   */
  private FaceResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView faceTips) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.faceTips = faceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached below only on request; attachToParent true with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(yx.glo.pala.R.layout.activity_faceresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceResultBinding bind(@NonNull View view) {

    int id;
    missingId:
    {
      // contentLayout is the root itself, cast rather than looked up, so it can never fail the ID
      // check; a root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout contentLayout = (LinearLayout) view;
      id = R.id.face_tips;
      TextView faceTips = ViewFinder.findView(view, R.id.face_tips);
      if (faceTips == null) {
        break missingId;
      }

      // rootView and contentLayout end up as the same object, so changing one changes the other.
      return new FaceResultBinding((LinearLayout) view, contentLayout, faceTips);
    }
    // Only face_tips can reach this point, because it is the sole ID looked up.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
