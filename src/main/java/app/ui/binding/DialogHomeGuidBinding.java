/*
 * Binds the dialog_home_guid layout: inflate builds the view tree, and bind looks up six required
 * children in a fixed order and stores them with the root in final fields. The first child that
 * cannot be found ends the lookup and is reported by resource name in a NullPointerException, so a
 * returned binding has every field set.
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
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class DialogHomeGuidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same object as root; bind fills it by casting the root view rather than searching for it.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmit;

  private DialogHomeGuidBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivTop, @NonNull LinearLayout priceLayout,
      @NonNull TextView tvContent, @NonNull TextView tvPrice, @NonNull TextView tvSubmit) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.priceLayout = priceLayout;
    this.tvContent = tvContent;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHomeGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the conditional addView does the attaching, and a true flag with a
    // null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.dialog_home_guid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeGuidBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so it can never be the reported missing view;
      // the cast throws ClassCastException unless the root is a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // Lookups run in this fixed order, so only the earliest absent view is named; if tv_price
      // and tv_submit are both missing, the message names tv_price and tv_submit is never searched
      // for.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, R.id.price_layout);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogHomeGuidBinding((FrameLayout) rootView, rootContainer, ivClose, ivTop,
          priceLayout, tvContent, tvPrice, tvSubmit);
    }
    // getResourceName turns the stored integer ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
