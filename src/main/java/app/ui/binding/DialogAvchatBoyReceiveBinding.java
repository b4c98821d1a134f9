/*
 * Wraps the dialog_avchat_boy_receive layout so callers get each of its child views as a typed
 * field instead of looking them up by hand. Callers use inflate, or bind with a view they already
 * have. bind finds twenty views by ID under the root and treats the root itself as chatRoot. It
 * either returns a binding whose fields are all non-null or throws on the first ID it cannot find.
 * Fields are set once in the private constructor and never change, so a binding stays tied to the
 * view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.player.SimpleVideoPlayView;
import com.common.other.view.MediumTextView;
import com.google.android.material.imageview.ShapeableImageView;

import binding.ViewFinder;
import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomRatingBar;

public final class DialogAvchatBoyReceiveBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object as chatRoot because bind
   * casts rootView for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView acceptButton;

  @NonNull
  public final TextView acceptTips;

  @NonNull
  public final ShapeableImageView appFace;

  @NonNull
  public final RelativeLayout appFaceLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView downtime;

  @NonNull
  public final TextView free;

  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final CustomRatingBar popularityStar;

  @NonNull
  public final ImageView refuseButton;

  @NonNull
  public final TextView refuseTips;

  /**
   * Unlike the other fields this one comes from no ID lookup, so it can never be the reason bind
   * throws; it holds the same view as root.
   */
  @NonNull
  public final RelativeLayout chatRoot;

  @NonNull
  public final FrameLayout flChatBg;

  @NonNull
  public final ImageView itemPopularityNumIcon;

  @NonNull
  public final LinearLayout itemPopularityNumLayout;

  @NonNull
  public final MediumTextView itemPopularityNumT;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final SimpleVideoPlayView videoview;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogAvchatBoyReceiveBinding(@NonNull RelativeLayout root,
      @NonNull ImageView acceptButton, @NonNull TextView acceptTips,
      @NonNull ShapeableImageView appFace, @NonNull RelativeLayout appFaceLayout,
      @NonNull ImageView background, @NonNull TextView downtime, @NonNull TextView free,
      @NonNull ConstraintLayout inviteLayout, @NonNull CustomRatingBar popularityStar,
      @NonNull ImageView refuseButton, @NonNull TextView refuseTips,
      @NonNull RelativeLayout chatRoot, @NonNull FrameLayout flChatBg,
      @NonNull ImageView itemPopularityNumIcon, @NonNull LinearLayout itemPopularityNumLayout,
      @NonNull MediumTextView itemPopularityNumT, @NonNull LinearLayout llPrice,
      @NonNull Space marginSpacer, @NonNull TextView tvPrice, @NonNull TextView tvVideoTitle,
      @NonNull SimpleVideoPlayView videoview) {
    this.root = root;
    this.acceptButton = acceptButton;
    this.acceptTips = acceptTips;
    this.appFace = appFace;
    this.appFaceLayout = appFaceLayout;
    this.background = background;
    this.downtime = downtime;
    this.free = free;
    this.inviteLayout = inviteLayout;
    this.popularityStar = popularityStar;
    this.refuseButton = refuseButton;
    this.refuseTips = refuseTips;
    this.chatRoot = chatRoot;
    this.flChatBg = flChatBg;
    this.itemPopularityNumIcon = itemPopularityNumIcon;
    this.itemPopularityNumLayout = itemPopularityNumLayout;
    this.itemPopularityNumT = itemPopularityNumT;
    this.llPrice = llPrice;
    this.marginSpacer = marginSpacer;
    this.tvPrice = tvPrice;
    this.tvVideoTitle = tvVideoTitle;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAvchatBoyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while
    // attachToRoot false keeps the view detached until the explicit addView below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_avchat_boy_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The result is the same as calling bind on a view inflated elsewhere, so both paths share one
    // set of lookups and checks.
    return bind(root);
  }

  @NonNull
  public static DialogAvchatBoyReceiveBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block knows which view was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block. The code after it runs only when a view is
    // missing, because a full success returns from inside the block.
    missingId: {
      // Each step sets id before it looks the view up, so a failed check reports exactly that ID.
      // Views are checked in this order and the first missing one stops the rest.
      id = R.id.avchat_invite_accept_btn;
      // The search is made under rootView only; a view with this ID elsewhere in the window is not
      // found.
      ImageView acceptButton = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_accept_btn);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.avchat_invite_accept_tips;
      TextView acceptTips = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_accept_tips);
      if (acceptTips == null) {
        break missingId;
      }

      id = R.id.avchat_invite_appface;
      ShapeableImageView appFace = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_appface);
      if (appFace == null) {
        break missingId;
      }

      id = R.id.avchat_invite_appface_layout;
      RelativeLayout appFaceLayout = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_appface_layout);
      if (appFaceLayout == null) {
        break missingId;
      }

      id = R.id.avchat_invite_bg;
      ImageView background = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_bg);
      if (background == null) {
        break missingId;
      }

      id = R.id.avchat_invite_downtime;
      TextView downtime = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_downtime);
      if (downtime == null) {
        break missingId;
      }

      id = R.id.avchat_invite_free;
      TextView free = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_free);
      if (free == null) {
        break missingId;
      }

      id = R.id.avchat_invite_layout;
      ConstraintLayout inviteLayout = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_layout);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.avchat_invite_popularity_star;
      CustomRatingBar popularityStar = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_popularity_star);
      if (popularityStar == null) {
        break missingId;
      }

      id = R.id.avchat_invite_refuse_btn;
      ImageView refuseButton = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_refuse_btn);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.avchat_invite_refuse_tips;
      TextView refuseTips = ViewFinder.findChildViewById(rootView, R.id.avchat_invite_refuse_tips);
      if (refuseTips == null) {
        break missingId;
      }

      // No ID is needed here: the root view is reused as chatRoot. If rootView is not a
      // RelativeLayout, this cast throws ClassCastException before any later lookup runs.
      RelativeLayout chatRoot = (RelativeLayout) rootView;

      id = R.id.fl_chat_bg;
      FrameLayout flChatBg = ViewFinder.findChildViewById(rootView, R.id.fl_chat_bg);
      if (flChatBg == null) {
        break missingId;
      }

      id = R.id.item_popularity_num_icon;
      ImageView itemPopularityNumIcon = ViewFinder.findChildViewById(rootView, R.id.item_popularity_num_icon);
      if (itemPopularityNumIcon == null) {
        break missingId;
      }

      id = R.id.item_popularity_num_layout;
      LinearLayout itemPopularityNumLayout = ViewFinder.findChildViewById(rootView, R.id.item_popularity_num_layout);
      if (itemPopularityNumLayout == null) {
        break missingId;
      }

      id = R.id.item_popularity_num_t;
      MediumTextView itemPopularityNumT = ViewFinder.findChildViewById(rootView, R.id.item_popularity_num_t);
      if (itemPopularityNumT == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewFinder.findChildViewById(rootView, R.id.ll_price);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = ViewFinder.findChildViewById(rootView, R.id.marginSpacer);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewFinder.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewFinder.findChildViewById(rootView, R.id.tv_video_title);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.videoview;
      SimpleVideoPlayView videoview = ViewFinder.findChildViewById(rootView, R.id.videoview);
      if (videoview == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is cast again to fill root, so
      // root and chatRoot refer to one view.
      return new DialogAvchatBoyReceiveBinding((RelativeLayout) rootView, acceptButton, acceptTips,
          appFace, appFaceLayout, background, downtime, free, inviteLayout, popularityStar,
          refuseButton, refuseTips, chatRoot, flChatBg, itemPopularityNumIcon,
          itemPopularityNumLayout, itemPopularityNumT, llPrice, marginSpacer, tvPrice, tvVideoTitle,
          videoview);
    }
    // Example: if the accept button and tips are found but the avchat_invite_appface view is
    // absent, id still holds that ID. The message then ends with its full resource name, in the
    // form package:id/avchat_invite_appface.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
