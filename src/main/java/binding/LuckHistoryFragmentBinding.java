/*
 * Binds LayoutRes.luck_history_fragment, a ConstraintLayout root holding two AppCompatTextViews, a
 * ProgressBar, a SmartRefreshLayout, a RecyclerView and a LinearLayout. inflate builds the tree
 * and passes its root to bind. bind looks the six children up in a fixed order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources3.LayoutRes;
import app.resources3.ResourceIds;

public final class LuckHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView betCoin;

  @NonNull
  public final AppCompatTextView gameWinTotalCoin;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final LinearLayout title;

  private LuckHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView betCoin, @NonNull AppCompatTextView gameWinTotalCoin,
      @NonNull ProgressBar loading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.betCoin = betCoin;
    this.gameWinTotalCoin = gameWinTotalCoin;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    // The parameter rv is stored as rvHistory, matching the rv_history ID it was looked up by.
    this.rvHistory = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, while parent, which
    // may be null only when attachToParent is false, still supplies layout params.
    View root = inflater.inflate(LayoutRes.luck_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckHistoryFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing child so its ID can be reported.
    int id;
    // If refresh_layout is absent, the first three lookups succeed, id is left at
    // ResourceIds.refresh_layout, and the break skips rv_history and title, so only refresh_layout
    // is reported.
    missingId: {
      id = ResourceIds.bet_coin;
      AppCompatTextView betCoin = ViewBindings.findChildViewById(rootView, id);
      if (betCoin == null) {
        break missingId;
      }

      id = ResourceIds.game_win_total_coin;
      AppCompatTextView gameWinTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (gameWinTotalCoin == null) {
        break missingId;
      }

      id = ResourceIds.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.rv_history;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // ResourceIds.title must resolve to a LinearLayout here, although GameRuleBinding binds the
      // same ID as a TextView; each binding searches only under its own root, so the two layouts
      // do not clash.
      id = ResourceIds.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException even when all six children were found.
      return new LuckHistoryFragmentBinding((ConstraintLayout) rootView, betCoin, gameWinTotalCoin,
          loading, refreshLayout, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
