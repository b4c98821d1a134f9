/*
 * Gives typed access to the eighteen views of an inflated dialog_wheel_fortune tree. These include
 * the custom view classes LuxuryRenteZaView, RenteZaView, ArcProgress and MarqueeHonorLayout.
 * inflate builds the tree and passes it to bind. bind checks seventeen ids in a fixed order; on
 * the first one that is absent it throws with that id's resource name, and otherwise it calls the
 * private constructor. The root doubles as the container field, so it must be a FrameLayout.
 */
package app.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.velnovo.component.renteza.view.ArcProgress;
import com.velnovo.component.renteza.view.LuxuryRenteZaView;
import com.velnovo.component.renteza.view.MarqueeHonorLayout;
import com.velnovo.component.renteza.view.RenteZaView;

/**
 * Holds typed references to the views of LayoutIds.dialog_wheel_fortune. Instances come only from
 * bind, and bind returns only after every required view was found, so no field is ever null.
 */
public final class RenteZaDialogBinding implements ViewBinding {
  /**
   * The same object as container. It is exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Guideline line1;

  @NonNull
  public final LuxuryRenteZaView luxuryRenteZaView;

  /**
   * Found under progress_text_layout, a separate view from wheelProgressTextLayout, which has its
   * own id.
   */
  @NonNull
  public final ConstraintLayout progressTextLayout;

  /**
   * Not looked up. bind casts the root into it, so container and getRoot() are the same view.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Looked up under the id wheel_fli, whose name differs from this field's. Renaming that id in
   * the layout means changing the lookup in bind.
   */
  @NonNull
  public final MarqueeHonorLayout marqueeLayout;

  @NonNull
  public final RenteZaView renteZaView;

  @NonNull
  public final TextView wheelLuxuryTitle;

  @NonNull
  public final ImageView wheelLuxuryTitleSel;

  @NonNull
  public final TextView wheelNormalTitle;

  @NonNull
  public final ConstraintLayout wheelNormalTitleLayout;

  @NonNull
  public final ImageView wheelNormalTitleSel;

  @NonNull
  public final ArcProgress wheelProgress;

  @NonNull
  public final TextView wheelProgressText;

  @NonNull
  public final ConstraintLayout wheelProgressTextLayout;

  @NonNull
  public final TextView wheelProgressTextNum;

  @NonNull
  public final LinearLayout wheelTopMsgBg;

  @NonNull
  public final ImageView wheelVoice;

  /**
   * Only bind calls this, once every lookup has returned non-null. Arguments are stored without
   * further checks.
   */
  private RenteZaDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull Guideline line1, @NonNull LuxuryRenteZaView luxuryRenteZaView,
      @NonNull ConstraintLayout progressTextLayout, @NonNull FrameLayout container,
      @NonNull MarqueeHonorLayout marqueeLayout, @NonNull RenteZaView renteZaView,
      @NonNull TextView wheelLuxuryTitle, @NonNull ImageView wheelLuxuryTitleSel,
      @NonNull TextView wheelNormalTitle, @NonNull ConstraintLayout wheelNormalTitleLayout,
      @NonNull ImageView wheelNormalTitleSel, @NonNull ArcProgress wheelProgress,
      @NonNull TextView wheelProgressText, @NonNull ConstraintLayout wheelProgressTextLayout,
      @NonNull TextView wheelProgressTextNum, @NonNull LinearLayout wheelTopMsgBg,
      @NonNull ImageView wheelVoice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.luxuryRenteZaView = luxuryRenteZaView;
    this.progressTextLayout = progressTextLayout;
    this.container = container;
    this.marqueeLayout = marqueeLayout;
    this.renteZaView = renteZaView;
    this.wheelLuxuryTitle = wheelLuxuryTitle;
    this.wheelLuxuryTitleSel = wheelLuxuryTitleSel;
    this.wheelNormalTitle = wheelNormalTitle;
    this.wheelNormalTitleLayout = wheelNormalTitleLayout;
    this.wheelNormalTitleSel = wheelNormalTitleSel;
    this.wheelProgress = wheelProgress;
    this.wheelProgressText = wheelProgressText;
    this.wheelProgressTextLayout = wheelProgressTextLayout;
    this.wheelProgressTextNum = wheelProgressTextNum;
    this.wheelTopMsgBg = wheelTopMsgBg;
    this.wheelVoice = wheelVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenteZaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the dialog's own root is returned rather than parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.dialog_wheel_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenteZaDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If iv_close, line1 and luxuryRenteZaView are found but progress_text_layout is not, the
    // break leaves id = progress_text_layout. The root cast and the thirteen later lookups never
    // run.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.line1;
      Guideline line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.luxuryRenteZaView;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id throws a ClassCastException here instead of breaking
      // out.
      LuxuryRenteZaView luxuryRenteZaView = ViewBindings.findChildViewById(rootView, id);
      if (luxuryRenteZaView == null) {
        break missingId;
      }

