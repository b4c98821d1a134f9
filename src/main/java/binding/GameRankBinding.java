/*
 * Binds LayoutRes.luck_layout_game_rank. inflate creates the view tree, and bind checks that an
 * InterceptViewPager with ResourceIds.view_pager sits under the root. The private constructor then
 * stores the root and the pager together.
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

public final class GameRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InterceptViewPager viewPager;

  private GameRankBinding(@NonNull FrameLayout rootView, @NonNull InterceptViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than parent, which is
    // what bind needs; attaching is done afterwards by addView.
    View root = inflater.inflate(LayoutRes.luck_layout_game_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRankBinding bind(@NonNull View rootView) {
    int id = ResourceIds.view_pager;
    InterceptViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name, which Android formats as package:type/entry, so the
      // log shows which ID the layout lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast only after the pager is found, so a non-FrameLayout root fails with ClassCastException
    // even when the pager exists.
    return new GameRankBinding((FrameLayout) rootView, viewPager);
  }
}
