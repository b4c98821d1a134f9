/*
 * Binds the fragment_racing layout, rooted in a RelativeLayout, to eight typed children: a
 * CommonWebView, a FrameLayout, a ConstraintLayout, two ImageViews, a LottieAnimationView, an
 * AnimView and an SVGAImageView. Only the three-argument inflate exists; it inflates the tree
 * detached, optionally adds it to parent, and passes it to bind. bind looks up the eight children
 * in a fixed order and builds the binding only when all are present. A binding therefore exposes
 * non-null references to every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.webview.CommonWebView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class RacingFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonWebView activityWebview;

  @NonNull
  public final FrameLayout gameAnimLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AnimView welCommentGiftMp4;

  @NonNull
  public final SVGAImageView svgaView;

  private RacingFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CommonWebView activityWebview,
      @NonNull FrameLayout gameAnimLayout, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView bgImage, @NonNull ImageView closeIcon,
      @NonNull LottieAnimationView lottieView, @NonNull AnimView welCommentGiftMp4,
      @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.activityWebview = activityWebview;
    this.gameAnimLayout = gameAnimLayout;
    this.loadingLayout = loadingLayout;
    this.bgImage = bgImage;
    this.closeIcon = closeIcon;
    this.lottieView = lottieView;
    this.welCommentGiftMp4 = welCommentGiftMp4;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RacingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, but attaching is done by
    // addView only when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_racing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RacingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the eight lookups, so after a break it names the first
    // absent child; later children are not looked up.
    missingId: {
      id = R.id.activity_webview;
      CommonWebView activityWebview = (CommonWebView) ViewFinder.findChildView(rootView, R.id.activity_webview);
      if (activityWebview == null) {
        break missingId;
      }
      id = R.id.game_anim_layout;
      FrameLayout gameAnimLayout = (FrameLayout) ViewFinder.findChildView(rootView, R.id.game_anim_layout);
      if (gameAnimLayout == null) {
        break missingId;
      }
      id = R.id.game_loading_layout;
      ConstraintLayout loadingLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.game_loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      ImageView bgImage = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_bg);
      if (bgImage == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.racing_lot;
      LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildView(rootView, R.id.racing_lot);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.wel_comment_gift_mp4;
      // Each result is cast to the library view class it is declared as. A view with a matching ID
      // but a different class throws ClassCastException instead of the missing-view message.
      AnimView welCommentGiftMp4 = (AnimView) ViewFinder.findChildView(rootView, R.id.wel_comment_gift_mp4);
      if (welCommentGiftMp4 == null) {
        break missingId;
      }
      id = R.id.wel_gift_svga;
      SVGAImageView svgaView = (SVGAImageView) ViewFinder.findChildView(rootView, R.id.wel_gift_svga);
      if (svgaView == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list. closeIcon and bgImage share the
      // ImageView type, so swapping them would compile but bind the wrong views.
      return new RacingFragmentBinding((RelativeLayout) rootView, activityWebview, gameAnimLayout, loadingLayout,
          bgImage, closeIcon, lottieView, welCommentGiftMp4, svgaView);
    }
    // Example: if all lookups through racing_lot succeed but wel_comment_gift_mp4 is absent, id
    // equals R.id.wel_comment_gift_mp4 and the message ends with id/wel_comment_gift_mp4.
    // wel_gift_svga is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
