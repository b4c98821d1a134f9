/*
 * Gives typed access to the views of the item_room_bg_layout layout. inflate builds it and passes
 * its root to bind. bind finds five child views by id and then constructs the binding with the
 * root cast to LinearLayout. If any of the five is absent, bind throws before construction with
 * the resource name of the first one missing, so a returned binding holds no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class ItemRoomBgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout bgLayout;

  @NonNull
  public final TextView bgName;

  @NonNull
  public final ImageView bgPreview;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FrameLayout lockView;

  /**
   * Private, so the only path to an instance is bind, which supplies only non-null views.
   */
  private ItemRoomBgLayoutBinding(@NonNull LinearLayout root, @NonNull FrameLayout bgLayout,
      @NonNull TextView bgName, @NonNull ImageView bgPreview, @NonNull ImageView ivSelect,
      @NonNull FrameLayout lockView) {
    this.root = root;
    this.bgLayout = bgLayout;
    this.bgName = bgName;
    this.bgPreview = bgPreview;
    this.ivSelect = ivSelect;
    this.lockView = lockView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRoomBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and is attached below; when attachToParent is true
    // it must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_room_bg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups stop at the first null result. bgLayout and lockView are both FrameLayouts, and
    // bgPreview and ivSelect are both ImageViews, so swapping their ids would still pass the casts
    // and bind the wrong views.
    missingId: {
      id = R.id.bg_layout;
      FrameLayout bgLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.bg_name;
      TextView bgName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgName == null) {
        break missingId;
      }

      id = R.id.bg_preview;
      ImageView bgPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgPreview == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.lock_view;
      FrameLayout lockView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      return new ItemRoomBgLayoutBinding((LinearLayout) rootView, bgLayout, bgName, bgPreview,
          ivSelect, lockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
