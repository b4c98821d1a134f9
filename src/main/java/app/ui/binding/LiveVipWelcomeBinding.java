/*
 * Wraps the live_vip_welcome layout, whose FrameLayout root contains a single BigGiftPlayView, in
 * a binding object. inflate inflates without attaching, adds the root to the parent when asked,
 * and calls bind. bind returns a binding only if gift_play_view is found, and otherwise throws
 * with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.gift.BigGiftPlayView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class LiveVipWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BigGiftPlayView giftPlayView;

  private LiveVipWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull BigGiftPlayView giftPlayView) {
    this.rootView = rootView;
    this.giftPlayView = giftPlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVipWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_vip_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVipWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_play_view;
      // A view under this id that is not a BigGiftPlayView throws ClassCastException here rather
      // than the missing-view exception.
      BigGiftPlayView giftPlayView = (BigGiftPlayView) ViewFinder.findChildViewById(rootView, R.id.gift_play_view);
      if (giftPlayView == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes last, after the only child lookup has succeeded.
      return new LiveVipWelcomeBinding((FrameLayout) rootView, giftPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
