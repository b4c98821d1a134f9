/*
 * Binds the layout_comment_header_dynamic_layout layout, whose LinearLayout root holds a single
 * required TextView, tv_comment_title. inflate creates the view and bind checks for that one
 * child. bind throws naming the ID when the child is missing.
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

public final class LayoutCommentHeaderDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView commentTitle;

  private LayoutCommentHeaderDynamicBinding(@NonNull LinearLayout root,
      @NonNull TextView commentTitle) {
    this.root = root;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCommentHeaderDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is added by hand below, and only when attachToParent is
    // set. In that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_comment_header_dynamic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentHeaderDynamicBinding bind(@NonNull View rootView) {
    // With only one lookup, a failure here always reports tv_comment_title.
    int id;
    missingId: {
      id = R.id.tv_comment_title;
      TextView commentTitle = ViewFinder.findChildViewById(rootView, R.id.tv_comment_title);
      if (commentTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutCommentHeaderDynamicBinding((LinearLayout) rootView, commentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
