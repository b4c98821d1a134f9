/*
 * Binds LayoutRes.luck_game_rule, whose FrameLayout root must contain three TextViews and a
 * RecyclerView under the four IDs bind looks up. inflate builds the tree and passes its root to
 * bind. bind can also take a root that was inflated elsewhere. A binding is created only after all
 * four lookups succeed, so its public fields are never null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutRes;
import app.resources3.ResourceIds;

public final class GameRuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ratioTitle;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGameRule;

  private GameRuleBinding(@NonNull FrameLayout rootView, @NonNull TextView ratioTitle,
      @NonNull RecyclerView rvRatio, @NonNull TextView title, @NonNull TextView tvGameRule) {
    this.rootView = rootView;
    this.ratioTitle = ratioTitle;
    this.rvRatio = rvRatio;
    this.title = title;
    this.tvGameRule = tvGameRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params
    // until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.luck_game_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRuleBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing child so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; for
    // example, a layout lacking rv_ratio passes ratio_title, breaks with id equal to
    // ResourceIds.rv_ratio, and never searches title or tv_game_rule.
    missingId: {
      id = ResourceIds.ratio_title;
      // The generic lookup casts to the declared local type on assignment, so a view with the
      // right ID but another class throws ClassCastException instead of taking the missing-ID
      // path.
      TextView ratioTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratioTitle == null) {
        break missingId;
      }

      id = ResourceIds.rv_ratio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.tv_game_rule;
      TextView tvGameRule = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRule == null) {
        break missingId;
      }

      return new GameRuleBinding((FrameLayout) rootView, ratioTitle, rvRatio, title, tvGameRule);
    }
    // Only the first missing ID in lookup order is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
