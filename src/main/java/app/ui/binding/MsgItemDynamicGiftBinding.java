/*
 * Binds the msg_item_dynamic_gift layout: a FrameLayout root, a LinearLayout, a TextView and two
 * nested bindings for sub-layouts found by ID. bind looks up the four IDs in order, and for each
 * nested one it passes the found view to that binding type's own bind, so callers reach the
 * sub-layouts' views through topLayout and contentLayout. The first ID not found ends the lookup
 * with a NullPointerException naming it. inflate takes a parent and an attach flag and ends in
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class MsgItemDynamicGiftBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout giftParent;

  /**
   * A binding object, not a view: it is built by MsgItemGiftContentBinding.bind from the view with
   * ID msg_item_gift_content_layout.
   */
  @NonNull
  public final MsgItemGiftContentBinding contentLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final MsgItemDynamicTopBinding topLayout;

  private MsgItemDynamicGiftBinding(@NonNull FrameLayout rootLayout,
                                    @NonNull LinearLayout giftParent, @NonNull TextView tipsText,
                                    @NonNull MsgItemDynamicTopBinding topLayout,
                                    @NonNull MsgItemGiftContentBinding contentLayout) {
    this.rootLayout = rootLayout;
    this.giftParent = giftParent;
    this.tipsText = tipsText;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MsgItemDynamicGiftBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {

      id = R.id.msg_item_dynamic_gift_parent;
      LinearLayout giftParent = ViewBindings.findChildViewById(rootView, id);
      if (giftParent == null) {
        break missingId;
      }

      id = R.id.msg_item_dynamic_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.msg_item_dynamic_top_layout;
      // Found as a plain View because it is only handed on to MsgItemDynamicTopBinding.bind, whose
      // result becomes topLayout.
      View topLayoutView = ViewBindings.findChildViewById(rootView, id);
      MsgItemDynamicTopBinding topLayout;
      if (topLayoutView != null) {
        topLayout = MsgItemDynamicTopBinding.bind(topLayoutView);
      }
      else {
        // An absent sub-layout breaks out like the direct lookups do, with id naming
        // msg_item_dynamic_top_layout.
        break missingId;
      }

      id = R.id.msg_item_gift_content_layout;
      View contentLayoutView = ViewBindings.findChildViewById(rootView, id);
      MsgItemGiftContentBinding contentLayout;
      if (contentLayoutView != null) {
        contentLayout = MsgItemGiftContentBinding.bind(contentLayoutView);
      }
      else {
        break missingId;
      }

      // The constructor order differs from the field order: tipsText and topLayout come before
      // contentLayout, and this call must match it.
      return new MsgItemDynamicGiftBinding((FrameLayout) rootView, giftParent, tipsText, topLayout,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MsgItemDynamicGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the attach step below is done by hand and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.msg_item_dynamic_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
