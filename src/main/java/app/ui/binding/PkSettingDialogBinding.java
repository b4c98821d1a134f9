/*
 * Binds the dialog_pk_setting layout, rooted in a RelativeLayout, to five ImageView children and
 * one MediumTextView. Both inflate overloads end in bind. bind finds each child by ID in a fixed
 * order and returns a binding only when all six exist, so every public field of an instance is
 * non-null. A missing child makes bind throw NullPointerException that names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class PkSettingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView allButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView followButton;

  @NonNull
  public final ImageView sameAreaButton;

  @NonNull
  public final ImageView sameLvButton;

  @NonNull
  public final MediumTextView infoText;

  private PkSettingDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView allButton,
      @NonNull ImageView backButton, @NonNull ImageView followButton,
      @NonNull ImageView sameAreaButton, @NonNull ImageView sameLvButton,
      @NonNull MediumTextView infoText) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.backButton = backButton;
    this.followButton = followButton;
    this.sameAreaButton = sameAreaButton;
    this.sameLvButton = sameLvButton;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container-derived layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does so only on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_pk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: All, Back, Follow, SameArea, SameLv, tv1. id always holds the current
    // one, so a break reports the first view that was not found.
    missingId: {
      id = R.id.dialogPkSettingAll;
      ImageView allButton = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogPkSettingAll);
      if (allButton == null) {
        break missingId;
      }
      id = R.id.dialogPkSettingBack;
      ImageView backButton = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogPkSettingBack);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.dialogPkSettingFollow;
      ImageView followButton = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogPkSettingFollow);
      if (followButton == null) {
        break missingId;
      }
      id = R.id.dialogPkSettingSameArea;
      ImageView sameAreaButton = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogPkSettingSameArea);
      if (sameAreaButton == null) {
        break missingId;
      }
      id = R.id.dialogPkSettingSameLv;
      ImageView sameLvButton = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogPkSettingSameLv);
      if (sameLvButton == null) {
        break missingId;
      }
      id = R.id.tv1;
      // This is the last lookup. It is cast to MediumTextView, so a tv1 of another view type fails
      // with ClassCastException rather than the missing-view message.
      MediumTextView infoText = (MediumTextView) ViewFinder.findChildView(rootView, R.id.tv1);
      if (infoText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a RelativeLayout, or this
      // cast throws.
      return new PkSettingDialogBinding((RelativeLayout) rootView, allButton, backButton,
          followButton, sameAreaButton, sameLvButton, infoText);
    }
    // Example: if dialogPkSettingFollow is absent, id equals R.id.dialogPkSettingFollow, the
    // message ends with id/dialogPkSettingFollow, and SameArea, SameLv and tv1 are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
