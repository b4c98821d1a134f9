/*
 * Holds typed references to the child views of view_item_gift_track: six avatar images with a
 * count label, gift and head images, two HeaderView instances, nickname texts, a gift-count layout
 * and the containers around them. inflate produces the view tree and passes it to bind. bind
 * resolves eighteen ids one after another and returns a binding only when all are present. The
 * first absent id stops the lookup and is reported by name in a NullPointerException. The root
 * must be a RelativeLayout and appears twice, as getRoot and as itemLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.gift.RoomGiftNumLinearLayout;
import com.common.other.view.HeaderView;

import yx.glo.pala.R;

public final class ViewItemGiftTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avatarsNum;

  /**
   * avatars1 to avatars6 are separate fields, not an array, so code that walks them must name each
   * one.
   */
  @NonNull
  public final ImageView avatars1;

  @NonNull
  public final ImageView avatars2;

  @NonNull
  public final ImageView avatars3;

  @NonNull
  public final ImageView avatars4;

  @NonNull
  public final ImageView avatars5;

  @NonNull
  public final ImageView avatars6;

  @NonNull
  public final RelativeLayout avatarsLayout;

  @NonNull
  public final ConstraintLayout giftContent;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final ImageView headIv0;

  @NonNull
  public final ImageView headIv1;

  @NonNull
  public final HeaderView header0;

  @NonNull
  public final HeaderView header1;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RoomGiftNumLinearLayout luckGiftNumView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView receiveNickName;

  /**
   * Twenty views arrive in declaration order, and bind is the sole caller, so the argument order
   * here and in bind's return must stay aligned whenever fields are added or removed.
   */
  private ViewItemGiftTrackBinding(@NonNull RelativeLayout rootView, @NonNull TextView avatarsNum,
      @NonNull ImageView avatars1, @NonNull ImageView avatars2, @NonNull ImageView avatars3,
      @NonNull ImageView avatars4, @NonNull ImageView avatars5, @NonNull ImageView avatars6,
      @NonNull RelativeLayout avatarsLayout, @NonNull ConstraintLayout giftContent,
      @NonNull ImageView giftIv, @NonNull ImageView headIv0, @NonNull ImageView headIv1,
      @NonNull HeaderView header0, @NonNull HeaderView header1, @NonNull ConstraintLayout infoLayout,
      @NonNull RelativeLayout itemLayout, @NonNull RoomGiftNumLinearLayout luckGiftNumView,
      @NonNull TextView nickName, @NonNull TextView receiveNickName) {
    this.rootView = rootView;
    this.avatarsNum = avatarsNum;
    this.avatars1 = avatars1;
    this.avatars2 = avatars2;
    this.avatars3 = avatars3;
    this.avatars4 = avatars4;
    this.avatars5 = avatars5;
    this.avatars6 = avatars6;
    this.avatarsLayout = avatarsLayout;
    this.giftContent = giftContent;
    this.giftIv = giftIv;
    this.headIv0 = headIv0;
    this.headIv1 = headIv1;
    this.header0 = header0;
    this.header1 = header1;
    this.infoLayout = infoLayout;
    this.itemLayout = itemLayout;
    this.luckGiftNumView = luckGiftNumView;
    this.nickName = nickName;
    this.receiveNickName = receiveNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemGiftTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added to parent by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_item_gift_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemGiftTrackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent, only the earliest in this sequence is named.
      id = R.id.avatarsNum;
      TextView avatarsNum = (TextView) ViewFinder.findChildView(rootView, id);
      if (avatarsNum == null) {
        break missingId;
      }

      // Some field names do not follow the ids: headerN is headerViewN, infoLayout is infoRl,
      // nickName is tvNickName. Renaming an id means changing the matching line here.
      id = R.id.avatars1;
      ImageView avatars1 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatars1 == null) {
        break missingId;
      }

      id = R.id.avatars2;
      ImageView avatars2 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatars2 == null) {
        break missingId;
      }

      id = R.id.avatars3;
      ImageView avatars3 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatars3 == null) {
        break missingId;
      }

      id = R.id.avatars4;
      ImageView avatars4 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatars4 == null) {
        break missingId;
      }

      id = R.id.avatars5;
      ImageView avatars5 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatars5 == null) {
        break missingId;
      }

      id = R.id.avatars6;
      ImageView avatars6 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatars6 == null) {
        break missingId;
      }

      id = R.id.avatarsLayout;
      RelativeLayout avatarsLayout = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (avatarsLayout == null) {
        break missingId;
      }

      // The id uses underscores, gift_content, while the field is giftContent; luck_gift_num_view
      // and luckGiftNumView below differ the same way.
      id = R.id.gift_content;
      ConstraintLayout giftContent = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = (ImageView) ViewFinder.findChildView(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.headIv0;
      ImageView headIv0 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (headIv0 == null) {
        break missingId;
      }

      id = R.id.headIv1;
      ImageView headIv1 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (headIv1 == null) {
        break missingId;
      }

      id = R.id.headerView0;
      HeaderView header0 = (HeaderView) ViewFinder.findChildView(rootView, id);
      if (header0 == null) {
        break missingId;
      }

      id = R.id.headerView1;
      HeaderView header1 = (HeaderView) ViewFinder.findChildView(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.infoRl;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a looked-up child, so it can never trigger the
      // missing-view error and its place among the lookups does not change which id gets reported.
      // A root of another type fails here with a ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.luck_gift_num_view;
      // The null test does not cover the cast, so the view with this id must be declared as
      // RoomGiftNumLinearLayout in the layout or this line throws ClassCastException.
      RoomGiftNumLinearLayout luckGiftNumView =
          (RoomGiftNumLinearLayout) ViewFinder.findChildView(rootView, id);
      if (luckGiftNumView == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView nickName = (TextView) ViewFinder.findChildView(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tvReceiveNickName;
      TextView receiveNickName = (TextView) ViewFinder.findChildView(rootView, id);
      if (receiveNickName == null) {
        break missingId;
      }

      // Nine of these arguments are ImageView, so swapping two of them still compiles and would
      // only show at runtime as images in the wrong places.
      return new ViewItemGiftTrackBinding((RelativeLayout) rootView, avatarsNum, avatars1, avatars2,
          avatars3, avatars4, avatars5, avatars6, avatarsLayout, giftContent, giftIv, headIv0,
          headIv1, header0, header1, infoLayout, itemLayout, luckGiftNumView, nickName,
          receiveNickName);
    }
    // If every view through luck_gift_num_view is found and tvNickName is not, the break leaves id
    // at tvNickName, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
