/*
 * Wraps the nim_message_item_picture layout, binding two direct views and one nested sub-binding
 * built from an included subview. The single inflate overload hands the tree to bind. bind checks
 * the three ids in order and throws on the first one that returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.imageview.MsgThumbImageView;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class MessagePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView recoverImage;

  /**
   * Holds the binding built by NimMessageThumbProgressBinding.bind over the found subview, not the
   * subview itself.
   */
  @NonNull
  public final NimMessageThumbProgressBinding pictureContent;

  @NonNull
  public final MsgThumbImageView thumbnail;

  private MessagePictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView recoverImage,
      @NonNull NimMessageThumbProgressBinding pictureContent,
      @NonNull MsgThumbImageView thumbnail) {
    this.root = rootView;
    this.recoverImage = recoverImage;
    this.pictureContent = pictureContent;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument overload, so callers always state parent and attachment. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.nim_message_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePictureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.image_recover;
      ImageView recoverImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (recoverImage == null) {
        break missingId;
      }

      id = R.id.message_item_picture_content;
      View pictureContent = ViewFinder.findChildViewById(rootView, id);
      if (pictureContent == null) {
        break missingId;
      }
      // The raw subview is wrapped right after its null check and before the thumbnail lookup.
      // Whatever that bind does with the subview happens before the thumbnail is checked.
      NimMessageThumbProgressBinding binding_pictureContent = NimMessageThumbProgressBinding.bind(pictureContent);

      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView thumbnail = (MsgThumbImageView) ViewFinder.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the wrapped sub-binding is
      // passed, not the raw subview.
      return new MessagePictureBinding((FrameLayout) rootView, recoverImage, binding_pictureContent, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
