/*
 * Binds the dialog_avchat_coupons layout: a FancyButton, a close ImageView and a MediumTextView,
 * plus the RelativeLayout root, which is exposed twice. bind searches below the given root for
 * each child by ID in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that carries its resource name. The inflate overloads inflate without
 * attaching, attach by hand when asked, and then run bind, so both ways of creating an instance go
 * through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.other.view.MediumTextView;

import mehdi.sakout.fancybuttons.FancyButton;

import yx.glo.pala.R;

public final class DialogAvchatCouponsBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FancyButton couponsButton;

  /**
   * Same object as rootLayout; bind fills both from rootView, so this field is not a separate
   * child view.
   */
  @NonNull
  public final RelativeLayout couponsRoot;

  @NonNull
  public final ImageView couponsCloseImage;

  @NonNull
  public final MediumTextView couponsText;

  private DialogAvchatCouponsBinding(@NonNull RelativeLayout rootLayout,
                                     @NonNull FancyButton couponsButton,
                                     @NonNull ImageView couponsCloseImage,
                                     @NonNull MediumTextView couponsText,
                                     @NonNull RelativeLayout couponsRoot) {
    this.rootLayout = rootLayout;
    this.couponsButton = couponsButton;
    this.couponsCloseImage = couponsCloseImage;
    this.couponsText = couponsText;
    this.couponsRoot = couponsRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAvchatCouponsBinding bind(@NonNull View rootView) {

    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below, with id
    // still set to the lookup that failed; e.g. if dialog_coupons_bt is found but
    // dialog_coupons_close is not, the message names dialog_coupons_close and dialog_coupons_tv is
    // never checked.
    missingId:
    {
      id = R.id.dialog_coupons_bt;
      FancyButton couponsButton = ViewBindings.findChildViewById(rootView, id);
      if (couponsButton == null) {
        break missingId;
      }

      id = R.id.dialog_coupons_close;
      ImageView couponsCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (couponsCloseImage == null) {
        break missingId;
      }

      id = R.id.dialog_coupons_tv;
      MediumTextView couponsText = ViewBindings.findChildViewById(rootView, id);
      if (couponsText == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout couponsRoot = (RelativeLayout) rootView;

      return new DialogAvchatCouponsBinding((RelativeLayout) rootView, couponsButton, couponsCloseImage,
          couponsText, couponsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAvchatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvchatCouponsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_avchat_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
