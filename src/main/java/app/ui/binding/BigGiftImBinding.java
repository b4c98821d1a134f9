/*
 * Binds a FrameLayout-rooted layout holding a gift play view, an image view and a group of
 * level-up tip views (two linear layouts, three text views and one image view). inflate builds the
 * tree and passes it to bind. bind resolves the children in a fixed order and either constructs
 * the binding or throws with the name of the first id it could not find. The container field is
 * the root itself, so container and getRoot() return the same object.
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
import androidx.viewbinding.ViewBinding;

import com.common.other.gift.BigGiftPlayView;

import yx.glo.pala.R;

public final class BigGiftImBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BigGiftPlayView giftPlayView;

  @NonNull
  public final ImageView roomGiftMatrixView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView roomLevelUpTipsContent;

  @NonNull
  public final LinearLayout roomLevelUpTipsContentLayout;

  @NonNull
  public final LinearLayout roomLevelUpTipsLayout;

  @NonNull
  public final TextView roomLevelUpTipsNickname;

  @NonNull
  public final ImageView roomLevelUpTipsPhoto;

  @NonNull
  public final TextView roomLevelUpTipsTitle;

  private BigGiftImBinding(@NonNull FrameLayout rootView, @NonNull BigGiftPlayView giftPlayView,
      @NonNull ImageView roomGiftMatrixView, @NonNull FrameLayout container,
      @NonNull TextView roomLevelUpTipsContent,
      @NonNull LinearLayout roomLevelUpTipsContentLayout,
      @NonNull LinearLayout roomLevelUpTipsLayout,
      @NonNull TextView roomLevelUpTipsNickname, @NonNull ImageView roomLevelUpTipsPhoto,
      @NonNull TextView roomLevelUpTipsTitle) {
    this.rootView = rootView;
    this.giftPlayView = giftPlayView;
    this.roomGiftMatrixView = roomGiftMatrixView;
    this.container = container;
    this.roomLevelUpTipsContent = roomLevelUpTipsContent;
    this.roomLevelUpTipsContentLayout = roomLevelUpTipsContentLayout;
    this.roomLevelUpTipsLayout = roomLevelUpTipsLayout;
    this.roomLevelUpTipsNickname = roomLevelUpTipsNickname;
    this.roomLevelUpTipsPhoto = roomLevelUpTipsPhoto;
    this.roomLevelUpTipsTitle = roomLevelUpTipsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigGiftImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it; attaching is left to the
    // explicit addView, so the root is added at most once.
    View root = inflater.inflate(R.layout.big_gift_im_layout, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigGiftImBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // The block is left either by the return at its end or by a break. Only a break falls through
    // to the exception below, with id set to the view that was not found.
    missingId: {
      id = R.id.gift_play_view;
      // A child of another class under this id fails the cast with ClassCastException rather than
      // reaching the missing-id message.
      BigGiftPlayView giftPlayView = (BigGiftPlayView) binding.ViewFinder.findChildViewById(rootView, R.id.gift_play_view);
      if (giftPlayView == null) {
        break missingId;
      }

      id = R.id.room_gift_matrix_view;
      ImageView roomGiftMatrixView = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.room_gift_matrix_view);
      if (roomGiftMatrixView == null) {
        break missingId;
      }

      // The root itself serves as the container, so this step has no lookup and cannot break out.
      // Its cast, like the one in the constructor call, requires a FrameLayout root.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.room_level_up_tips_content;
      TextView roomLevelUpTipsContent = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.room_level_up_tips_content);
      if (roomLevelUpTipsContent == null) {
        break missingId;
      }

      id = R.id.room_level_up_tips_content_layout;
      LinearLayout roomLevelUpTipsContentLayout = (LinearLayout) binding.ViewFinder.findChildViewById(rootView, R.id.room_level_up_tips_content_layout);
      if (roomLevelUpTipsContentLayout == null) {
        break missingId;
      }

      id = R.id.room_level_up_tips_layout;
      LinearLayout roomLevelUpTipsLayout = (LinearLayout) binding.ViewFinder.findChildViewById(rootView, R.id.room_level_up_tips_layout);
      if (roomLevelUpTipsLayout == null) {
        break missingId;
      }

      id = R.id.room_level_up_tips_nickname;
      TextView roomLevelUpTipsNickname = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.room_level_up_tips_nickname);
      if (roomLevelUpTipsNickname == null) {
        break missingId;
      }

      id = R.id.room_level_up_tips_photo;
      ImageView roomLevelUpTipsPhoto = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.room_level_up_tips_photo);
      if (roomLevelUpTipsPhoto == null) {
        break missingId;
      }

      id = R.id.room_level_up_tips_title;
      TextView roomLevelUpTipsTitle = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.room_level_up_tips_title);
      if (roomLevelUpTipsTitle == null) {
        break missingId;
      }

      // Reached only after all eight child lookups return non-null. The root is passed twice, once
      // as the binding's root and once as container.
      return new BigGiftImBinding((FrameLayout) rootView, giftPlayView, roomGiftMatrixView,
          container, roomLevelUpTipsContent, roomLevelUpTipsContentLayout, roomLevelUpTipsLayout,
          roomLevelUpTipsNickname, roomLevelUpTipsPhoto, roomLevelUpTipsTitle);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
