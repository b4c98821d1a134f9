/*
 * Inflates the dialog_auth_face_check layout, or wraps a copy that is already inflated, and
 * exposes its RelativeLayout root and five child views as final fields. Both inflate overloads end
 * in bind. bind looks up each child by ID in a fixed order and builds the instance only when all
 * five are found; otherwise it throws, naming the first ID that is absent. Instances hold no other
 * state, so after one bind callers reach the views through these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.view.MediumTextView;
import yx.glo.pala.R;


public final class DialogAuthFaceCheckBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which fulfils the ViewBinding contract; bind casts
   * the view it receives to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkButton;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private so that instances come only from bind, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private DialogAuthFaceCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkButton, @NonNull ImageView cancelImage, @NonNull TextView contentText,
      @NonNull MediumTextView titleText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.cancelImage = cancelImage;
    this.contentText = contentText;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthFaceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params here,
    // and attaching is done by hand below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(yx.glo.pala.R.layout.dialog_auth_face_check, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthFaceCheckBinding bind(@NonNull View view) {

    // Overwritten before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    missingId:
    {
      id = R.id.dialog_auth_face_check_bt;
      TextView checkButton = ViewFinder.findView(view, R.id.dialog_auth_face_check_bt);
      if (checkButton == null) {
        // Breaking leaves the labelled block at once, so the later lookups never run and only the
        // first absent view is reported.
        break missingId;
      }
      id = R.id.dialog_auth_face_check_cancel;
      ImageView cancelImage = ViewFinder.findView(view, R.id.dialog_auth_face_check_cancel);
      if (cancelImage == null) {
        break missingId;
      }
      id = R.id.dialog_auth_face_check_content;
      TextView contentText = ViewFinder.findView(view, R.id.dialog_auth_face_check_content);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.dialog_auth_face_check_title;
      MediumTextView titleText = ViewFinder.findView(view, R.id.dialog_auth_face_check_title);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.family_msg_top_layout;
      LinearLayout topLayout = ViewFinder.findView(view, R.id.family_msg_top_layout);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires view to be this layout's root; any other root type throws
      // ClassCastException here.
      return new DialogAuthFaceCheckBinding((RelativeLayout) view, checkButton, cancelImage, contentText, titleText, topLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
