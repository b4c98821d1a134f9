/*
 * Binds the activity_edit_room_name layout, whose root is a FrameLayout, to seven typed child
 * views: a Button, a RelativeLayout, an EditText, two ImageViews and two TextViews. Only the
 * three-argument inflate exists, so callers with no parent pass null and false. inflate hands the
 * new tree to bind, and bind is the only path to the private constructor. Every public field is
 * therefore non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class EditRoomNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances are created only after bind has checked every view.
   */
  private EditRoomNameBinding(@NonNull FrameLayout rootView, @NonNull Button saveButton,
      @NonNull RelativeLayout editLayout, @NonNull EditText nameEdit, @NonNull ImageView clearIcon,
      @NonNull ImageView closeIcon, @NonNull TextView nameCount, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.editLayout = editLayout;
    this.nameEdit = nameEdit;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.nameCount = nameCount;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, letting parent supply layout params if it is given. When attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_room_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditRoomNameBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so the code after the block can report exactly which
    // required view was absent.
    missingId: {
      id = R.id.bt_save;
      Button saveButton = (Button) ViewFinder.findChildView(rootView, R.id.bt_save);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.edit_layout;
      RelativeLayout editLayout = (RelativeLayout) ViewFinder.findChildView(rootView, R.id.edit_layout);
      if (editLayout == null) {
        break missingId;
      }
      id = R.id.et_name;
      // Each lookup result is cast to the declared type. A view with this ID but of another type
      // raises ClassCastException instead of the missing-view message.
      EditText nameEdit = (EditText) ViewFinder.findChildView(rootView, R.id.et_name);
      if (nameEdit == null) {
        break missingId;
      }
      id = R.id.iv_clear;
      ImageView clearIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_clear);
      if (clearIcon == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.name_num;
      TextView nameCount = (TextView) ViewFinder.findChildView(rootView, R.id.name_num);
      if (nameCount == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Swapping clearIcon and closeIcon
      // would compile but bind the wrong icons, because both are ImageView.
      return new EditRoomNameBinding((FrameLayout) rootView, saveButton, editLayout, nameEdit,
          clearIcon, closeIcon, nameCount, titleText);
    }
    // Example: a layout without iv_close passes the first four lookups, breaks with id equal to
    // R.id.iv_close, and throws with a name ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
