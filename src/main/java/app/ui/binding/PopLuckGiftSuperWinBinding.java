/*
 * Binds the pop_luck_gift_super_win_layout tree to typed fields: a FrameLayout root with twelve
 * children, namely four TextViews, three ImageViews, two LottieAnimationViews and a linear, a
 * relative and a constraint layout. Both inflate forms end in bind. bind looks the children up in
 * a fixed order and either returns a binding with every field set or throws, naming the first
 * missing id. No state is kept beyond the final view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class PopLuckGiftSuperWinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under bt_win_sure.
   */
  @NonNull
  public final TextView winSureButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView luckFaceIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * One of two separate Lottie views; bind looks up lot_anim1 before lot_anim2, so lot_anim1 is
   * the one reported when both are missing.
   */
  @NonNull
  public final LottieAnimationView lotAnim1;

  @NonNull
  public final LottieAnimationView lotAnim2;

  /**
   * The cast in bind requires a RelativeLayout under rl_coin_layout; changing the container type
   * in the layout means changing this field and that cast too.
   */
  @NonNull
  public final RelativeLayout coinLayout;

  /**
   * As with coinLayout, the view under super_win must be a ConstraintLayout for the cast in bind
   * to succeed.
   */
  @NonNull
  public final ConstraintLayout superWinLayout;

  @NonNull
  public final TextView superCoin;

  @NonNull
  public final TextView superGiftName;

  @NonNull
  public final TextView superGiftNum;

  private PopLuckGiftSuperWinBinding(@NonNull FrameLayout rootView,
      @NonNull TextView winSureButton, @NonNull ImageView closeIcon,
      @NonNull ImageView luckFaceIcon, @NonNull ImageView topIcon,
      @NonNull LinearLayout linearLayout, @NonNull LottieAnimationView lotAnim1,
      @NonNull LottieAnimationView lotAnim2, @NonNull RelativeLayout coinLayout,
      @NonNull ConstraintLayout superWinLayout, @NonNull TextView superCoin,
      @NonNull TextView superGiftName, @NonNull TextView superGiftNum) {
    this.rootView = rootView;
    this.winSureButton = winSureButton;
    this.closeIcon = closeIcon;
    this.luckFaceIcon = luckFaceIcon;
    this.topIcon = topIcon;
    this.linearLayout = linearLayout;
    this.lotAnim1 = lotAnim1;
    this.lotAnim2 = lotAnim2;
    this.coinLayout = coinLayout;
    this.superWinLayout = superWinLayout;
    this.superCoin = superCoin;
    this.superGiftName = superGiftName;
    this.superGiftNum = superGiftNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, leaving placement of the root to the caller.
   */
  @NonNull
  public static PopLuckGiftSuperWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLuckGiftSuperWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters; attaching is done
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_luck_gift_super_win_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static PopLuckGiftSuperWinBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that returned null, skipping the
    // constructor and reaching the throw.
    missingId: {
      id = R.id.bt_win_sure;
      TextView winSureButton = (TextView) ViewFinder.findChildViewById(rootView, R.id.bt_win_sure);
      if (winSureButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_luck_face;
      ImageView luckFaceIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_luck_face);
      if (luckFaceIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_top);
      if (topIcon == null) {
        break missingId;
      }

      // The field is named linearLayout while the lookup uses the id linearLayout2; only the id
      // has to match the layout.
      id = R.id.linearLayout2;
      LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.linearLayout2);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lot_anim1;
      LottieAnimationView lotAnim1 = (LottieAnimationView) ViewFinder.findChildViewById(rootView, R.id.lot_anim1);
      if (lotAnim1 == null) {
        break missingId;
      }

      id = R.id.lot_anim2;
      LottieAnimationView lotAnim2 = (LottieAnimationView) ViewFinder.findChildViewById(rootView, R.id.lot_anim2);
      if (lotAnim2 == null) {
        break missingId;
      }

      id = R.id.rl_coin_layout;
      RelativeLayout coinLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.rl_coin_layout);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.super_win;
      ConstraintLayout superWinLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.super_win);
      if (superWinLayout == null) {
        break missingId;
      }

      id = R.id.tv_super_coin;
      TextView superCoin = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_super_coin);
      if (superCoin == null) {
        break missingId;
      }

      id = R.id.tv_super_gift_name;
      TextView superGiftName = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_super_gift_name);
      if (superGiftName == null) {
        break missingId;
      }

      id = R.id.tv_super_gift_num;
      TextView superGiftNum = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_super_gift_num);
      if (superGiftNum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is cast to FrameLayout only at
      // this point.
      return new PopLuckGiftSuperWinBinding((FrameLayout) rootView, winSureButton, closeIcon,
          luckFaceIcon, topIcon, linearLayout, lotAnim1, lotAnim2, coinLayout, superWinLayout,
          superCoin, superGiftName, superGiftNum);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
