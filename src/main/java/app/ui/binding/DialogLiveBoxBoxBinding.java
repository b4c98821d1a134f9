/*
 * Inflates the dialog_live_box_box layout and binds its six required child views to typed fields,
 * with the root kept as a RelativeLayout. Both inflate overloads finish in bind, and bind can also
 * be called directly on a view inflated elsewhere. It checks each child by ID in a fixed order and
 * throws on the first absent one, so a constructed binding holds no null views.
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

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;

public final class DialogLiveBoxBoxBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is not looked up by ID, only cast in bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CustomButtonView boxBt;

  @NonNull
  public final ImageView boxClose;

  @NonNull
  public final TextView boxContent;

  @NonNull
  public final ImageView boxHelp;

  @NonNull
  public final ImageView boxImg;

  /**
   * Typed as MediumTextView, so the layout's element with this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumTextView boxTitle;

  private DialogLiveBoxBoxBinding(@NonNull RelativeLayout root, @NonNull CustomButtonView boxBt,
      @NonNull ImageView boxClose, @NonNull TextView boxContent, @NonNull ImageView boxHelp,
      @NonNull ImageView boxImg, @NonNull MediumTextView boxTitle) {
    this.root = root;
    this.boxBt = boxBt;
    this.boxClose = boxClose;
    this.boxContent = boxContent;
    this.boxHelp = boxHelp;
    this.boxImg = boxImg;
    this.boxTitle = boxTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLiveBoxBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so no parent supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBoxBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps bind working on the new
    // root. With attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_live_box_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBoxBoxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup sets id first and breaks to the exception when the child is null. For example,
    // if boxBt and boxClose exist but boxContent does not, id holds dialog_live_box_box_content
    // and that name appears in the message.
    missingId: {
      id = R.id.dialog_live_box_box_bt;
      CustomButtonView boxBt = ViewBindings.findChildViewById(rootView, id);
      if (boxBt == null) {
        break missingId;
      }

      id = R.id.dialog_live_box_box_close;
      ImageView boxClose = ViewBindings.findChildViewById(rootView, id);
      if (boxClose == null) {
        break missingId;
      }

      id = R.id.dialog_live_box_box_content;
      TextView boxContent = ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.dialog_live_box_box_help;
      ImageView boxHelp = ViewBindings.findChildViewById(rootView, id);
      if (boxHelp == null) {
        break missingId;
      }

      id = R.id.dialog_live_box_box_img;
      ImageView boxImg = ViewBindings.findChildViewById(rootView, id);
      if (boxImg == null) {
        break missingId;
      }

      id = R.id.dialog_live_box_box_title;
      MediumTextView boxTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException
      // instead of the missing-view exception.
      return new DialogLiveBoxBoxBinding((RelativeLayout) rootView, boxBt, boxClose, boxContent,
          boxHelp, boxImg, boxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying "Missing required view with ID: " followed by the
    // package-qualified resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
