/*
 * Binds a dialog layout made of a FrameLayout root with a title area and a content FrameLayout.
 * The views are found and checked by bind, and the inflate overloads only create the layout before
 * delegating to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class DialogHeightBoysBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RelativeLayout titleLayout;

  private DialogHeightBoysBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout flContent,
      @NonNull RelativeLayout titleLayout) {
    this.rootLayout = rootLayout;
    this.flContent = flContent;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for dialogs: there is no parent, so no layout params come from one and nothing is
   * attached.
   */
  @NonNull
  public static DialogHeightBoysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightBoysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_height_boys_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two children are required; if either id is not found, bind throws instead of returning.
   */
  @NonNull
  public static DialogHeightBoysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewFinder.find(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) ViewFinder.find(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Both the root and flContent are FrameLayouts; only the root is taken from the argument,
      // and flContent is a separate child found by id.
      return new DialogHeightBoysBinding((FrameLayout) rootView, flContent, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
