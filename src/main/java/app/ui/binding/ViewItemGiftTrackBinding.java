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

/**
 * Holds the views of R.layout.view_item_gift_track. All nineteen children are required; bind
 * either returns a binding with every field set or throws, so no field is ever null.
 */
public final class ViewItemGiftTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avatar6Shade;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final ImageView avatar5;

  @NonNull
  public final ImageView avatar6;

  @NonNull
  public final RelativeLayout avatarsLayout;

  @NonNull
  public final ConstraintLayout giftContent;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView headIcon0;

  @NonNull
  public final ImageView headIcon1;

  @NonNull
  public final HeaderView header0;

  @NonNull
  public final HeaderView header1;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RoomGiftNumLinearLayout luckGiftNumView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView receiveNickName;

  private ViewItemGiftTrackBinding(@NonNull RelativeLayout rootView, @NonNull TextView avatar6Shade,
      @NonNull ImageView avatar1, @NonNull ImageView avatar2, @NonNull ImageView avatar3,
      @NonNull ImageView avatar4, @NonNull ImageView avatar5, @NonNull ImageView avatar6,
      @NonNull RelativeLayout avatarsLayout, @NonNull ConstraintLayout giftContent,
      @NonNull ImageView giftIcon, @NonNull ImageView headIcon0, @NonNull ImageView headIcon1,
      @NonNull HeaderView header0, @NonNull HeaderView header1, @NonNull ConstraintLayout infoLayout,
      @NonNull RelativeLayout container, @NonNull RoomGiftNumLinearLayout luckGiftNumView,
      @NonNull TextView nickName, @NonNull TextView receiveNickName) {
    this.rootView = rootView;
    this.avatar6Shade = avatar6Shade;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatar6 = avatar6;
    this.avatarsLayout = avatarsLayout;
    this.giftContent = giftContent;
    this.giftIcon = giftIcon;
    this.headIcon0 = headIcon0;
    this.headIcon1 = headIcon1;
    this.header0 = header0;
    this.header1 = header1;
    this.infoLayout = infoLayout;
    this.container = container;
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
    // The parent supplies layout params here but does not get the view yet; attaching is done
    // below only when attachToParent is true, so the root is never added twice.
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
    // A break from any lookup leaves this block with id set to the first id not found, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.avatar6Shade;
      TextView avatar6Shade = (TextView) ViewFinder.findChildView(rootView, id);
      if (avatar6Shade == null) {
        break missingId;
      }

      // Field names do not follow the ids: avatarN is avatarsN, headIconN is headIvN, headerN is
      // headerViewN, giftIcon is giftIv, infoLayout is infoRl, nickName is tvNickName. Renaming an
      // id means changing the matching line here.
      id = R.id.avatars1;
      ImageView avatar1 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatars2;
      ImageView avatar2 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatars3;
      ImageView avatar3 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatars4;
      ImageView avatar4 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatars5;
      ImageView avatar5 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.avatars6;
      ImageView avatar6 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (avatar6 == null) {
        break missingId;
      }

      id = R.id.avatarsLayout;
      RelativeLayout avatarsLayout = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (avatarsLayout == null) {
        break missingId;
      }

      id = R.id.gift_content;
      ConstraintLayout giftContent = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.headIv0;
      ImageView headIcon0 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (headIcon0 == null) {
        break missingId;
      }

      id = R.id.headIv1;
      ImageView headIcon1 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (headIcon1 == null) {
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

      // container is the root itself, not a looked-up child, so it can never trigger the
      // missing-view error and its place among the lookups does not change which id gets reported.
      // A root of another type fails here with a ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.luck_gift_num_view;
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

      // The arguments must follow the constructor's parameter order. Many of them are ImageViews,
      // TextViews or ConstraintLayouts, so a swap compiles and only shows up as the wrong view
      // being updated at runtime.
      return new ViewItemGiftTrackBinding((RelativeLayout) rootView, avatar6Shade, avatar1, avatar2,
          avatar3, avatar4, avatar5, avatar6, avatarsLayout, giftContent, giftIcon, headIcon0,
          headIcon1, header0, header1, infoLayout, container, luckGiftNumView, nickName,
          receiveNickName);
    }
    // getResourceName turns the numeric id into its resource name, for example a full name ending
    // in id/avatars3, so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
