/*
 * Binds the dynamic comment dialog layout to typed references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind finds the title text and the comment view
 * by id and wraps them with the FrameLayout root. A caller with an already inflated view can call
 * bind directly; an absent view makes bind throw rather than return a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import yx.glo.pala.component.dynamic.comment.new0.view.DynamicCommentView;
import androidx.viewbinding.ViewBindings;

public final class DialogDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final DynamicCommentView viewComment;

  private DialogDynamicCommentBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView tvCommentTitle, @NonNull DynamicCommentView viewComment) {
    this.rootLayout = rootLayout;
    this.tvCommentTitle = tvCommentTitle;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root that bind needs; the
    // parent only supplies layout params. Attaching happens below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If tv_comment_title is found but view_comment is not, id still holds R.id.view_comment at
    // the break, so the message names that view.
    missingId: {
      id = R.id.tv_comment_title;
      TextView tvCommentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_comment_title);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.view_comment;
      DynamicCommentView viewComment = (DynamicCommentView) ViewBindings.findChildViewById(rootView, R.id.view_comment);
      if (viewComment == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogDynamicCommentBinding((FrameLayout) rootView, tvCommentTitle, viewComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
