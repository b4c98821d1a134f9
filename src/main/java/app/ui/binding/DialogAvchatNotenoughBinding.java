/*
 * Inflates the dialog_avchat_notenough layout and binds its RelativeLayout root and four required
 * child views into one object with typed fields. Callers either use one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * view by ID and throws if any is absent, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import yx.glo.pala.R;

public final class DialogAvchatNotenoughBinding implements ViewBinding {
  /**
   * Root view of the inflated layout. It is kept private and exposed through getRoot, which
   * narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView avchatAppface;

  @NonNull
  public final ImageView avchatBg;

  @NonNull
  public final FancyButton avchatBt;

  @NonNull
  public final ImageView avchatClose;

  /**
   * Same object as root, because the layout's top-level RelativeLayout is itself the container.
   */
  @NonNull
  public final RelativeLayout container;

  private DialogAvchatNotenoughBinding(@NonNull RelativeLayout root,
      @NonNull ImageView avchatAppface, @NonNull ImageView avchatBg, @NonNull FancyButton avchatBt,
      @NonNull ImageView avchatClose, @NonNull RelativeLayout container) {
    this.root = root;
    this.avchatAppface = avchatAppface;
    this.avchatBg = avchatBg;
    this.avchatBt = avchatBt;
    this.avchatClose = avchatClose;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAvchatNotenoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvchatNotenoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view, and attaching is done separately below. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_avchat_notenough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvchatNotenoughBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this block
    // to the exception below, so the first missing view in this order is the one reported. For
    // example, if the background view is absent, id still holds dialog_avchat_notenough_bg when
    // the break happens.
    missingId: {
      id = R.id.dialog_avchat_notenough_appface;
      ImageView avchatAppface = ViewBindings.findChildViewById(rootView, id);
      if (avchatAppface == null) {
        break missingId;
      }

      id = R.id.dialog_avchat_notenough_bg;
      ImageView avchatBg = ViewBindings.findChildViewById(rootView, id);
      if (avchatBg == null) {
        break missingId;
      }

      id = R.id.dialog_avchat_notenough_bt;
      FancyButton avchatBt = ViewBindings.findChildViewById(rootView, id);
      if (avchatBt == null) {
        break missingId;
      }

      id = R.id.dialog_avchat_notenough_close;
      ImageView avchatClose = ViewBindings.findChildViewById(rootView, id);
      if (avchatClose == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the container, being the root
      // itself, is obtained by cast. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DialogAvchatNotenoughBinding((RelativeLayout) rootView, avchatAppface, avchatBg,
          avchatBt, avchatClose, container);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