      id = ViewIds.progress_text_layout;
      ConstraintLayout progressTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressTextLayout == null) {
        break missingId;
      }

      // This cast comes after four lookups. A root that is not a FrameLayout passes those and only
      // then fails, with a ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.wheel_fli;
      MarqueeHonorLayout marqueeLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeLayout == null) {
        break missingId;
      }

      // Looked up under renteZaView, a separate id from luxuryRenteZaView above. Each yields its
      // own view.
      id = ViewIds.renteZaView;
      RenteZaView renteZaView = ViewBindings.findChildViewById(rootView, id);
      if (renteZaView == null) {
        break missingId;
      }

      id = ViewIds.wheel_luxury_title;
      TextView wheelLuxuryTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelLuxuryTitle == null) {
        break missingId;
      }

      id = ViewIds.wheel_luxury_title_sel;
      ImageView wheelLuxuryTitleSel = ViewBindings.findChildViewById(rootView, id);
      if (wheelLuxuryTitleSel == null) {
        break missingId;
      }

      id = ViewIds.wheel_normal_title;
      TextView wheelNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelNormalTitle == null) {
        break missingId;
      }

      id = ViewIds.wheel_normal_title_layout;
      ConstraintLayout wheelNormalTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelNormalTitleLayout == null) {
        break missingId;
      }

      id = ViewIds.wheel_normal_title_sel;
      ImageView wheelNormalTitleSel = ViewBindings.findChildViewById(rootView, id);
      if (wheelNormalTitleSel == null) {
        break missingId;
      }

      // Assigned to ArcProgress, so the view under wheel_progress must be that class or a
      // subclass.
      id = ViewIds.wheel_progress;
      ArcProgress wheelProgress = ViewBindings.findChildViewById(rootView, id);
      if (wheelProgress == null) {
        break missingId;
      }

      id = ViewIds.wheel_progress_text;
      TextView wheelProgressText = ViewBindings.findChildViewById(rootView, id);
      if (wheelProgressText == null) {
        break missingId;
      }

      id = ViewIds.wheel_progress_text_layout;
      ConstraintLayout wheelProgressTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelProgressTextLayout == null) {
        break missingId;
      }

      id = ViewIds.wheel_progress_text_num;
      TextView wheelProgressTextNum = ViewBindings.findChildViewById(rootView, id);
      if (wheelProgressTextNum == null) {
        break missingId;
      }

      id = ViewIds.wheel_top_msg_bg;
      LinearLayout wheelTopMsgBg = ViewBindings.findChildViewById(rootView, id);
      if (wheelTopMsgBg == null) {
        break missingId;
      }

      id = ViewIds.wheel_voice;
      ImageView wheelVoice = ViewBindings.findChildViewById(rootView, id);
      if (wheelVoice == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast again for rootView, so
      // rootView and container hold the same FrameLayout.
      return new RenteZaDialogBinding((FrameLayout) rootView, ivClose, line1,
          luxuryRenteZaView, progressTextLayout, container, marqueeLayout, renteZaView,
          wheelLuxuryTitle, wheelLuxuryTitleSel, wheelNormalTitle, wheelNormalTitleLayout,
          wheelNormalTitleSel, wheelProgress, wheelProgressText, wheelProgressTextLayout,
          wheelProgressTextNum, wheelTopMsgBg, wheelVoice);
    }
    // getResourceName gives the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, so callers that want to handle them must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
