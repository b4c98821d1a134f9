/*
 * Inflates dialog_live_end, or wraps a supplied view tree, and collects sixteen descendant views
 * by id into final public fields of a ViewBinding rooted at a FrameLayout; the sixteen include two
 * Guideline objects and a HeaderView. inflate always hands the new tree to bind, and bind alone
 * calls the private constructor, so a returned instance has every field non-null. bind checks the
 * views one at a time in a fixed order and stops at the first absent one, throwing with that id's
 * resource name. No partial binding is ever returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.HeaderView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class DialogLiveEndBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to FrameLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogLiveEndBack;

  @NonNull
  public final TextView dialogLiveEndFollow;

  @NonNull
  public final TextView dialogLiveEndNickname;

  @NonNull
  public final ImageView dialogLiveEndPhoto;

  @NonNull
  public final ConstraintLayout dialogLiveEndPhotoLayout;

  @NonNull
  public final TextView dialogLiveEndToP2p;

  /**
   * Guidelines are layout helpers, yet bind requires them like any other view, so removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final TextView liveUserLevel;

  @NonNull
  public final LinearLayout liveUserMenu;

  @NonNull
  public final TextView liveUserSex;

  @NonNull
  public final ImageView partImgBg;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvArea;

  private DialogLiveEndBinding(@NonNull FrameLayout rootView, @NonNull ImageView dialogLiveEndBack,
      @NonNull TextView dialogLiveEndFollow, @NonNull TextView dialogLiveEndNickname,
      @NonNull ImageView dialogLiveEndPhoto, @NonNull ConstraintLayout dialogLiveEndPhotoLayout,
      @NonNull TextView dialogLiveEndToP2p, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull HeaderView headerView, @NonNull ImageView ivArea,
      @NonNull TextView liveUserLevel, @NonNull LinearLayout liveUserMenu,
      @NonNull TextView liveUserSex, @NonNull ImageView partImgBg,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.dialogLiveEndBack = dialogLiveEndBack;
    this.dialogLiveEndFollow = dialogLiveEndFollow;
    this.dialogLiveEndNickname = dialogLiveEndNickname;
    this.dialogLiveEndPhoto = dialogLiveEndPhoto;
    this.dialogLiveEndPhotoLayout = dialogLiveEndPhotoLayout;
    this.dialogLiveEndToP2p = dialogLiveEndToP2p;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.headerView = headerView;
    this.ivArea = ivArea;
    this.liveUserLevel = liveUserLevel;
    this.liveUserMenu = liveUserMenu;
    this.liveUserSex = liveUserSex;
    this.partImgBg = partImgBg;
    this.rvRecommend = rvRecommend;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params while attachToRoot stays false. Attaching happens
    // only through the addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same sixteen checks as a tree passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static DialogLiveEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order of the lookups matters only for which id gets reported when several are missing,
      // since the first null ends the block.
      id = R.id.dialog_live_end_back;
      ImageView dialogLiveEndBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogLiveEndBack == null) {
        break missingId;
      }

      id = R.id.dialog_live_end_follow;
      TextView dialogLiveEndFollow = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogLiveEndFollow == null) {
        break missingId;
      }

      id = R.id.dialog_live_end_nickname;
      TextView dialogLiveEndNickname = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogLiveEndNickname == null) {
        break missingId;
      }

      id = R.id.dialog_live_end_photo;
      ImageView dialogLiveEndPhoto = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogLiveEndPhoto == null) {
        break missingId;
      }

      id = R.id.dialog_live_end_photo_layout;
      ConstraintLayout dialogLiveEndPhotoLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (dialogLiveEndPhotoLayout == null) {
        break missingId;
      }

      id = R.id.dialog_live_end_to_p2p;
      TextView dialogLiveEndToP2p = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogLiveEndToP2p == null) {
        break missingId;
      }

      // The result is cast to Guideline. A view of another class found under this id would throw
      // ClassCastException here rather than the missing-view error.
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_area;
      ImageView ivArea = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.live_user_level;
      TextView liveUserLevel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (liveUserLevel == null) {
        break missingId;
      }

      id = R.id.live_user_menu;
      LinearLayout liveUserMenu = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (liveUserMenu == null) {
        break missingId;
      }

      id = R.id.live_user_sex;
      TextView liveUserSex = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (liveUserSex == null) {
        break missingId;
      }

      id = R.id.part_img_bg;
      ImageView partImgBg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (partImgBg == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      // All sixteen views were found. The root is cast to FrameLayout only now, so a wrong root
      // type surfaces after the missing-view checks, not before them.
      return new DialogLiveEndBinding((FrameLayout) rootView, dialogLiveEndBack, dialogLiveEndFollow, dialogLiveEndNickname, dialogLiveEndPhoto, dialogLiveEndPhotoLayout, dialogLiveEndToP2p, guideline1, guideline2, headerView, ivArea, liveUserLevel, liveUserMenu, liveUserSex, partImgBg, rvRecommend, tvArea);
    }
    // id keeps the last value assigned before the break. For example, it is R.id.header_view if
    // the first eight views were found and header_view was not.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, so the log shows which
    // layout entry is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
