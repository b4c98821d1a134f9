/*
 * Gives typed access to the seven required children of an inflated rec_rank_list_item tree,
 * including a nested RecyclerView and a plain View found under line_view. inflate builds the tree
 * and passes it to bind. bind searches the ids in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Otherwise it calls the private constructor
 * with all seven views. The root must be a ConstraintLayout, because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Typed references to the views of LayoutIds.rec_rank_list_item. The id rank_list_item_rec is also
 * used in RecRecordItemBinding. Each lookup is limited to its own root, so both can coexist.
 */
public final class RecRankListItemBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so subclass-specific methods need a cast by the caller.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView rankListItemAppface;

  @NonNull
  public final ImageView rankListItemIcon;

  @NonNull
  public final TextView rankListItemName;

  @NonNull
  public final TextView rankListItemRank;

  /**
   * A RecyclerView nested inside the item. This binding only locates it and sets up no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView rankListItemRec;

  @NonNull
  public final TextView rankListItemText;

  /**
   * Reached only from bind after every lookup succeeded. The references are stored unchanged.
   */
  private RecRankListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull ImageView rankListItemAppface, @NonNull ImageView rankListItemIcon,
      @NonNull TextView rankListItemName, @NonNull TextView rankListItemRank,
      @NonNull RecyclerView rankListItemRec, @NonNull TextView rankListItemText) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.rankListItemAppface = rankListItemAppface;
    this.rankListItemIcon = rankListItemIcon;
    this.rankListItemName = rankListItemName;
    this.rankListItemRank = rankListItemRank;
    this.rankListItemRec = rankListItemRec;
    this.rankListItemText = rankListItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the item itself. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.rec_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecRankListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If line_view and rank_list_item_appface exist but rank_list_item_icon does not, the third
    // check breaks with id = rank_list_item_icon, and the last four ids are never searched.
    missingId: {
      id = ViewIds.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = ViewIds.rank_list_item_appface;
      ImageView rankListItemAppface = ViewBindings.findChildViewById(rootView, id);
      if (rankListItemAppface == null) {
        break missingId;
      }

      id = ViewIds.rank_list_item_icon;
      ImageView rankListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankListItemIcon == null) {
        break missingId;
      }

      id = ViewIds.rank_list_item_name;
      TextView rankListItemName = ViewBindings.findChildViewById(rootView, id);
      if (rankListItemName == null) {
        break missingId;
      }

      id = ViewIds.rank_list_item_rank;
      TextView rankListItemRank = ViewBindings.findChildViewById(rootView, id);
      if (rankListItemRank == null) {
        break missingId;
      }

      id = ViewIds.rank_list_item_rec;
      RecyclerView rankListItemRec = ViewBindings.findChildViewById(rootView, id);
      if (rankListItemRec == null) {
        break missingId;
      }

      id = ViewIds.rank_list_item_text;
      TextView rankListItemText = ViewBindings.findChildViewById(rootView, id);
      if (rankListItemText == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups. A root of another type that has every id
      // fails with a ClassCastException rather than the missing-view exception.
      return new RecRankListItemBinding((ConstraintLayout) rootView, lineView, rankListItemAppface,
          rankListItemIcon, rankListItemName, rankListItemRank, rankListItemRec, rankListItemText);
    }
    // getResourceName gives the id's package:type/entry name, and the NullPointerException below
    // reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
