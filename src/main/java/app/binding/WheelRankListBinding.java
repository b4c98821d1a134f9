/*
 * Binds an inflated wheel_rank_list_rec tree: emptyIcon, emptyLayout, a SmartRefreshLayout and a
 * RecyclerView, plus the root itself as container. inflate builds the tree and passes it to bind.
 * bind looks up four ids in order and casts the root once smart_refresh has been found. It then
 * either throws naming the first missing id or builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Typed references to the views of LayoutIds.wheel_rank_list_rec. Instances exist only after every
 * required view was found.
 */
public final class WheelRankListBinding implements ViewBinding {
  /**
   * The same object as container, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * This binding only finds the SmartRefreshLayout and attaches no listeners to it.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Not looked up by id. It is the root cast to ConstraintLayout, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView wheelRankListRec;

  /**
   * Only bind calls this, with every child already found.
   */
  private WheelRankListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull ConstraintLayout emptyLayout, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ConstraintLayout container, @NonNull RecyclerView wheelRankListRec) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.smartRefresh = smartRefresh;
    this.container = container;
    this.wheelRankListRec = wheelRankListRec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is this layout's own. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.wheel_rank_list_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelRankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With empty_icon and empty_layout present but smart_refresh absent, the break leaves id =
    // smart_refresh, and neither the root cast nor the wheel_rank_list_rec lookup runs.
    missingId: {
      id = ViewIds.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // A root of another type fails here with a ClassCastException, not the missing-view
      // exception, after the first three lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.wheel_rank_list_rec;
      RecyclerView wheelRankListRec = ViewBindings.findChildViewById(rootView, id);
      if (wheelRankListRec == null) {
        break missingId;
      }

      return new WheelRankListBinding((ConstraintLayout) rootView, emptyIcon, emptyLayout,
          smartRefresh, container, wheelRankListRec);
    }
    // getResourceName converts the failing id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
