/*
 * Binds the three required children of an inflated rank_list_item tree to typed fields. inflate
 * creates the tree and passes it to bind. bind checks item_bg, run_result_img and run_result_num
 * in that order, and either builds the binding or throws, naming the first missing id. The root is
 * cast to ConstraintLayout, so a root of another type fails with a ClassCastException.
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
 * Typed references to the three views of LayoutIds.rank_list_item. RecordListItemBinding uses the
 * ids item_bg, run_result_img and run_result_num too. Lookups stay within this item's root.
 */
public final class RankListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated root itself, not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final ImageView runResultImg;

  @NonNull
  public final TextView runResultNum;

  /**
   * Called only from bind, once all three lookups have succeeded.
   */
  private RankListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBg,
      @NonNull ImageView runResultImg, @NonNull TextView runResultNum) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.runResultImg = runResultImg;
    this.runResultNum = runResultNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the item's own root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With item_bg found but run_result_img missing, the break leaves id = run_result_img, and
    // run_result_num is never searched.
    missingId: {
      id = ViewIds.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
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

      // The root is cast only here, so a root of the wrong type with all three ids present still
      // ends in a ClassCastException.
      return new RankListItemBinding((ConstraintLayout) rootView, itemBg, runResultImg,
          runResultNum);
    }
    // The message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
