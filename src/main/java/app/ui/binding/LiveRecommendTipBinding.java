/*
 * Binds item_live_recommend_tip, whose FrameLayout root holds one required TextView,
 * recommend_tip. Only the three-argument inflate is offered, so callers always choose the parent
 * and attach flag; it inflates detached, optionally adds the root to parent, and passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class LiveRecommendTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView recommendTip;

  private LiveRecommendTipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView recommendTip) {
    this.rootView = rootView;
    this.recommendTip = recommendTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecommendTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_recommend_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommend_tip;
      // If recommend_tip is absent the block exits and bind throws a NullPointerException carrying
      // that ID's resource name; the root cast below assumes a FrameLayout.
      TextView recommendTip = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (recommendTip == null) {
        break missingId;
      }

      return new LiveRecommendTipBinding((FrameLayout) rootView, recommendTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
