/*
 * Binds the pop_anouncement_layout layout, a ConstraintLayout root, to its two TextView children.
 * The inflate overloads end in bind, which checks both IDs and throws NullPointerException naming
 * the first missing one. Otherwise it returns a binding whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class PopAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private PopAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_anouncement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // tv_content is checked first, so when both children are missing the message names tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView contentText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      return new PopAnnouncementBinding((ConstraintLayout) rootView, contentText, titleText);
    }
    // getResourceName turns the stored ID into its full package:id/entry name. Example: a missing
    // tv_title produces a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
