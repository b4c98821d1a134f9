/*
 * Binds dialog_noble_custom_success_layout, a ConstraintLayout tree, to twenty-one typed child
 * references, among them a HeaderView, a LottieAnimationView, a GradientTextView and several
 * BoldTextView and ImageView instances. Either inflate overload produces the root and hands it to
 * bind, which resolves the children one by one in declaration order, stopping at the first missing
 * one with a NullPointerException that names it. A successful bind yields a holder whose
 * references are all final, with getRoot returning the cast root.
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
import com.common.other.view.HeaderView;
import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.GradientTextView;
import binding.ViewFinder;

public final class NobleCustomSuccessBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; it is the same object passed to bind and is
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved through the con_bg lookup in bind, unlike the root, which is the view handed in.
   */
  @NonNull
  public final ConstraintLayout conBg;

  @NonNull
  public final ConstraintLayout conLayout;

  @NonNull
  public final ImageView dialogCustomAuthIcon;

  @NonNull
  public final HeaderView dyHeaderView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPostImg;

  @NonNull
  public final LinearLayout linIdLayout;

  @NonNull
  public final LinearLayout linPost;

  @NonNull
  public final LinearLayout linSave;

  @NonNull
  public final BoldTextView liveUserNumid;

  @NonNull
  public final LottieAnimationView lottieCover;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final ImageView tvAppIcon;

  @NonNull
  public final TextView tvPersonalAuth;

  @NonNull
  public final BoldTextView tvPostBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final GradientTextView tvUserName;

  @NonNull
  public final ImageView userAppface;

  @NonNull
  public final TextView userinfoNobel;

  /**
   * Private so instances come only from bind, after every reference has been checked non-null; the
   * argument order must match the call at the end of bind.
   */
  private NobleCustomSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBg, @NonNull ConstraintLayout conLayout,
      @NonNull ImageView dialogCustomAuthIcon, @NonNull HeaderView dyHeaderView,
      @NonNull FrameLayout frame, @NonNull ImageView ivArea, @NonNull ImageView ivClose,
      @NonNull ImageView ivPostImg, @NonNull LinearLayout linIdLayout,
      @NonNull LinearLayout linPost, @NonNull LinearLayout linSave,
      @NonNull BoldTextView liveUserNumid, @NonNull LottieAnimationView lottieCover,
      @NonNull TextView tvApp, @NonNull ImageView tvAppIcon, @NonNull TextView tvPersonalAuth,
      @NonNull BoldTextView tvPostBtn, @NonNull TextView tvTitle,
      @NonNull GradientTextView tvUserName, @NonNull ImageView userAppface,
      @NonNull TextView userinfoNobel) {
    this.rootView = rootView;
    this.conBg = conBg;
    this.conLayout = conLayout;
    this.dialogCustomAuthIcon = dialogCustomAuthIcon;
    this.dyHeaderView = dyHeaderView;
    this.frame = frame;
    this.ivArea = ivArea;
    this.ivClose = ivClose;
    this.ivPostImg = ivPostImg;
    this.linIdLayout = linIdLayout;
    this.linPost = linPost;
    this.linSave = linSave;
    this.liveUserNumid = liveUserNumid;
    this.lottieCover = lottieCover;
    this.tvApp = tvApp;
    this.tvAppIcon = tvAppIcon;
    this.tvPersonalAuth = tvPersonalAuth;
    this.tvPostBtn = tvPostBtn;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.userAppface = userAppface;
    this.userinfoNobel = userinfoNobel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleCustomSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleCustomSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here; when attachToParent is true the root is added afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_noble_custom_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleCustomSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id on the first
    // missing child; with several absent only the earliest in this order is reported, e.g. if both
    // iv_close and tv_title are missing the message names iv_close.
    missingId: {
      id = R.id.con_bg;
      ConstraintLayout conBg =
          (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (conBg == null) {
        break missingId;
      }

      id = R.id.con_layout;
      ConstraintLayout conLayout =
          (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (conLayout == null) {
        break missingId;
      }

      id = R.id.dialog_custom_auth_icon;
      ImageView dialogCustomAuthIcon =
          (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogCustomAuthIcon == null) {
        break missingId;
      }

      id = R.id.dy_header_view;
      // This and the later HeaderView, LottieAnimationView, BoldTextView and GradientTextView
      // casts assume the layout declares those classes or subclasses under these IDs; any other
      // class throws ClassCastException instead of the missing-ID error.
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
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_post_img;
      ImageView ivPostImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivPostImg == null) {
        break missingId;
      }

      id = R.id.lin_id_layout;
      LinearLayout linIdLayout =
          (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linIdLayout == null) {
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
      BoldTextView liveUserNumid =
          (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (liveUserNumid == null) {
        break missingId;
      }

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
      TextView tvPersonalAuth = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvPersonalAuth == null) {
        break missingId;
      }

      id = R.id.tv_post_btn;
      BoldTextView tvPostBtn =
          (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvPostBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      GradientTextView tvUserName =
          (GradientTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_appface;
      ImageView userAppface = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (userAppface == null) {
        break missingId;
      }

      // userinfo_nobel is the last lookup, so its absence is reported only when every earlier
      // child was found.
      id = R.id.userinfo_nobel;
      TextView userinfoNobel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (userinfoNobel == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root cast to ConstraintLayout
      // throws ClassCastException if the layout's root is another type.
      return new NobleCustomSuccessBinding((ConstraintLayout) rootView, conBg, conLayout,
          dialogCustomAuthIcon, dyHeaderView, frame, ivArea, ivClose, ivPostImg, linIdLayout,
          linPost, linSave, liveUserNumid, lottieCover, tvApp, tvAppIcon, tvPersonalAuth, tvPostBtn,
          tvTitle, tvUserName, userAppface, userinfoNobel);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
