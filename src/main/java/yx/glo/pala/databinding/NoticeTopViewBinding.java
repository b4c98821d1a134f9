/*
 * Binds the notice_top_view layout, whose root must be a LinearLayout, to 21 typed child views:
 * buttons, avatar images, three unread-face images, level labels and top-line texts. inflate
 * creates the view tree and hands it to bind. bind resolves every child by id in declaration
 * order. It either builds the binding with all 21 references non-null or throws naming the first
 * missing id. Callers reach each view through its public final field and the whole tree through
 * getRoot.
 */
package yx.glo.pala.databinding;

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

import com.common.other.view.MediumTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class NoticeTopViewBinding implements ViewBinding {
  /**
   * Holds the same object passed to bind, cast to LinearLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btGoto;

  @NonNull
  public final ConstraintLayout btGotoLotLayout;

  @NonNull
  public final TextView closeLevel;

  @NonNull
  public final ConstraintLayout familyMsgTopLayout;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout flAppfaceOther;

  /**
   * ivAppFace (iv_app_face) and ivAppface (iv_appface) are separate views with separate ids that
   * differ only in an underscore and letter case, so check which one an edit targets.
   */
  @NonNull
  public final ImageView ivAppFace;

  @NonNull
  public final ImageView ivAppOther;

  @NonNull
  public final ImageView ivAppface;

  @NonNull
  public final ImageView ivUnreadFace1;

  @NonNull
  public final ImageView ivUnreadFace2;

  @NonNull
  public final ImageView ivUnreadFace3;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final TextView tvAppfaceNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final MediumTextView tvTopContent;

  /**
   * Despite its tv prefix this field is typed ImageView, matching the cast in bind, so text
   * setters are not available on it.
   */
  @NonNull
  public final ImageView tvTopCountry;

  @NonNull
  public final TextView tvTopName;

  @NonNull
  public final MediumTextView tvTopPartName;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final RelativeLayout unreadFaceLayout;

  /**
   * Private so that a binding can only come from bind, which has already checked every argument
   * for null.
   */
  private NoticeTopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btGoto,
      @NonNull ConstraintLayout btGotoLotLayout, @NonNull TextView closeLevel,
      @NonNull ConstraintLayout familyMsgTopLayout, @NonNull FrameLayout fl1,
      @NonNull FrameLayout flAppfaceOther, @NonNull ImageView ivAppFace,
      @NonNull ImageView ivAppOther, @NonNull ImageView ivAppface, @NonNull ImageView ivUnreadFace1,
      @NonNull ImageView ivUnreadFace2, @NonNull ImageView ivUnreadFace3,
      @NonNull LinearLayout levelLayout, @NonNull TextView tvAppfaceNum, @NonNull TextView tvLevel,
      @NonNull MediumTextView tvTopContent, @NonNull ImageView tvTopCountry,
      @NonNull TextView tvTopName, @NonNull MediumTextView tvTopPartName,
      @NonNull TextView tvTopTitle, @NonNull RelativeLayout unreadFaceLayout) {
    this.rootView = rootView;
    this.btGoto = btGoto;
    this.btGotoLotLayout = btGotoLotLayout;
    this.closeLevel = closeLevel;
    this.familyMsgTopLayout = familyMsgTopLayout;
    this.fl1 = fl1;
    this.flAppfaceOther = flAppfaceOther;
    this.ivAppFace = ivAppFace;
    this.ivAppOther = ivAppOther;
    this.ivAppface = ivAppface;
    this.ivUnreadFace1 = ivUnreadFace1;
    this.ivUnreadFace2 = ivUnreadFace2;
    this.ivUnreadFace3 = ivUnreadFace3;
    this.levelLayout = levelLayout;
    this.tvAppfaceNum = tvAppfaceNum;
    this.tvLevel = tvLevel;
    this.tvTopContent = tvTopContent;
    this.tvTopCountry = tvTopCountry;
    this.tvTopName = tvTopName;
    this.tvTopPartName = tvTopPartName;
    this.tvTopTitle = tvTopTitle;
    this.unreadFaceLayout = unreadFaceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only shapes the root's layout params.
    // Attaching, when requested, happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.notice_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeTopViewBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on a break it still names the view that was not
    // found.
    int id;
    // Each of the 21 lookups runs in field order and the first null leaves the block. Later ids
    // are not checked, so a layout missing several views reports only the first.
    missingId: {
      id = R.id.bt_goto;
      // The cast runs before the null check. A null result passes through and is caught by the
      // check, but a view of another class under this id throws ClassCastException rather than the
      // missing-view exception.
      TextView btGoto = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btGoto == null) {
        break missingId;
      }

      id = R.id.bt_goto_lot_layout;
      ConstraintLayout btGotoLotLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (btGotoLotLayout == null) {
        break missingId;
      }

      id = R.id.close_level;
      TextView closeLevel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (closeLevel == null) {
        break missingId;
      }

      id = R.id.family_msg_top_layout;
      ConstraintLayout familyMsgTopLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (familyMsgTopLayout == null) {
        break missingId;
      }

      id = R.id.fl_1;
      FrameLayout fl1 = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl_appface_other;
      FrameLayout flAppfaceOther = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (flAppfaceOther == null) {
        break missingId;
      }

      id = R.id.iv_app_face;
      ImageView ivAppFace = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivAppFace == null) {
        break missingId;
      }

      id = R.id.iv_app_other;
      ImageView ivAppOther = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivAppOther == null) {
        break missingId;
      }

      id = R.id.iv_appface;
      ImageView ivAppface = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivAppface == null) {
        break missingId;
      }

      id = R.id.iv_unread_face1;
      ImageView ivUnreadFace1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivUnreadFace1 == null) {
        break missingId;
      }

      id = R.id.iv_unread_face2;
      ImageView ivUnreadFace2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivUnreadFace2 == null) {
        break missingId;
      }

      id = R.id.iv_unread_face3;
      ImageView ivUnreadFace3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivUnreadFace3 == null) {
        break missingId;
      }

      id = R.id.level_layout;
      LinearLayout levelLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.tv_appface_num;
      TextView tvAppfaceNum = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAppfaceNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_top_content;
      MediumTextView tvTopContent = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTopContent == null) {
        break missingId;
      }

      id = R.id.tv_top_country;
      ImageView tvTopCountry = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tvTopCountry == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      TextView tvTopName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tv_top_part_name;
      MediumTextView tvTopPartName = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTopPartName == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.unread_face_layout;
      RelativeLayout unreadFaceLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (unreadFaceLayout == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new NoticeTopViewBinding((LinearLayout) rootView, btGoto, btGotoLotLayout, closeLevel,
          familyMsgTopLayout, fl1, flAppfaceOther, ivAppFace, ivAppOther, ivAppface, ivUnreadFace1,
          ivUnreadFace2, ivUnreadFace3, levelLayout, tvAppfaceNum, tvLevel, tvTopContent,
          tvTopCountry, tvTopName, tvTopPartName, tvTopTitle, unreadFaceLayout);
    }
    // For example, if unread_face_layout is the only view absent, id still holds
    // R.id.unread_face_layout and the message ends with ":id/unread_face_layout" after the package
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
