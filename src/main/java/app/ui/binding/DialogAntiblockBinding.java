/*
 * Wraps the views of the dialog_antiblock layout in typed, final fields so callers skip repeated
 * ID lookups. Both inflate overloads build the view tree and pass it to bind, which resolves the
 * two required children and throws if either is absent, so a returned instance never holds a null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class DialogAntiblockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout dialogKickoutNobleLayout;

  private DialogAntiblockBinding(@NonNull LinearLayout root, @NonNull ImageView dialogClose,
      @NonNull LinearLayout dialogKickoutNobleLayout) {
    this.root = root;
    this.dialogClose = dialogClose;
    this.dialogKickoutNobleLayout = dialogKickoutNobleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAntiblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntiblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; parent only supplies layout params and addView
    // below attaches it, so passing true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_antiblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntiblockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, R.id.dialog_close);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_kickout_noble_layout;
      LinearLayout dialogKickoutNobleLayout = ViewBindings.findChildViewById(rootView, R.id.dialog_kickout_noble_layout);
      if (dialogKickoutNobleLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogAntiblockBinding((LinearLayout) rootView, dialogClose,
          dialogKickoutNobleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
