/*
 * Wraps the dialog_avchat_boy_receive_small layout by looking up twenty child views by id and
 * holding them in public final fields typed to each view's class. Control runs from
 * inflateWithoutParent or inflate into bind. bind is the only caller of the private constructor,
 * so an instance exists only when every required view was found. A missing view stops binding with
 * a NullPointerException that names the resource that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import binding.ViewFinder;

/**
 * View Binding for {@link R.layout#dialog_avchat_boy_receive_small}.
 */
public final class AvchatBoyReceiveDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives to FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoldTextView accept;

  @NonNull
  public final LottieAnimationView acceptLottie;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView billingTips;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView inviteContent;

  @NonNull
  public final BoldTextView nickname;

  @NonNull
  public final LinearLayout onlineLayout;

  @NonNull
  public final ImageView popularityIcon;

  @NonNull
  public final LinearLayout popularityLayout;

  @NonNull
  public final BoldTextView popularityText;

  @NonNull
  public final TextView priceAmount;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final ImageView star;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final ImageView verify;

  /**
   * Only stores references; all lookups and checks happen in bind, so the argument order here must
   * match the order bind passes them in.
   */
  private AvchatBoyReceiveDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BoldTextView accept, @NonNull LottieAnimationView acceptLottie,
      @NonNull ShapeableImageView avatar, @NonNull TextView billingTips, @NonNull ImageView close,
      @NonNull ConstraintLayout content, @NonNull TextView inviteContent,
      @NonNull BoldTextView nickname, @NonNull LinearLayout onlineLayout,
      @NonNull ImageView popularityIcon, @NonNull LinearLayout popularityLayout,
      @NonNull BoldTextView popularityText, @NonNull TextView priceAmount,
      @NonNull ImageView priceIcon, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout recommendContainer, @NonNull TextView recommendText,
      @NonNull ImageView star, @NonNull LinearLayout tagLayout, @NonNull ImageView verify) {
    this.rootView = rootView;
    this.accept = accept;
    this.acceptLottie = acceptLottie;
    this.avatar = avatar;
    this.billingTips = billingTips;
    this.close = close;
    this.content = content;
    this.inviteContent = inviteContent;
    this.nickname = nickname;
    this.onlineLayout = onlineLayout;
    this.popularityIcon = popularityIcon;
    this.popularityLayout = popularityLayout;
    this.popularityText = popularityText;
    this.priceAmount = priceAmount;
    this.priceIcon = priceIcon;
    this.priceLayout = priceLayout;
    this.recommendContainer = recommendContainer;
    this.recommendText = recommendText;
    this.star = star;
    this.tagLayout = tagLayout;
    this.verify = verify;
  }

  /**
   * Returns the view bind was given, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes take effect only once the caller places the view somewhere.
   */
  @NonNull
  public static AvchatBoyReceiveDialogBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvchatBoyReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here even when a parent is given: the parent is still used to
    // build the root's layout params, while attaching during inflation would make the inflater
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_avchat_boy_receive_small, parent, false);
    // Attaching is done by hand afterwards; attachToParent true with a null parent throws
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvchatBoyReceiveDialogBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so that, after a break, the code below the block knows which
    // view was absent.
    int id;
    // Any break leaves this labeled block and skips the constructor call, falling through to the
    // throw; lookups run in the order listed and stop at the first absent view, so later views are
    // never looked up.
    missingId: {
      id = R.id.dialogAccept;
      // The cast trusts the layout: a view with this id but of another type raises
      // ClassCastException rather than the missing-view error.
      BoldTextView accept = (BoldTextView) ViewFinder.findChildView(rootView, R.id.dialogAccept);
      if (accept == null) {
        break missingId;
      }

      id = R.id.dialogAcceptLottie;
      LottieAnimationView acceptLottie = (LottieAnimationView) ViewFinder.findChildView(rootView, R.id.dialogAcceptLottie);
      if (acceptLottie == null) {
        break missingId;
      }

      id = R.id.dialogAvatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildView(rootView, R.id.dialogAvatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dialogBillingTips;
      TextView billingTips = (TextView) ViewFinder.findChildView(rootView, R.id.dialogBillingTips);
      if (billingTips == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView close = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogClose);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.dialogContent);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialogInviteContent;
      TextView inviteContent = (TextView) ViewFinder.findChildView(rootView, R.id.dialogInviteContent);
      if (inviteContent == null) {
        break missingId;
      }

      id = R.id.dialogNickname;
      BoldTextView nickname = (BoldTextView) ViewFinder.findChildView(rootView, R.id.dialogNickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.dialogOnlineLayout;
      LinearLayout onlineLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.dialogOnlineLayout);
      if (onlineLayout == null) {
        break missingId;
      }

      id = R.id.dialogPopularityIcon;
      ImageView popularityIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogPopularityIcon);
      if (popularityIcon == null) {
        break missingId;
      }

      id = R.id.dialogPopularityLayout;
      LinearLayout popularityLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.dialogPopularityLayout);
      if (popularityLayout == null) {
        break missingId;
      }

      id = R.id.dialogPopularityText;
      BoldTextView popularityText = (BoldTextView) ViewFinder.findChildView(rootView, R.id.dialogPopularityText);
      if (popularityText == null) {
        break missingId;
      }

      id = R.id.dialogPriceAmount;
      TextView priceAmount = (TextView) ViewFinder.findChildView(rootView, R.id.dialogPriceAmount);
      if (priceAmount == null) {
        break missingId;
      }

      id = R.id.dialogPriceIcon;
      ImageView priceIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogPriceIcon);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.dialogPriceLayout;
      LinearLayout priceLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.dialogPriceLayout);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.dialogRecommendContainer;
      LinearLayout recommendContainer = (LinearLayout) ViewFinder.findChildView(rootView, R.id.dialogRecommendContainer);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.dialogRecommendText;
      TextView recommendText = (TextView) ViewFinder.findChildView(rootView, R.id.dialogRecommendText);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.dialogStar;
      ImageView star = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogStar);
      if (star == null) {
        break missingId;
      }

      id = R.id.dialogTagLayout;
      LinearLayout tagLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.dialogTagLayout);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.dialogVerify;
      ImageView verify = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogVerify);
      if (verify == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast to FrameLayout only now,
      // so a wrong root type shows up as ClassCastException only after every child was found.
      return new AvchatBoyReceiveDialogBinding((FrameLayout) rootView, accept, acceptLottie, avatar,
          billingTips, close, content, inviteContent, nickname, onlineLayout, popularityIcon,
          popularityLayout, popularityText, priceAmount, priceIcon, priceLayout, recommendContainer,
          recommendText, star, tagLayout, verify);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // dialogAvatar were absent, id was set to R.id.dialogAvatar just before the break and the
    // message ends with the package name followed by :id/dialogAvatar. The local String shares its
    // name with the block label, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
