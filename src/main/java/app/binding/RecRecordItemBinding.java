/*
 * Turns an inflated rec_record_item tree into a binding with seven typed child references: one
 * RecyclerView, two ConstraintLayouts and four TextViews. inflate creates the tree and calls bind.
 * bind looks the ids up in a fixed order and throws with the resource name of the first one that
 * is absent. Otherwise it passes all of them to the private constructor. The root must be a
 * ConstraintLayout, which bind checks only by casting it at the end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed references to the views of LayoutIds.rec_record_item. There is no container field, so
 * getRoot is the only way to reach the root view.
 */
public final class RecRecordItemBinding implements ViewBinding {
  /**
   * The inflated root, distinct from recordLayout and recordTopBg, which are children found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under rank_list_item_rec, the same id RecRankListItemBinding uses. The search stays
   * inside this root.
   */
  @NonNull
  public final RecyclerView rankListItemRec;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final ConstraintLayout recordTopBg;

  @NonNull
  public final TextView recordTotalIncome;

  @NonNull
  public final TextView recordType;

  @NonNull
  public final TextView tips;

  /**
   * Only bind calls this, with seven non-null children it has already found.
   */
  private RecRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rankListItemRec, @NonNull ConstraintLayout recordLayout,
      @NonNull TextView recordTime, @NonNull ConstraintLayout recordTopBg,
      @NonNull TextView recordTotalIncome, @NonNull TextView recordType, @NonNull TextView tips) {
    this.rootView = rootView;
    this.rankListItemRec = rankListItemRec;
    this.recordLayout = recordLayout;
    this.recordTime = recordTime;
    this.recordTopBg = recordTopBg;
    this.recordTotalIncome = recordTotalIncome;
    this.recordType = recordType;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned rather than parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.rec_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecRecordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With rank_list_item_rec present but record_layout absent, id is record_layout at the break,
    // and record_time through tips are never searched.
    missingId: {
      id = ViewIds.rank_list_item_rec;
      RecyclerView rankListItemRec = ViewBindings.findChildViewById(rootView, id);
      if (rankListItemRec == null) {
        break missingId;
      }

      id = ViewIds.record_layout;
      ConstraintLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = ViewIds.record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = ViewIds.record_top_bg;
      ConstraintLayout recordTopBg = ViewBindings.findChildViewById(rootView, id);
      if (recordTopBg == null) {
        break missingId;
      }

      id = ViewIds.record_total_income;
      TextView recordTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (recordTotalIncome == null) {
        break missingId;
      }

      id = ViewIds.record_type;
      TextView recordType = ViewBindings.findChildViewById(rootView, id);
      if (recordType == null) {
        break missingId;
      }

      id = ViewIds.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout gets through every lookup and only fails at this
      // cast, with a ClassCastException.
      return new RecRecordItemBinding((ConstraintLayout) rootView, rankListItemRec, recordLayout,
          recordTime, recordTopBg, recordTotalIncome, recordType, tips);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
