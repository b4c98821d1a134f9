/*
 * Gives typed access to the four text entries and two divider views of the
 * dialog_comment_menu_layout layout. Both inflate paths lead to bind, which looks the six views up
 * in a fixed order and throws a NullPointerException naming the first missing ID. Otherwise bind
 * builds a binding rooted at a FrameLayout whose fields stay fixed.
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
import androidx.viewbinding.ViewBindings;

public final class CommentMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView block;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView report;

  /**
   * Typed as plain View, so bind finds it without a cast and any view class under v_block is
   * accepted; the same holds for reportDivider.
   */
  @NonNull
  public final View blockDivider;

  @NonNull
  public final View reportDivider;

  private CommentMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView block,
      @NonNull TextView cancel, @NonNull TextView delete, @NonNull TextView report,
      @NonNull View blockDivider, @NonNull View reportDivider) {
    this.rootView = rootView;
    this.block = block;
    this.cancel = cancel;
    this.delete = delete;
    this.report = report;
    this.blockDivider = blockDivider;
    this.reportDivider = reportDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root gets no layout params from a parent and is
   * never attached.
   */
  @NonNull
  public static CommentMenuBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so the message names the right view; e.g. if tv_delete is absent,
   * tv_block and tv_cancel are found, id becomes tv_delete, the block is left, and tv_report and
   * both dividers are never searched.
   */
  @NonNull
  public static CommentMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_block;
      TextView block = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_block);
      if (block == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView delete = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView report = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_report);
      if (report == null) {
        break missingId;
      }

      id = R.id.v_block;
      View blockDivider = ViewBindings.findChildViewById(rootView, R.id.v_block);
      if (blockDivider == null) {
        break missingId;
      }

      id = R.id.v_report;
      View reportDivider = ViewBindings.findChildViewById(rootView, R.id.v_report);
      if (reportDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new CommentMenuBinding((FrameLayout) rootView, block, cancel, delete, report,
          blockDivider, reportDivider);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
