/*
 * Binds the item_start_card layout, which pairs a photo image with a video view and overlay
 * layouts inside a FrameLayout root. bind resolves five required children in a fixed order and
 * builds the instance only when all are found; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.rtmp.ui.TXCloudVideoView;

import yx.glo.pala.R;

public final class ItemStartCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * This public field named rootView holds the child with ID fl_root_view, not the root; the
   * binding's root is the separate private field returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Field names differ from IDs here: stopLayout is fl_stop, vipLockLayout is
   * item_vip_lock_layout, photoImage is iv_photo.
   */
  @NonNull
  public final FrameLayout stopLayout;

  @NonNull
  public final LinearLayout vipLockLayout;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TXCloudVideoView videoView;

  private ItemStartCardBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView,
      @NonNull FrameLayout stopLayout, @NonNull LinearLayout vipLockLayout,
      @NonNull ImageView photoImage, @NonNull TXCloudVideoView videoView) {
    this.root = root;
    this.rootView = rootView;
    this.stopLayout = stopLayout;
    this.vipLockLayout = vipLockLayout;
    this.photoImage = photoImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_start_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.fl_root_view;
      // The parameter rootView is the inflated root, while the local flRootView is stored in the
      // field named rootView; keep the two apart when editing.
      FrameLayout flRootView = ViewBindings.findChildViewById(rootView, R.id.fl_root_view);
      if (flRootView == null) {
        break missingId;
      }

      id = R.id.fl_stop;
      FrameLayout stopLayout = ViewBindings.findChildViewById(rootView, R.id.fl_stop);
      if (stopLayout == null) {
        break missingId;
      }

      id = R.id.item_vip_lock_layout;
      LinearLayout vipLockLayout = ViewBindings.findChildViewById(rootView, R.id.item_vip_lock_layout);
      if (vipLockLayout == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, R.id.iv_photo);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
      if (videoView == null) {
        break missingId;
      }

      // The unchecked cast of the root throws ClassCastException if the layout's outermost view is
      // not a FrameLayout.
      return new ItemStartCardBinding((FrameLayout) rootView, flRootView, stopLayout, vipLockLayout,
          photoImage, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
