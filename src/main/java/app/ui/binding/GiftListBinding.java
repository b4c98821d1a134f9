/*
 * Binds the item_gift_parent layout, whose eight children are each wrapped in a nested
 * DialogGiftItemBinding instead of being kept as raw views. inflate inflates the layout,
 * optionally attaches it, and hands the root to bind. bind finds the children in order item1 to
 * item8 and binds each one as soon as it is found. The first missing id stops the sequence with a
 * NullPointerException naming that id. Only a complete set of eight reaches the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class GiftListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field holds the nested binding built from one child view, so callers reach that child's
   * inner views through it.
   */
  @NonNull
  public final DialogGiftItemBinding itemGiftItem1;

  @NonNull
  public final DialogGiftItemBinding itemGiftItem2;

  @NonNull
  public final DialogGiftItemBinding itemGiftItem3;

  @NonNull
  public final DialogGiftItemBinding itemGiftItem4;

  @NonNull
  public final DialogGiftItemBinding itemGiftItem5;

  @NonNull
  public final DialogGiftItemBinding itemGiftItem6;

  @NonNull
  public final DialogGiftItemBinding itemGiftItem7;

  @NonNull
  public final DialogGiftItemBinding itemGiftItem8;

  /**
   * Only bind calls this, after every child has been found and bound, so the eight arguments are
   * non-null.
   */
  private GiftListBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogGiftItemBinding itemGiftItem1, @NonNull DialogGiftItemBinding itemGiftItem2,
      @NonNull DialogGiftItemBinding itemGiftItem3, @NonNull DialogGiftItemBinding itemGiftItem4,
      @NonNull DialogGiftItemBinding itemGiftItem5, @NonNull DialogGiftItemBinding itemGiftItem6,
      @NonNull DialogGiftItemBinding itemGiftItem7, @NonNull DialogGiftItemBinding itemGiftItem8) {
    this.rootView = rootView;
    this.itemGiftItem1 = itemGiftItem1;
    this.itemGiftItem2 = itemGiftItem2;
    this.itemGiftItem3 = itemGiftItem3;
    this.itemGiftItem4 = itemGiftItem4;
    this.itemGiftItem5 = itemGiftItem5;
    this.itemGiftItem6 = itemGiftItem6;
    this.itemGiftItem7 = itemGiftItem7;
    this.itemGiftItem8 = itemGiftItem8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the root is returned as is and attached below only on
    // request. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A break here skips the constructor, and the throw below reports the id last assigned.
    missingId: {
      id = R.id.item_gift_item1;
      // Kept as a plain View with no cast, because its type is checked by the nested bind rather
      // than here.
      View itemGiftItem1 = ViewFinder.findChildViewById(rootView, id);
      if (itemGiftItem1 == null) {
        break missingId;
      }
      // Binding happens right after each lookup and before the next id is sought. If
      // item_gift_item2 is missing, item1 has already been bound, but that result is discarded
      // when the exception is thrown.
      DialogGiftItemBinding binding_itemGiftItem1 = DialogGiftItemBinding.bind(itemGiftItem1);

      id = R.id.item_gift_item2;
      View itemGiftItem2 = ViewFinder.findChildViewById(rootView, id);
      if (itemGiftItem2 == null) {
        break missingId;
      }
      DialogGiftItemBinding binding_itemGiftItem2 = DialogGiftItemBinding.bind(itemGiftItem2);

      id = R.id.item_gift_item3;
      View itemGiftItem3 = ViewFinder.findChildViewById(rootView, id);
      if (itemGiftItem3 == null) {
        break missingId;
      }
      DialogGiftItemBinding binding_itemGiftItem3 = DialogGiftItemBinding.bind(itemGiftItem3);

      id = R.id.item_gift_item4;
      View itemGiftItem4 = ViewFinder.findChildViewById(rootView, id);
      if (itemGiftItem4 == null) {
        break missingId;
      }
      DialogGiftItemBinding binding_itemGiftItem4 = DialogGiftItemBinding.bind(itemGiftItem4);

      id = R.id.item_gift_item5;
      View itemGiftItem5 = ViewFinder.findChildViewById(rootView, id);
      if (itemGiftItem5 == null) {
        break missingId;
      }
      DialogGiftItemBinding binding_itemGiftItem5 = DialogGiftItemBinding.bind(itemGiftItem5);

      id = R.id.item_gift_item6;
      View itemGiftItem6 = ViewFinder.findChildViewById(rootView, id);
      if (itemGiftItem6 == null) {
        break missingId;
      }
      DialogGiftItemBinding binding_itemGiftItem6 = DialogGiftItemBinding.bind(itemGiftItem6);

      id = R.id.item_gift_item7;
      View itemGiftItem7 = ViewFinder.findChildViewById(rootView, id);
      if (itemGiftItem7 == null) {
        break missingId;
      }
      DialogGiftItemBinding binding_itemGiftItem7 = DialogGiftItemBinding.bind(itemGiftItem7);

      id = R.id.item_gift_item8;
      View itemGiftItem8 = ViewFinder.findChildViewById(rootView, id);
      if (itemGiftItem8 == null) {
        break missingId;
      }
      DialogGiftItemBinding binding_itemGiftItem8 = DialogGiftItemBinding.bind(itemGiftItem8);

      // The root must be a RelativeLayout, or this cast throws after all eight nested bindings
      // have been built.
      return new GiftListBinding((RelativeLayout) rootView, binding_itemGiftItem1,
          binding_itemGiftItem2, binding_itemGiftItem3, binding_itemGiftItem4,
          binding_itemGiftItem5, binding_itemGiftItem6, binding_itemGiftItem7,
          binding_itemGiftItem8);
    }
    // getResourceName gives the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
