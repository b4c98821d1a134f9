/*
 * Binds the wallet_float_layout layout, with a RelativeLayout root, and exposes nine required
 * children as public final fields. inflate produces a detached root, adds it to the parent when
 * asked, and hands it to bind. bind resolves the ids in a fixed order and builds the binding only
 * if all nine are present; otherwise it throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class WalletFloatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatTextView, so the layout must declare bt_withdrawal with that type or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatTextView withdrawalButton;

  @NonNull
  public final ImageView beanIcon;

  @NonNull
  public final ImageView goldIcon;

  /**
   * Comes from the iv_img id, unlike its neighbours whose ids name bean or gold.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout beanLayout;

  @NonNull
  public final LinearLayout goldLayout;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final TextView beanText;

  @NonNull
  public final TextView goldText;

  /**
   * Private, so instances exist only after bind has confirmed every child. The parameter order
   * here must match the call at the end of bind.
   */
  private WalletFloatBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView withdrawalButton, @NonNull ImageView beanIcon,
      @NonNull ImageView goldIcon, @NonNull ImageView iconImage,
      @NonNull LinearLayout beanLayout, @NonNull LinearLayout goldLayout,
      @NonNull LinearLayout walletLayout, @NonNull TextView beanText,
      @NonNull TextView goldText) {
    this.rootView = rootView;
    this.withdrawalButton = withdrawalButton;
    this.beanIcon = beanIcon;
    this.goldIcon = goldIcon;
    this.iconImage = iconImage;
    this.beanLayout = beanLayout;
    this.goldLayout = goldLayout;
    this.walletLayout = walletLayout;
    this.beanText = beanText;
    this.goldText = goldText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root that bind
    // casts to RelativeLayout. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.wallet_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletFloatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this block with id set to the first id whose lookup returned null. A full
    // pass returns from inside it.
    missingId: {
      id = R.id.bt_withdrawal;
      AppCompatTextView withdrawalButton = ViewFinder.find(rootView, id);
      if (withdrawalButton == null) {
        break missingId;
      }

      id = R.id.iv_bean;
      ImageView beanIcon = ViewFinder.find(rootView, id);
      if (beanIcon == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView goldIcon = ViewFinder.find(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView iconImage = ViewFinder.find(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The three LinearLayout ids ll_bean, ll_gold and ll_wallet are checked in that order,
      // before the two text views.
      id = R.id.ll_bean;
      LinearLayout beanLayout = ViewFinder.find(rootView, id);
      if (beanLayout == null) {
        break missingId;
      }

      id = R.id.ll_gold;
      LinearLayout goldLayout = ViewFinder.find(rootView, id);
      if (goldLayout == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout walletLayout = ViewFinder.find(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.tv_bean;
      TextView beanText = ViewFinder.find(rootView, id);
      if (beanText == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView goldText = ViewFinder.find(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a root of the wrong type raises
      // ClassCastException instead of a missing-id message.
      return new WalletFloatBinding((RelativeLayout) rootView, withdrawalButton, beanIcon, goldIcon,
          iconImage, beanLayout, goldLayout, walletLayout, beanText, goldText);
    }
    // Example: if iv_img is absent, the lookups for bt_withdrawal, iv_bean and iv_gold succeed
    // first. id then equals R.id.iv_img, the later ll_ and tv_ ids are never checked, and the
    // message names iv_img only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
