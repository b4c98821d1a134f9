/*
 * Exposes the six required children of an inflated record_list_item tree as typed fields: three
 * ImageViews and three TextViews. inflate builds the tree and passes it to bind. bind searches
 * coin, coin_text, item_bg, run_result_gift_name, run_result_img and run_result_num in that order.
 * It throws naming the first one missing, or constructs the binding once all six are found. A root
 * that is not a ConstraintLayout fails at the final cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Typed references to the six views of LayoutIds.record_list_item. Three ids are shared with
 * RankListItemBinding. Each binding resolves them within its own root.
 */
public final class RecordListItemBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is not one of the six looked-up views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView runResultGiftName;

  @NonNull
  public final ImageView runResultImg;

  @NonNull
  public final TextView runResultNum;

  /**
   * Called only from bind, after all six lookups succeeded.
   */
  private RecordListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coin,
      @NonNull TextView coinText, @NonNull ImageView itemBg, @NonNull TextView runResultGiftName,
      @NonNull ImageView runResultImg, @NonNull TextView runResultNum) {
    this.rootView = rootView;
    this.coin = coin;
    this.coinText = coinText;
    this.itemBg = itemBg;
    this.runResultGiftName = runResultGiftName;
    this.runResultImg = runResultImg;
    this.runResultNum = runResultNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned. Attaching is done below, and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If coin and coin_text exist but item_bg does not, the third check breaks with id = item_bg,
    // and the remaining three ids are not searched.
    missingId: {
      id = ViewIds.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = ViewIds.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = ViewIds.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = ViewIds.run_result_gift_name;
      TextView runResultGiftName = ViewBindings.findChildViewById(rootView, id);
      if (runResultGiftName == null) {
        break missingId;
      }

      id = ViewIds.run_result_img;
      ImageView runResultImg = ViewBindings.findChildViewById(rootView, id);
      if (runResultImg == null) {
        break missingId;
      }

      id = ViewIds.run_result_num;
      TextView runResultNum = ViewBindings.findChildViewById(rootView, id);
      if (runResultNum == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type fails with a ClassCastException
      // even when every id is present.
      return new RecordListItemBinding((ConstraintLayout) rootView, coin, coinText, itemBg,
          runResultGiftName, runResultImg, runResultNum);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
