/*
 * Binds the activity_home_bottom_item_view layout to typed fields so callers reach its views
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind resolves each required child by id, casts it to its expected type and passes all of
 * them to the private constructor. If any child is absent, construction stops with a
 * NullPointerException naming that id, so a returned binding holds every view.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class ActivityHomeBottomItemViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout faceLayout;

  @NonNull
  public final TextView homeFaceUnreadView;

  @NonNull
  public final TextView homeMessageUnreadPointView;

  @NonNull
  public final TextView homeMessageUnreadView;

  /**
   * Same object as rootView, since bind casts the root itself here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout homeMsg;

  @NonNull
  public final ImageView homeMsgImgIv;

  @NonNull
  public final RelativeLayout homeMsgImgLayout;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final View msgSpace;

  private ActivityHomeBottomItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout faceLayout, @NonNull TextView homeFaceUnreadView,
      @NonNull TextView homeMessageUnreadPointView, @NonNull TextView homeMessageUnreadView,
      @NonNull RelativeLayout homeMsg, @NonNull ImageView homeMsgImgIv,
      @NonNull RelativeLayout homeMsgImgLayout, @NonNull ImageView ivFace, @NonNull View msgSpace) {
    this.rootView = rootView;
    this.faceLayout = faceLayout;
    this.homeFaceUnreadView = homeFaceUnreadView;
    this.homeMessageUnreadPointView = homeMessageUnreadPointView;
    this.homeMessageUnreadView = homeMessageUnreadView;
    this.homeMsg = homeMsg;
    this.homeMsgImgIv = homeMsgImgIv;
    this.homeMsgImgLayout = homeMsgImgLayout;
    this.ivFace = ivFace;
    this.msgSpace = msgSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityHomeBottomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBottomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below. A true attachToParent needs a non-null parent, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_home_bottom_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBottomItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Ids are checked in field order and the first absent one is reported. For example, if
    // face_layout resolves but home_face_unread_view does not, id still holds
    // R.id.home_face_unread_view when the block is left.
    missingId: {
      id = R.id.face_layout;
      FrameLayout faceLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.home_face_unread_view;
      TextView homeFaceUnreadView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (homeFaceUnreadView == null) {
        break missingId;
      }

      id = R.id.home_message_unread_point_view;
      TextView homeMessageUnreadPointView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (homeMessageUnreadPointView == null) {
        break missingId;
      }

      id = R.id.home_message_unread_view;
      TextView homeMessageUnreadView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (homeMessageUnreadView == null) {
        break missingId;
      }

      // No lookup and no id change here: the root doubles as homeMsg, and a root that is not a
      // RelativeLayout fails this cast with ClassCastException.
      RelativeLayout homeMsg = (RelativeLayout) rootView;

      id = R.id.home_msg_img_iv;
      ImageView homeMsgImgIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (homeMsgImgIv == null) {
        break missingId;
      }

      id = R.id.home_msg_img_layout;
      RelativeLayout homeMsgImgLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (homeMsgImgLayout == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.msg_space;
      View msgSpace = ViewFinder.findChildViewById(rootView, id);
      if (msgSpace == null) {
        break missingId;
      }

      return new ActivityHomeBottomItemViewBinding((RelativeLayout) rootView, faceLayout,
          homeFaceUnreadView, homeMessageUnreadPointView, homeMessageUnreadView, homeMsg,
          homeMsgImgIv, homeMsgImgLayout, ivFace, msgSpace);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
