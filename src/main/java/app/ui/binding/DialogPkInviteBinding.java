/*
 * Binds the invite dialog: agree and refuse texts, two avatar images, an area image, a level text,
 * and one image, container and label. The inflate methods create the RelativeLayout root and
 * delegate to bind. The bind method looks up nine children by id, in declared order. When all are
 * present it fills the final fields through the private constructor. At the first missing child it
 * throws, naming that child's resource id. The dialog code reads and writes these views only
 * through the returned instance.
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
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class DialogPkInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView dialogPkInviteAgree;

  @NonNull
  public final ImageView dialogPkInviteArea;

  @NonNull
  public final ImageView dialogPkInviteAvatarMe;

  @NonNull
  public final ImageView dialogPkInviteAvatarOther;

  @NonNull
  public final TextView dialogPkInviteLevel;

  @NonNull
  public final TextView dialogPkInviteRefuse;

  /**
   * The field names differ from the ids: image holds the iv1 view, container the rl1 view and
   * label the tv1 view.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  private DialogPkInviteBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView dialogPkInviteAgree, @NonNull ImageView dialogPkInviteArea,
      @NonNull ImageView dialogPkInviteAvatarMe, @NonNull ImageView dialogPkInviteAvatarOther,
      @NonNull TextView dialogPkInviteLevel, @NonNull TextView dialogPkInviteRefuse,
      @NonNull ImageView image, @NonNull RelativeLayout container, @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.dialogPkInviteAgree = dialogPkInviteAgree;
    this.dialogPkInviteArea = dialogPkInviteArea;
    this.dialogPkInviteAvatarMe = dialogPkInviteAvatarMe;
    this.dialogPkInviteAvatarOther = dialogPkInviteAvatarOther;
    this.dialogPkInviteLevel = dialogPkInviteLevel;
    this.dialogPkInviteRefuse = dialogPkInviteRefuse;
    this.image = image;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds the layout with no parent and does not attach it, which suits a dialog whose content
   * view is set later.
   */
  @NonNull
  public static DialogPkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so when attachToParent is true the view is added once,
    // through addView below.
    View root = inflater.inflate(R.layout.dialog_pk_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning a partial binding, so all nine public fields of a result are
   * non-null.
   */
  @NonNull
  public static DialogPkInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, skipping the constructor call, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.dialogPkInviteAgree;
      TextView dialogPkInviteAgree = (TextView) ViewFinder.find(rootView, id);
      if (dialogPkInviteAgree == null) {
        break missingId;
      }

      id = R.id.dialogPkInviteArea;
      ImageView dialogPkInviteArea = (ImageView) ViewFinder.find(rootView, id);
      if (dialogPkInviteArea == null) {
        break missingId;
      }

      id = R.id.dialogPkInviteAvatarMe;
      ImageView dialogPkInviteAvatarMe = (ImageView) ViewFinder.find(rootView, id);
      if (dialogPkInviteAvatarMe == null) {
        break missingId;
      }

      id = R.id.dialogPkInviteAvatarOther;
      ImageView dialogPkInviteAvatarOther = (ImageView) ViewFinder.find(rootView, id);
      if (dialogPkInviteAvatarOther == null) {
        break missingId;
      }

      id = R.id.dialogPkInviteLevel;
      TextView dialogPkInviteLevel = (TextView) ViewFinder.find(rootView, id);
      if (dialogPkInviteLevel == null) {
        break missingId;
      }

      id = R.id.dialogPkInviteRefuse;
      TextView dialogPkInviteRefuse = (TextView) ViewFinder.find(rootView, id);
      if (dialogPkInviteRefuse == null) {
        break missingId;
      }

      // The generic ids iv1, rl1 and tv1 are checked last, so a dialog missing them still passes
      // the named dialogPkInvite checks first.
      id = R.id.iv1;
      ImageView image = (ImageView) ViewFinder.find(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout container = (RelativeLayout) ViewFinder.find(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView label = (TextView) ViewFinder.find(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the given view is not a RelativeLayout.
      return new DialogPkInviteBinding((RelativeLayout) rootView, dialogPkInviteAgree,
          dialogPkInviteArea, dialogPkInviteAvatarMe, dialogPkInviteAvatarOther,
          dialogPkInviteLevel, dialogPkInviteRefuse, image, container, label);
    }
    // The message carries the resource name, for example "app:id/rl1", rather than the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
