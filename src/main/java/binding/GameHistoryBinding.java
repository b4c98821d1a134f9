/*
 * Wraps the view tree of LayoutRes.luck_layout_game_history, keeping its FrameLayout root and the
 * InterceptViewPager found under it. inflate creates the tree and hands the new root to bind. bind
 * can also take a root that was inflated elsewhere. Both paths end in the private constructor, so
 * every instance holds both views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnovo.brameren.view.history.InterceptViewPager;

import app.resources3.LayoutRes;
import app.resources3.ResourceIds;

public final class GameHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InterceptViewPager viewPager;

  private GameHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull InterceptViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the new root instead of
    // parent, while parent still supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutRes.luck_layout_game_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHistoryBinding bind(@NonNull View rootView) {
    int id = ResourceIds.view_pager;
    InterceptViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a FrameLayout; any other root class fails here
    // with ClassCastException.
    return new GameHistoryBinding((FrameLayout) rootView, viewPager);
  }
}
