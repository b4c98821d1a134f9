/*
 * Binds the rec_sel_tag_item layout: an ImageView and a TextView found by ID under a
 * ConstraintLayout root, which is exposed both through getRoot and as selTagContainer. bind checks
 * both children and throws, naming the missing one, if either is absent.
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
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class RecSelTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView selTagImg;

  /**
   * Same object as root; bind assigns both from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout selTagContainer;

  @NonNull
  public final TextView selTagText;

  private RecSelTagItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView selTagImg,
      @NonNull ConstraintLayout selTagContainer, @NonNull TextView selTagText) {
    this.root = root;
    this.selTagImg = selTagImg;
    this.selTagContainer = selTagContainer;
    this.selTagText = selTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecSelTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.rec_sel_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecSelTagItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If sel_tag_img is missing, the break happens before the container cast, so the exception
    // reports the image ID.
    missingId: {
      id = R.id.sel_tag_img;
      ImageView selTagImg = ViewBindings.findChildViewById(rootView, id);
      if (selTagImg == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a ConstraintLayout but has the
      // image present therefore fails here with ClassCastException before sel_tag_text is checked.
      ConstraintLayout selTagContainer = (ConstraintLayout) rootView;

      id = R.id.sel_tag_text;
      TextView selTagText = ViewBindings.findChildViewById(rootView, id);
      if (selTagText == null) {
        break missingId;
      }

      return new RecSelTagItemBinding((ConstraintLayout) rootView, selTagImg, selTagContainer,
          selTagText);
    }
    // Reached only on a break, with id holding whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
