/*
 * Inflates im_msg_warn_tips_layout, or wraps a given tree, and binds its single TextView child by
 * id, with the root held as a LinearLayout. inflate always ends in bind, which either returns a
 * complete binding or throws naming the absent id.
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

public final class ImMsgWarnTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child that gets bound. A layout without this id makes bind throw instead of
   * returning.
   */
  @NonNull
  public final TextView imMsgWarnTipsLayout;

  private ImMsgWarnTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imMsgWarnTipsLayout) {
    this.rootView = rootView;
    this.imMsgWarnTipsLayout = imMsgWarnTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMsgWarnTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. The addView below
    // attaches the root when asked and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.im_msg_warn_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMsgWarnTipsLayoutBinding bind(@NonNull View rootView) {
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.im_msg_warn_tips_layout;
      TextView imMsgWarnTipsLayout = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (imMsgWarnTipsLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a wrong root type
      // raises ClassCastException here rather than the missing-view error.
      return new ImMsgWarnTipsLayoutBinding((LinearLayout) rootView, imMsgWarnTipsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
