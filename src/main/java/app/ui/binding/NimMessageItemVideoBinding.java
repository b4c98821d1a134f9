/*
 * Binds the views of the nim_message_item_video layout: two progress bars, a MsgThumbImageView, a
 * LinearLayout, a ConstraintLayout and a TextView under a FrameLayout root. inflate builds the
 * layout and passes the root to bind. bind fetches the six children by id in declaration order and
 * aborts at the first null with an exception naming that resource. Only when all six are present
 * does it build the binding, so the public fields need no null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.imageview.MsgThumbImageView;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class NimMessageItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Both progress bars are plain ProgressBars whose ids differ only by the _receive suffix, so an
   * id swap between them in bind would still compile and cast.
   */
  @NonNull
  public final ProgressBar messageItemThumbProgressBar;

  @NonNull
  public final ProgressBar messageItemThumbProgressBarReceive;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final LinearLayout messageItemVideoPlay;

  /**
   * The cast in bind requires R.id.rl_content to be a ConstraintLayout or subclass in the layout.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Private; reached only from bind once all six child views are known to be non-null.
   */
  private NimMessageItemVideoBinding(@NonNull FrameLayout root,
      @NonNull ProgressBar messageItemThumbProgressBar,
      @NonNull ProgressBar messageItemThumbProgressBarReceive,
      @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull LinearLayout messageItemVideoPlay, @NonNull ConstraintLayout rlContent,
      @NonNull TextView tvVideoTime) {
    this.root = root;
    this.messageItemThumbProgressBar = messageItemThumbProgressBar;
    this.messageItemThumbProgressBarReceive = messageItemThumbProgressBarReceive;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.messageItemVideoPlay = messageItemVideoPlay;
    this.rlContent = rlContent;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NimMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the layout root that bind expects; with
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.nim_message_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Labeled block: a null lookup jumps past the constructor call to the throw, leaving id set to
    // that lookup's resource.
    missingId: {
      id = R.id.message_item_thumb_progress_bar;
      ProgressBar messageItemThumbProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbProgressBar == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_progress_bar_receive;
      ProgressBar messageItemThumbProgressBarReceive = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbProgressBarReceive == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView messageItemThumbThumbnail = (MsgThumbImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.message_item_video_play;
      LinearLayout messageItemVideoPlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageItemVideoPlay == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ConstraintLayout rlContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      return new NimMessageItemVideoBinding((FrameLayout) rootView, messageItemThumbProgressBar,
          messageItemThumbProgressBarReceive, messageItemThumbThumbnail, messageItemVideoPlay,
          rlContent, tvVideoTime);
    }
    // getResourceName yields a package:type/entry string, e.g. one ending in id/tv_video_time when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
