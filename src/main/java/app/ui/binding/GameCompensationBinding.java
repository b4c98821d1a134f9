/*
 * Wraps the dialog_game_compensation layout in a holder whose final fields point straight at its
 * six child views, so callers need no repeated lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id in a fixed order and builds the holder only
 * when every lookup returns a view. Otherwise it throws, naming the first id that came back null.
 * Nothing is reassigned after construction, so one holder stays valid for as long as its view tree
 * is in use.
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

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class GameCompensationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView dialogGameCompensationBt;

  @NonNull
  public final ImageView dialogGameCompensationClose;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView dialogGameCompensationImg;

  @NonNull
  public final MediumTextView imageContent;

  @NonNull
  public final MediumTextView titleText;

  private GameCompensationBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogGameCompensationBt,
      @NonNull ImageView dialogGameCompensationClose, @NonNull TextView contentText, @NonNull ImageView dialogGameCompensationImg,
      @NonNull MediumTextView imageContent, @NonNull MediumTextView titleText) {
    this.root = rootView;
    this.dialogGameCompensationBt = dialogGameCompensationBt;
    this.dialogGameCompensationClose = dialogGameCompensationClose;
    this.contentText = contentText;
    this.dialogGameCompensationImg = dialogGameCompensationImg;
    this.imageContent = imageContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameCompensationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must place it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so layout params come from the
    // parent but the view is not added yet. Adding it is left to the explicit step below. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_game_compensation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCompensationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each lookup sets id before it searches. A break therefore leaves id holding the first view
    // that came back null, and all later lookups are skipped.
    missingId: {
      id = R.id.dialog_game_compensation_bt;
      TextView dialogGameCompensationBt = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogGameCompensationBt == null) {
        break missingId;
      }

      id = R.id.dialog_game_compensation_close;
      ImageView dialogGameCompensationClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogGameCompensationClose == null) {
        break missingId;
      }

      id = R.id.dialog_game_compensation_content;
      TextView contentText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dialog_game_compensation_img;
      ImageView dialogGameCompensationImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogGameCompensationImg == null) {
        break missingId;
      }

      id = R.id.dialog_game_compensation_img_content;
      MediumTextView imageContent = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.dialog_game_compensation_title;
      MediumTextView titleText = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other root type fails this cast with a
      // ClassCastException, even after every child was found.
      return new GameCompensationBinding((RelativeLayout) rootView, dialogGameCompensationBt, dialogGameCompensationClose, contentText,
          dialogGameCompensationImg, imageContent, titleText);
    }
    // getResourceName turns the int id into its resource name in Android's package:type/entry
    // form, so the message names the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
