/*
 * Binds the dialog_pk_matching layout, whose children include a Lottie animation view alongside
 * text and image views. inflate creates the tree and bind fetches four required children in order,
 * storing them with the root; any absent child stops binding with a NullPointerException naming
 * that ID.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import yx.glo.pala.R;

public final class DialogPkMatchingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView dialogPkMatchingCancel;

  @NonNull
  public final ImageView dialogPkMatchingClose;

  @NonNull
  public final TextView dialogPkMatchingContent;

  /**
   * Bound to the view with ID iv1, not to an ID matching this field's name, so search the layout
   * for iv1 when changing it.
   */
  @NonNull
  public final LottieAnimationView matchingAnimation;

  private DialogPkMatchingBinding(@NonNull RelativeLayout root,
      @NonNull TextView dialogPkMatchingCancel, @NonNull ImageView dialogPkMatchingClose,
      @NonNull TextView dialogPkMatchingContent,
      @NonNull LottieAnimationView matchingAnimation) {
    this.root = root;
    this.dialogPkMatchingCancel = dialogPkMatchingCancel;
    this.dialogPkMatchingClose = dialogPkMatchingClose;
    this.dialogPkMatchingContent = dialogPkMatchingContent;
    this.matchingAnimation = matchingAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPkMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are dropped, since no
    // container generates its layout params; the view is also left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params while the
    // attach is left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_pk_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkMatchingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.dialogPkMatchingCancel;
      TextView dialogPkMatchingCancel = ViewBindings.findChildViewById(rootView, R.id.dialogPkMatchingCancel);
      if (dialogPkMatchingCancel == null) {
        break missingId;
      }

      id = R.id.dialogPkMatchingClose;
      ImageView dialogPkMatchingClose = ViewBindings.findChildViewById(rootView, R.id.dialogPkMatchingClose);
      if (dialogPkMatchingClose == null) {
        break missingId;
      }

      id = R.id.dialogPkMatchingContent;
      TextView dialogPkMatchingContent = ViewBindings.findChildViewById(rootView, R.id.dialogPkMatchingContent);
      if (dialogPkMatchingContent == null) {
        break missingId;
      }

      id = R.id.iv1;
      // findChildViewById is generic, so the result is typed by this assignment; a view with this
      // ID but another class fails here with ClassCastException rather than at the null check.
      LottieAnimationView matchingAnimation = ViewBindings.findChildViewById(rootView, R.id.iv1);
      if (matchingAnimation == null) {
        break missingId;
      }

      return new DialogPkMatchingBinding((RelativeLayout) rootView, dialogPkMatchingCancel,
          dialogPkMatchingClose, dialogPkMatchingContent, matchingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
