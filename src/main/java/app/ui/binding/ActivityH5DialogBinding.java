/*
 * Holds typed references to the two required children of the activity_h5_dialog layout, under a
 * FrameLayout root. Either inflate overload builds the layout and passes its root to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks each child up by ID and fails
 * fast: the first absent one causes a NullPointerException naming that ID, and a root that is not
 * a FrameLayout fails the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class ActivityH5DialogBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout h5DialogContainer;

  @NonNull
  public final FrameLayout webviewContainer;

  private ActivityH5DialogBinding(@NonNull FrameLayout rootLayout,
                                  @NonNull LinearLayout h5DialogContainer,
                                  @NonNull FrameLayout webviewContainer) {
    this.rootLayout = rootLayout;
    this.h5DialogContainer = h5DialogContainer;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityH5DialogBinding bind(@NonNull View rootView) {

    int id;
    // id keeps the last ID tried, so after a break it still names the view that was not found.
    missingId:
    {

      id = R.id.h5_dialog_container;
      LinearLayout h5DialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (h5DialogContainer == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root of any other class throws
      // ClassCastException here.
      return new ActivityH5DialogBinding((FrameLayout) rootView, h5DialogContainer, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityH5DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5DialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_h5_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
