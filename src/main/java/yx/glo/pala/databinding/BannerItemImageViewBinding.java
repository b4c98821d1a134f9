/*
 * Wraps the banner_item_image_view layout, whose root is itself the only view, an ImageView, so
 * the binding exposes nothing beyond getRoot. inflate builds the root, and bind casts it without
 * any child lookups.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;

public final class BannerItemImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private BannerItemImageViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemImageViewBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException naming rootView; a non-null root of another
    // type instead fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BannerItemImageViewBinding((ImageView) rootView);
  }
}
