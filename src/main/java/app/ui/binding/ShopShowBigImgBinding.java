/*
 * Binds layout shop_show_big_img, a LinearLayout root holding a single image view under ID
 * iv_appface_pre. inflate builds the tree and passes the root to bind, which throws if that view
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class ShopShowBigImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivAppfacePre;

  private ShopShowBigImgBinding(@NonNull LinearLayout root, @NonNull ImageView ivAppfacePre) {
    this.root = root;
    this.ivAppfacePre = ivAppfacePre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShopShowBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_show_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopShowBigImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the labeled block has one exit; id holds this ID whenever the
      // error path runs.
      id = R.id.iv_appface_pre;
      ImageView ivAppfacePre = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivAppfacePre == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new ShopShowBigImgBinding((LinearLayout) rootView, ivAppfacePre);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
