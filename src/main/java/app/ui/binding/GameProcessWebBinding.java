/*
 * Gives typed access to the views of R.layout.activity_game_process_web_layout, either by
 * inflating that layout or by wrapping a tree that is already inflated. Both inflate overloads end
 * in bind, which looks up each required child by id in a fixed order and throws at the first one
 * that is absent. A returned binding therefore always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import yx.glo.pala.R;

public final class GameProcessWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gameBg;

  @NonNull
  public final FrameLayout gameLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView loadingView;

  private GameProcessWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView gameBg,
      @NonNull FrameLayout gameLayout, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.gameBg = gameBg;
    this.gameLayout = gameLayout;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameProcessWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameProcessWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by hand below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_game_process_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameProcessWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_bg;
      ImageView gameBg = ViewBindings.findChildViewById(rootView, id);
      if (gameBg == null) {
        break missingId;
      }

      id = R.id.game_layout;
      FrameLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new GameProcessWebBinding((FrameLayout) rootView, gameBg, gameLayout, ivClose,
          loadingView);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // with game_bg found but game_layout absent, the block breaks there and loading_view is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
