/*
 * Binds a layout whose root is itself a single TextView, so no child lookup is done. The root and
 * the text field refer to the same view object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;

public final class NimReadReceiptBinding implements ViewBinding {
  @NonNull
  private final TextView rootLayout;

  @NonNull
  public final TextView text;

  private NimReadReceiptBinding(@NonNull TextView rootLayout, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NimReadReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_read_recipt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument is checked for null explicitly, since no lookup would fail and reveal it.
   */
  @NonNull
  public static NimReadReceiptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView, and the same object
    // becomes both the root and text.
    TextView text = (TextView) rootView;

    return new NimReadReceiptBinding((TextView) rootView, text);
  }
}
