/*
 * Wraps the dialog_honor_gift_rec layout, whose root is a ConstraintLayout, and exposes three
 * ImageViews and a TextView found inside it. inflate builds the tree without attaching it, adds it
 * to the parent only on request, and then hands the root to bind. bind checks the four IDs in a
 * fixed order and either returns a fully populated instance or throws, naming the first ID that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;


public final class DialogHonorGiftRecBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectedBackground;

  /**
   * Only reachable from bind, after all four lookups have succeeded.
   */
  private DialogHonorGiftRecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView giftImage, @NonNull TextView nameText,
      @NonNull ImageView selectedBackground) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.giftImage = giftImage;
    this.nameText = nameText;
    this.selectedBackground = selectedBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHonorGiftRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; with true, the addView call below
    // dereferences it.
    View root = inflater.inflate(yx.glo.pala.R.layout.dialog_honor_gift_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHonorGiftRecBinding bind(@NonNull View view) {

    // Tracks the lookup in progress so that the thrown message can name it after a break.
    int id;
    missingId:
    {
      id = R.id.dialog_honor_gift_bg;
      ImageView backgroundImage = ViewFinder.findView(view, R.id.dialog_honor_gift_bg);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.dialog_honor_gift_img;
      ImageView giftImage = ViewFinder.findView(view, R.id.dialog_honor_gift_img);
      if (giftImage == null) {
        break missingId;
      }
      id = R.id.dialog_honor_gift_name;
      // Example: if dialog_honor_gift_name is absent, the first two lookups pass, id is set to
      // that name's ID, the null check breaks out, and dialog_honor_gift_sel_bg is never looked
      // up.
      TextView nameText = ViewFinder.findView(view, R.id.dialog_honor_gift_name);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.dialog_honor_gift_sel_bg;
      ImageView selectedBackground = ViewFinder.findView(view, R.id.dialog_honor_gift_sel_bg);
      if (selectedBackground == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the view passed in is not this
      // layout's root.
      return new DialogHonorGiftRecBinding((ConstraintLayout) view, backgroundImage, giftImage, nameText, selectedBackground);
    }
    // Reached only through a break; id then holds the ID of the view that failed, converted here
    // to its full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
