/*
 * Inflates dialog_by_shop_layout, or wraps an existing view tree, and looks up eleven descendant
 * views by id. It hands them, together with the FrameLayout root, to a private constructor that
 * stores each one in a final field. inflate always ends in bind, and bind is the only caller of
 * the constructor, so every instance holds non-null views. Only the three-argument inflate exists,
 * so callers must name a parent and say whether to attach. A missing id stops the lookups and
 * throws, naming the first id that was not found.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class DialogByShopLayoutBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot, which narrows the ViewBinding
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView bgLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final RecyclerView rvSku;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuyUser;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGoBuy;

  @NonNull
  public final TextView tvGoUp;

  @NonNull
  public final TextView tvGoodsName;

  private DialogByShopLayoutBinding(@NonNull FrameLayout rootView, @NonNull CardView bgLayout,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LinearLayout linearLayout6,
      @NonNull RecyclerView rvSku, @NonNull TextView tvBalance, @NonNull TextView tvBuyUser,
      @NonNull TextView tvCoin, @NonNull TextView tvGoBuy, @NonNull TextView tvGoUp,
      @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.linearLayout6 = linearLayout6;
    this.rvSku = rvSku;
    this.tvBalance = tvBalance;
    this.tvBuyUser = tvBuyUser;
    this.tvCoin = tvCoin;
    this.tvGoBuy = tvGoBuy;
    this.tvGoUp = tvGoUp;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogByShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_by_shop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks on a freshly inflated root as on one passed to it directly.
    return bind(root);
  }

  @NonNull
  public static DialogByShopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. For example, if iv_close were
      // absent, bg_layout and iv_bg would be found, the break would fire at iv_close, and id would
      // keep that value for the message.
      id = R.id.bg_layout;
      CardView bgLayout = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.rv_sku;
      RecyclerView rvSku = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvSku == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_buy_user;
      TextView tvBuyUser = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvBuyUser == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_go_buy;
      TextView tvGoBuy = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvGoBuy == null) {
        break missingId;
      }

      id = R.id.tv_go_up;
      TextView tvGoUp = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvGoUp == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported before a
      // root that is not a FrameLayout would raise ClassCastException.
      return new DialogByShopLayoutBinding((FrameLayout) rootView, bgLayout, ivBg, ivClose,
          linearLayout6, rvSku, tvBalance, tvBuyUser, tvCoin, tvGoBuy, tvGoUp, tvGoodsName);
    }
    // This line is reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
