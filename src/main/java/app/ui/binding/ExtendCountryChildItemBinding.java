/*
 * Binds the country child item layout, whose root is a ConstraintLayout, to an image, a selection
 * image and a text view found by id. inflate always hands the inflated root to bind. bind resolves
 * the three children in order and throws a NullPointerException naming the first absent id. Only
 * the three-argument inflate is offered, so callers always state a parent (or null) and an attach
 * flag.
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

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class ExtendCountryChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView childItemImg;

  /**
   * This is the same object as the root: bind passes the cast rootView as both rootLayout and
   * container, so getRoot() returns container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView childItemSel;

  @NonNull
  public final TextView childItemText;

  private ExtendCountryChildItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView childItemImg, @NonNull ConstraintLayout container,
      @NonNull ImageView childItemSel, @NonNull TextView childItemText) {
    this.rootLayout = rootLayout;
    this.childItemImg = childItemImg;
    this.container = container;
    this.childItemSel = childItemSel;
    this.childItemText = childItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExtendCountryChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself, which bind needs; the parent only supplies
    // layout params. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.extend_country_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendCountryChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.child_item_img;
      ImageView childItemImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.child_item_img);
      if (childItemImg == null) {
        break missingId;
      }

      // container is the root itself, not looked up, so no id is recorded for it. If the root is
      // not a ConstraintLayout, the cast throws ClassCastException here, after child_item_img was
      // already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.child_item_sel;
      ImageView childItemSel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.child_item_sel);
      if (childItemSel == null) {
        break missingId;
      }

      id = R.id.child_item_text;
      TextView childItemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.child_item_text);
      if (childItemText == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field.
      return new ExtendCountryChildItemBinding(container, childItemImg, container,
          childItemSel, childItemText);
    }
    // Reached only by break; id then holds the failed lookup's id, for example child_item_sel when
    // only the selection image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
