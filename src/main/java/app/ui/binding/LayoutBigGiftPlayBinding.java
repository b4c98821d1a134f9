/*
 * Binds the layout_big_gift_play tree, a FrameLayout root with an AnimView and an SVGAImageView,
 * to typed fields. inflate inflates without attaching, adds the root to the parent when asked, and
 * calls bind. bind throws, naming gift_mp4 or gift_svga, if either child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class LayoutBigGiftPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimView giftMp4;

  @NonNull
  public final SVGAImageView giftSvga;

  private LayoutBigGiftPlayBinding(@NonNull FrameLayout rootView, @NonNull AnimView giftMp4,
      @NonNull SVGAImageView giftSvga) {
    this.rootView = rootView;
    this.giftMp4 = giftMp4;
    this.giftSvga = giftSvga;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigGiftPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout itself; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_big_gift_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigGiftPlayBinding bind(@NonNull View rootView) {
    int id;
    // gift_mp4 is checked before gift_svga, so when both are missing the message names gift_mp4.
    missingId: {
      id = R.id.gift_mp4;
      AnimView giftMp4 = (AnimView) ViewFinder.findChildViewById(rootView, R.id.gift_mp4);
      if (giftMp4 == null) {
        break missingId;
      }

      id = R.id.gift_svga;
      SVGAImageView giftSvga = (SVGAImageView) ViewFinder.findChildViewById(rootView, R.id.gift_svga);
      if (giftSvga == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new LayoutBigGiftPlayBinding((FrameLayout) rootView, giftMp4, giftSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
