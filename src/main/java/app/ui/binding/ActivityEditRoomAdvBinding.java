/*
 * Binds the views of the room-advert edit screen. Its root is a FrameLayout holding two EditText
 * fields with two counter TextViews, a save Button, clear and close icons and a title. The inflate
 * method builds the layout and passes its root to bind. The bind method looks up each child by
 * resource id and either returns an instance with every reference filled or throws. The child
 * references are final and are set only once, by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class ActivityEditRoomAdvBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView contentNum;

  @NonNull
  public final TextView titleNum;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  private ActivityEditRoomAdvBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView contentNum, @NonNull TextView titleNum, @NonNull Button saveButton,
      @NonNull LinearLayout editLayout, @NonNull EditText contentEdit, @NonNull EditText titleEdit,
      @NonNull ImageView clearIcon, @NonNull ImageView closeIcon, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.contentNum = contentNum;
    this.titleNum = titleNum;
    this.saveButton = saveButton;
    this.editLayout = editLayout;
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * The parent supplies layout params during inflation; the caller decides separately whether the
   * view is attached.
   */
  @NonNull
  public static ActivityEditRoomAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view itself, so attaching happens
    // once, through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_edit_room_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws rather than returning a partial binding, so every public field of a returned instance
   * is non-null.
   */
  @NonNull
  public static ActivityEditRoomAdvBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup is still readable
    // after the break.
    int id;
    // Any break jumps past the return to the error path, which turns the last id tried into a
    // readable message.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so with several views
      // missing only the first one is reported.
      id = R.id.adv_content_num;
      TextView contentNum = (TextView) ViewFinder.find(rootView, id);
      if (contentNum == null) {
        break missingId;
      }

      id = R.id.adv_title_num;
      TextView titleNum = (TextView) ViewFinder.find(rootView, id);
      if (titleNum == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button saveButton = (Button) ViewFinder.find(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEdit = (EditText) ViewFinder.find(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText titleEdit = (EditText) ViewFinder.find(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = (ImageView) ViewFinder.find(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewFinder.find(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewFinder.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ActivityEditRoomAdvBinding((FrameLayout) rootView, contentNum, titleNum,
          saveButton, editLayout, contentEdit, titleEdit, clearIcon, closeIcon, titleText);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
