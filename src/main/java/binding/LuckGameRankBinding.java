/*
 * Inflates the luck game rank layout and binds a title TextView, two LinearLayouts and a
 * RecyclerView below a LinearLayout root. inflate creates the tree unattached, may add it to the
 * parent, then calls bind. bind checks the four ids in order and throws on the first one missing,
 * so a returned instance has every field set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutRes;
import app.resources3.ResourceIds;

public final class LuckGameRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView luckRankTitle;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final LinearLayout titleLayout;

  private LuckGameRankBinding(@NonNull LinearLayout rootView, @NonNull TextView luckRankTitle,
      @NonNull LinearLayout rankLayout, @NonNull RecyclerView rvRank,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.luckRankTitle = luckRankTitle;
    this.rankLayout = rankLayout;
    this.rvRank = rvRank;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching separately keeps the inflated root as the
    // return value, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutRes.luck_game_rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckGameRankBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still holding the missing id, which is turned into the
    // error message below.
    missingId: {
      id = ResourceIds.luck_rank_title;
      TextView luckRankTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckRankTitle == null) {
        break missingId;
      }

      // The rankLayout field is looked up under the id rank, not a name matching the field.
      id = ResourceIds.rank;
      LinearLayout rankLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = ResourceIds.rv_rank;
      RecyclerView rvRank = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = ResourceIds.title_layout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new LuckGameRankBinding((LinearLayout) rootView, luckRankTitle, rankLayout, rvRank,
          titleLayout);
    }
    // The id becomes its full resource name and is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
