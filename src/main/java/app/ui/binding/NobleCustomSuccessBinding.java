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
import com.common.other.view.HeaderView;
import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.GradientTextView;
import binding.ViewFinder;

/**
 * Binds dialog_noble_custom_success_layout. All 21 child views are required, and bind fails on the
 * first one not found.
 */
public final class NobleCustomSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView customAuthIcon;

  @NonNull
  public final HeaderView dyHeaderView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivPostImg;

  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final LinearLayout linPost;

  @NonNull
  public final LinearLayout linSave;

  @NonNull
  public final BoldTextView liveUserNumId;

  @NonNull
  public final LottieAnimationView lottieCover;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final ImageView tvAppIcon;

  @NonNull
  public final TextView personalAuthText;

  @NonNull
  public final BoldTextView tvPostBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GradientTextView userNameText;

  @NonNull
  public final ImageView userAppface;

  @NonNull
  public final TextView userInfoNoble;

  private NobleCustomSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView customAuthIcon, @NonNull HeaderView dyHeaderView,
      @NonNull FrameLayout frame, @NonNull ImageView ivArea, @NonNull ImageView closeIcon,
      @NonNull ImageView ivPostImg, @NonNull LinearLayout idLayout,
      @NonNull LinearLayout linPost, @NonNull LinearLayout linSave,
      @NonNull BoldTextView liveUserNumId, @NonNull LottieAnimationView lottieCover,
      @NonNull TextView tvApp, @NonNull ImageView tvAppIcon, @NonNull TextView personalAuthText,
      @NonNull BoldTextView tvPostBtn, @NonNull TextView titleText,
      @NonNull GradientTextView userNameText, @NonNull ImageView userAppface,
      @NonNull TextView userInfoNoble) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.contentLayout = contentLayout;
    this.customAuthIcon = customAuthIcon;
    this.dyHeaderView = dyHeaderView;
    this.frame = frame;
    this.ivArea = ivArea;
    this.closeIcon = closeIcon;
    this.ivPostImg = ivPostImg;
    this.idLayout = idLayout;
    this.linPost = linPost;
    this.linSave = linSave;
    this.liveUserNumId = liveUserNumId;
    this.lottieCover = lottieCover;
    this.tvApp = tvApp;
    this.tvAppIcon = tvAppIcon;
    this.personalAuthText = personalAuthText;
    this.tvPostBtn = tvPostBtn;
    this.titleText = titleText;
    this.userNameText = userNameText;
    this.userAppface = userAppface;
    this.userInfoNoble = userInfoNoble;
  }

  /**
   * Returns the layout's top view. Add this view, not a child, when attaching manually.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleCustomSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view manually so bind receives the inflated root. parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static NobleCustomSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_noble_custom_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleCustomSuccessBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error after the block names the view that was missing.
    int id;
    // Each break leaves the block at the first missing view. Views after it are never looked up.
    missingId: {
      id = R.id.con_bg;
      // Each cast assumes the layout declares that view type. A mismatch throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout bgLayout =
          (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.con_layout;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_custom_auth_icon;
      ImageView customAuthIcon =
          (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (customAuthIcon == null) {
        break missingId;
      }

      // HeaderView, BoldTextView, GradientTextView and LottieAnimationView are not framework
      // widgets, so the layout must declare these classes or subclasses for the casts to hold.
      id = R.id.dy_header_view;
      HeaderView dyHeaderView = (HeaderView) ViewFinder.findChildViewById(rootView, id);
      if (dyHeaderView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_area;
      ImageView ivArea = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_post_img;
      ImageView ivPostImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivPostImg == null) {
        break missingId;
      }

      id = R.id.lin_id_layout;
      LinearLayout idLayout =
          (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.lin_post;
      LinearLayout linPost = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linPost == null) {
        break missingId;
      }

      id = R.id.lin_save;
      LinearLayout linSave = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linSave == null) {
        break missingId;
      }

      id = R.id.live_user_numid;
      BoldTextView liveUserNumId =
          (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (liveUserNumId == null) {
        break missingId;
      }

      // This ID is camelCase, so its resource name is lottieCover, unlike the snake_case IDs
      // around it.
      id = R.id.lottieCover;
      LottieAnimationView lottieCover =
          (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (lottieCover == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_app_icon;
      ImageView tvAppIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tvAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_personal_auth;
      TextView personalAuthText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (personalAuthText == null) {
        break missingId;
      }

      id = R.id.tv_post_btn;
      BoldTextView tvPostBtn =
          (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvPostBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      GradientTextView userNameText =
          (GradientTextView) ViewFinder.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.user_appface;
      ImageView userAppface = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (userAppface == null) {
        break missingId;
      }

      id = R.id.userinfo_nobel;
      TextView userInfoNoble = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (userInfoNoble == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new NobleCustomSuccessBinding((ConstraintLayout) rootView, bgLayout, contentLayout,
          customAuthIcon, dyHeaderView, frame, ivArea, closeIcon, ivPostImg, idLayout,
          linPost, linSave, liveUserNumId, lottieCover, tvApp, tvAppIcon, personalAuthText, tvPostBtn,
          titleText, userNameText, userAppface, userInfoNoble);
    }
    // Reached only after a break, so id is the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
