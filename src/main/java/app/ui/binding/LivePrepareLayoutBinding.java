/*
 * Binds the live_prepare_layout view tree into thirty public final view fields plus a private
 * root, covering text, image, edit-text and layout views, a ConstraintLayout Group and a
 * LiveTagSelLayout. inflate creates the tree and bind resolves twenty-nine children by ID in a
 * fixed order, stopping at the first absent one and throwing a NullPointerException with its
 * resource name. The root itself is cast, not looked up, and is stored both as root and as
 * liveRoot. A returned binding therefore has no null field, and each field keeps the view it was
 * given for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.other.vlive.LiveTagSelLayout;

import yx.glo.pala.R;

public final class LivePrepareLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView authFaceTipsBt;

  @NonNull
  public final LinearLayout authFaceTipsLayout;

  @NonNull
  public final TextView btnLiveTips;

  @NonNull
  public final TextView btnTips;

  /**
   * Bound to ID cl1; like dividerView (view1) and the liveVideoPrepare fields (liveVideoPrePare_
   * IDs), its name does not match its layout ID.
   */
  @NonNull
  public final ConstraintLayout cl1Layout;

  @NonNull
  public final RelativeLayout coverTipsLayout;

  @NonNull
  public final ImageView ivCoverTips;

  @NonNull
  public final ImageView ivLiveTips;

  @NonNull
  public final LinearLayout livePreHdLayout;

  /**
   * An ImageView, not a Switch or CompoundButton, so it keeps no checked state of its own.
   */
  @NonNull
  public final ImageView livePreHdSwitch;

  @NonNull
  public final TextView livePrepareTips;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, which
   * can override visibility set on those views directly.
   */
  @NonNull
  public final Group livePrepareTipsGroup;

  @NonNull
  public final RelativeLayout liveTipsLayout;

  @NonNull
  public final TextView liveVideoPrepareCoverText;

  /**
   * Typed as EditText, so the view with ID liveVideoPrePare_nameEdit must be an EditText or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText liveVideoPrepareNameEdit;

  @NonNull
  public final ImageView liveVideoPrepareRandom;

  /**
   * The view under live_video_sel_tag must be a LiveTagSelLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LiveTagSelLayout liveVideoSelTag;

  @NonNull
  public final ImageView toliveBack;

  @NonNull
  public final ImageView toliveBeautyBtn;

  /**
   * A LinearLayout, not a Button; its label is the separate TextView toliveBtnText.
   */
  @NonNull
  public final LinearLayout toliveBtn;

  @NonNull
  public final TextView toliveBtnText;

  @NonNull
  public final ImageView toliveCamera;

  @NonNull
  public final ImageView toliveCover;

  /**
   * Gives public access to the same object that the private root holds and getRoot returns.
   */
  @NonNull
  public final RelativeLayout liveRoot;

  @NonNull
  public final RelativeLayout toliveReplaceCover;

  @NonNull
  public final RelativeLayout toliveTopIconLayout;

  @NonNull
  public final ConstraintLayout topInfoLayout;

  @NonNull
  public final TextView tvChangeCoverTips;

  @NonNull
  public final TextView tvChangeLiveTips;

  /**
   * Declared as plain View, so any view class under ID view1 is accepted without a cast failure.
   */
  @NonNull
  public final View dividerView;

  /**
   * Parameters follow bind's lookup order, with liveRoot placed after toliveCover; keep arguments
   * and parameters in step when adding a view, since neighbours share types and a swap still
   * compiles.
   */
  private LivePrepareLayoutBinding(@NonNull RelativeLayout root,
      @NonNull TextView authFaceTipsBt, @NonNull LinearLayout authFaceTipsLayout,
      @NonNull TextView btnLiveTips, @NonNull TextView btnTips,
      @NonNull ConstraintLayout cl1Layout, @NonNull RelativeLayout coverTipsLayout,
      @NonNull ImageView ivCoverTips, @NonNull ImageView ivLiveTips,
      @NonNull LinearLayout livePreHdLayout, @NonNull ImageView livePreHdSwitch,
      @NonNull TextView livePrepareTips, @NonNull Group livePrepareTipsGroup,
      @NonNull RelativeLayout liveTipsLayout, @NonNull TextView liveVideoPrepareCoverText,
      @NonNull EditText liveVideoPrepareNameEdit, @NonNull ImageView liveVideoPrepareRandom,
      @NonNull LiveTagSelLayout liveVideoSelTag, @NonNull ImageView toliveBack,
      @NonNull ImageView toliveBeautyBtn, @NonNull LinearLayout toliveBtn,
      @NonNull TextView toliveBtnText, @NonNull ImageView toliveCamera,
      @NonNull ImageView toliveCover, @NonNull RelativeLayout liveRoot,
      @NonNull RelativeLayout toliveReplaceCover, @NonNull RelativeLayout toliveTopIconLayout,
      @NonNull ConstraintLayout topInfoLayout, @NonNull TextView tvChangeCoverTips,
      @NonNull TextView tvChangeLiveTips, @NonNull View dividerView) {
    // Stores references only; the constructor neither checks nor alters the views, relying on bind
    // to have found each one.
    this.root = root;
    this.authFaceTipsBt = authFaceTipsBt;
    this.authFaceTipsLayout = authFaceTipsLayout;
    this.btnLiveTips = btnLiveTips;
    this.btnTips = btnTips;
    this.cl1Layout = cl1Layout;
    this.coverTipsLayout = coverTipsLayout;
    this.ivCoverTips = ivCoverTips;
    this.ivLiveTips = ivLiveTips;
    this.livePreHdLayout = livePreHdLayout;
    this.livePreHdSwitch = livePreHdSwitch;
    this.livePrepareTips = livePrepareTips;
    this.livePrepareTipsGroup = livePrepareTipsGroup;
    this.liveTipsLayout = liveTipsLayout;
    this.liveVideoPrepareCoverText = liveVideoPrepareCoverText;
    this.liveVideoPrepareNameEdit = liveVideoPrepareNameEdit;
    this.liveVideoPrepareRandom = liveVideoPrepareRandom;
    this.liveVideoSelTag = liveVideoSelTag;
    this.toliveBack = toliveBack;
    this.toliveBeautyBtn = toliveBeautyBtn;
    this.toliveBtn = toliveBtn;
    this.toliveBtnText = toliveBtnText;
    this.toliveCamera = toliveCamera;
    this.toliveCover = toliveCover;
    this.liveRoot = liveRoot;
    this.toliveReplaceCover = toliveReplaceCover;
    this.toliveTopIconLayout = toliveTopIconLayout;
    this.topInfoLayout = topInfoLayout;
    this.tvChangeCoverTips = tvChangeCoverTips;
    this.tvChangeLiveTips = tvChangeLiveTips;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received as rootView.
    return root;
  }

  @NonNull
  public static LivePrepareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView attaches when asked,
    // and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.live_prepare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePrepareLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below with id still
    // naming the view that was searched for.
    missingId: {
      // With the checks in this order, a tree lacking both btn_tips and view1 reports btn_tips,
      // the fourth lookup, and view1 is never searched for.
      id = R.id.auth_face_tips_bt;
      TextView authFaceTipsBt = ViewBindings.findChildViewById(rootView, R.id.auth_face_tips_bt);
      if (authFaceTipsBt == null) {
        break missingId;
      }

      id = R.id.auth_face_tips_layout;
      LinearLayout authFaceTipsLayout = ViewBindings.findChildViewById(rootView, R.id.auth_face_tips_layout);
      if (authFaceTipsLayout == null) {
        break missingId;
      }

      id = R.id.btn_live_tips;
      TextView btnLiveTips = ViewBindings.findChildViewById(rootView, R.id.btn_live_tips);
      if (btnLiveTips == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      TextView btnTips = ViewBindings.findChildViewById(rootView, R.id.btn_tips);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1Layout = ViewBindings.findChildViewById(rootView, R.id.cl1);
      if (cl1Layout == null) {
        break missingId;
      }

      id = R.id.cover_tips_layout;
      RelativeLayout coverTipsLayout = ViewBindings.findChildViewById(rootView, R.id.cover_tips_layout);
      if (coverTipsLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover_tips;
      ImageView ivCoverTips = ViewBindings.findChildViewById(rootView, R.id.iv_cover_tips);
      if (ivCoverTips == null) {
        break missingId;
      }

      id = R.id.iv_live_tips;
      ImageView ivLiveTips = ViewBindings.findChildViewById(rootView, R.id.iv_live_tips);
      if (ivLiveTips == null) {
        break missingId;
      }

      id = R.id.live_pre_hd_layout;
      LinearLayout livePreHdLayout = ViewBindings.findChildViewById(rootView, R.id.live_pre_hd_layout);
      if (livePreHdLayout == null) {
        break missingId;
      }

      id = R.id.live_pre_hd_switch;
      ImageView livePreHdSwitch = ViewBindings.findChildViewById(rootView, R.id.live_pre_hd_switch);
      if (livePreHdSwitch == null) {
        break missingId;
      }

      id = R.id.live_prepare_tips;
      TextView livePrepareTips = ViewBindings.findChildViewById(rootView, R.id.live_prepare_tips);
      if (livePrepareTips == null) {
        break missingId;
      }

      id = R.id.live_prepare_tips_group;
      // A Group is itself a View in the tree, so findChildViewById returns it like any other
      // child.
      Group livePrepareTipsGroup = ViewBindings.findChildViewById(rootView, R.id.live_prepare_tips_group);
      if (livePrepareTipsGroup == null) {
        break missingId;
      }

      id = R.id.live_tips_layout;
      RelativeLayout liveTipsLayout = ViewBindings.findChildViewById(rootView, R.id.live_tips_layout);
      if (liveTipsLayout == null) {
        break missingId;
      }

      // IDs from here to liveVideoPrePare_random use a capital P and an underscore that the field
      // names drop.
      id = R.id.liveVideoPrePare_coverText;
      TextView liveVideoPrepareCoverText = ViewBindings.findChildViewById(rootView, R.id.liveVideoPrePare_coverText);
      if (liveVideoPrepareCoverText == null) {
        break missingId;
      }

      id = R.id.liveVideoPrePare_nameEdit;
      EditText liveVideoPrepareNameEdit = ViewBindings.findChildViewById(rootView, R.id.liveVideoPrePare_nameEdit);
      if (liveVideoPrepareNameEdit == null) {
        break missingId;
      }

      id = R.id.liveVideoPrePare_random;
      ImageView liveVideoPrepareRandom = ViewBindings.findChildViewById(rootView, R.id.liveVideoPrePare_random);
      if (liveVideoPrepareRandom == null) {
        break missingId;
      }

      id = R.id.live_video_sel_tag;
      LiveTagSelLayout liveVideoSelTag = ViewBindings.findChildViewById(rootView, R.id.live_video_sel_tag);
      if (liveVideoSelTag == null) {
        break missingId;
      }

      id = R.id.tolive_back;
      ImageView toliveBack = ViewBindings.findChildViewById(rootView, R.id.tolive_back);
      if (toliveBack == null) {
        break missingId;
      }

      id = R.id.tolive_beauty_btn;
      ImageView toliveBeautyBtn = ViewBindings.findChildViewById(rootView, R.id.tolive_beauty_btn);
      if (toliveBeautyBtn == null) {
        break missingId;
      }

      id = R.id.tolive_btn;
      LinearLayout toliveBtn = ViewBindings.findChildViewById(rootView, R.id.tolive_btn);
      if (toliveBtn == null) {
        break missingId;
      }

      id = R.id.tolive_btn_text;
      TextView toliveBtnText = ViewBindings.findChildViewById(rootView, R.id.tolive_btn_text);
      if (toliveBtnText == null) {
        break missingId;
      }

      id = R.id.tolive_camera;
      ImageView toliveCamera = ViewBindings.findChildViewById(rootView, R.id.tolive_camera);
      if (toliveCamera == null) {
        break missingId;
      }

      id = R.id.tolive_cover;
      ImageView toliveCover = ViewBindings.findChildViewById(rootView, R.id.tolive_cover);
      if (toliveCover == null) {
        break missingId;
      }

      // Cast here between lookups rather than searched for: the root is the view findChildViewById
      // searches under, not one of its results, so it is never reported missing; a root other than
      // RelativeLayout throws ClassCastException.
      RelativeLayout liveRoot = (RelativeLayout) rootView;

      id = R.id.tolive_replace_cover;
      RelativeLayout toliveReplaceCover = ViewBindings.findChildViewById(rootView, R.id.tolive_replace_cover);
      if (toliveReplaceCover == null) {
        break missingId;
      }

      id = R.id.tolive_top_icon_layout;
      RelativeLayout toliveTopIconLayout = ViewBindings.findChildViewById(rootView, R.id.tolive_top_icon_layout);
      if (toliveTopIconLayout == null) {
        break missingId;
      }

      id = R.id.top_info_layout;
      ConstraintLayout topInfoLayout = ViewBindings.findChildViewById(rootView, R.id.top_info_layout);
      if (topInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_cover_tips;
      TextView tvChangeCoverTips = ViewBindings.findChildViewById(rootView, R.id.tv_change_cover_tips);
      if (tvChangeCoverTips == null) {
        break missingId;
      }

      id = R.id.tv_change_live_tips;
      TextView tvChangeLiveTips = ViewBindings.findChildViewById(rootView, R.id.tv_change_live_tips);
      if (tvChangeLiveTips == null) {
        break missingId;
      }

      // Last lookup, so a missing view1 is reported only when every earlier child exists.
      id = R.id.view1;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (dividerView == null) {
        break missingId;
      }

      // liveRoot is passed for both root and liveRoot, so getRoot and the public field return the
      // same view.
      return new LivePrepareLayoutBinding(liveRoot, authFaceTipsBt, authFaceTipsLayout, btnLiveTips,
          btnTips, cl1Layout, coverTipsLayout, ivCoverTips, ivLiveTips, livePreHdLayout,
          livePreHdSwitch, livePrepareTips, livePrepareTipsGroup, liveTipsLayout,
          liveVideoPrepareCoverText, liveVideoPrepareNameEdit, liveVideoPrepareRandom,
          liveVideoSelTag, toliveBack, toliveBeautyBtn, toliveBtn, toliveBtnText, toliveCamera,
          toliveCover, liveRoot, toliveReplaceCover, toliveTopIconLayout, topInfoLayout,
          tvChangeCoverTips, tvChangeLiveTips, dividerView);
    }
    // getResourceName yields the full package:type/entry name that the message appends; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
