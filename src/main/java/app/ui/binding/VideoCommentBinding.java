/*
 * Binds the layout_view_dynamic_comment layout to eight typed child views under a FrameLayout
 * root. inflate inflates the layout and optionally attaches it, then passes the root to bind. bind
 * finds each child by id in a fixed order, casts it and null-checks it. The first missing child
 * ends the sequence with a NullPointerException naming its id. Otherwise all eight go to the
 * private constructor as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class VideoCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id dialog_video_comment_refresh; the field name and the id differ,
   * so searches by id will not match this name.
   */
  @NonNull
  public final SmartRefreshLayout commentRefresh;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContentParent;

  /**
   * Filled from the view with id nl_view.
   */
  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView rlQuickComment;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvSend;

  private VideoCommentBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout commentRefresh, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContentParent, @NonNull NestedScrollView nestedView,
      @NonNull RecyclerView rlQuickComment, @NonNull RecyclerView rvComment,
      @NonNull TextView tvComment, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.commentRefresh = commentRefresh;
    this.llBottom = llBottom;
    this.llContentParent = llContentParent;
    this.nestedView = nestedView;
    this.rlQuickComment = rlQuickComment;
    this.rvComment = rvComment;
    this.tvComment = tvComment;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps the returned root as the inflated layout.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_view_dynamic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Any break from this block leaves id at the first child not found, and the constructor call
    // is skipped.
    missingId: {
      id = R.id.dialog_video_comment_refresh;
      SmartRefreshLayout commentRefresh =
          (SmartRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (commentRefresh == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content_parent;
      LinearLayout llContentParent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      id = R.id.nl_view;
      NestedScrollView nestedView = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.rl_quick_comment;
      // The quick-comment list and the comment list below are separate RecyclerViews, each found
      // and null-checked on its own.
      RecyclerView rlQuickComment = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rlQuickComment == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after every child
      // has been found.
      return new VideoCommentBinding((FrameLayout) rootView, commentRefresh, llBottom,
          llContentParent, nestedView, rlQuickComment, rvComment, tvComment, tvSend);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
