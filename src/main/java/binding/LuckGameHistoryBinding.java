/*
 * Inflates the luck game history layout and binds eight children below a LinearLayout root: one
 * FrameLayout, three LinearLayouts, two ImageViews and two TextViews. inflate always builds the
 * tree unattached, may add it to the parent, then passes it to bind, so both entry points use one
 * lookup path. bind checks the ids in a fixed order and reports only the first one missing. When
 * it succeeds, every field is non-null.
 */
package binding;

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

import app.resources3.LayoutRes;
import app.resources3.ResourceIds;

public final class LuckGameHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout historyTab;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivMyHistory;

  @NonNull
  public final LinearLayout myHistoryTab;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMyHistory;

  private LuckGameHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout historyTab,
      @NonNull ImageView ivHistory, @NonNull ImageView ivMyHistory,
      @NonNull LinearLayout myHistoryTab, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvHistory, @NonNull TextView tvMyHistory) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.historyTab = historyTab;
    this.ivHistory = ivHistory;
    this.ivMyHistory = ivMyHistory;
    this.myHistoryTab = myHistoryTab;
    this.titleLayout = titleLayout;
    this.tvHistory = tvHistory;
    this.tvMyHistory = tvMyHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached by hand so the value kept is the
    // inflated root itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.luck_game_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckGameHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it names the view
    // that was not found. Views found before it are dropped.
    missingId: {
      id = ResourceIds.content_layout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The two tab fields are looked up under the ids history and my_history, which differ from
      // the field names. The layout must keep those ids.
      id = ResourceIds.history;
      LinearLayout historyTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyTab == null) {
        break missingId;
      }

      id = ResourceIds.iv_history;
      ImageView ivHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = ResourceIds.iv_my_history;
      ImageView ivMyHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyHistory == null) {
        break missingId;
      }

      id = ResourceIds.my_history;
      LinearLayout myHistoryTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myHistoryTab == null) {
        break missingId;
      }

      id = ResourceIds.title_layout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_history;
      TextView tvHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = ResourceIds.tv_my_history;
      TextView tvMyHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyHistory == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The unchecked cast requires the root to be a
      // LinearLayout.
      return new LuckGameHistoryBinding((LinearLayout) rootView, contentLayout, historyTab,
          ivHistory, ivMyHistory, myHistoryTab, titleLayout, tvHistory, tvMyHistory);
    }
    // getResourceName turns the numeric id into its full name. For example, a missing tv_history
    // gives "<package>:id/tv_history", and that name goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
