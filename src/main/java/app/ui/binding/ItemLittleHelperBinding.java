/*
 * Binds the item_little_helper layout, whose LinearLayout root contains an image, a RecyclerView,
 * a title and a divider-like view. inflate creates the tree and hands the root to bind. bind looks
 * each child up by ID in order and returns the binding once all four are found, or throws naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

/**
 * {@link ViewBinding} for {@link R.layout#item_little_helper}.
 */
public final class ItemLittleHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView helperImg;

  @NonNull
  public final RecyclerView helperRv;

  @NonNull
  public final TextView helperTitle;

  /**
   * Held as a plain View, so the element with the item_line ID may be of any view type; bind
   * performs no cast on it.
   */
  @NonNull
  public final View itemLine;

  private ItemLittleHelperBinding(@NonNull LinearLayout root, @NonNull ImageView helperImg,
      @NonNull RecyclerView helperRv, @NonNull TextView helperTitle, @NonNull View itemLine) {
    this.root = root;
    this.helperImg = helperImg;
    this.helperRv = helperRv;
    this.helperTitle = helperTitle;
    this.itemLine = itemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLittleHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater generate matching layout parameters, while attaching is left to
    // the addView call below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_little_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLittleHelperBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, and the code after it uses the current id to build
    // the error message. The order img, rv, title, line decides which ID is reported when several
    // are missing.
    missingId: {
      id = R.id.item_helper_img;
      ImageView helperImg = (ImageView) ViewFinder.findChildViewById(rootView, R.id.item_helper_img);
      if (helperImg == null) {
        break missingId;
      }

      id = R.id.item_helper_rv;
      RecyclerView helperRv = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.item_helper_rv);
      if (helperRv == null) {
        break missingId;
      }

      id = R.id.item_helper_title;
      TextView helperTitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.item_helper_title);
      if (helperTitle == null) {
        break missingId;
      }

      id = R.id.item_line;
      // No cast is needed here because the field type is View, matching the lookup's return type.
      View itemLine = ViewFinder.findChildViewById(rootView, R.id.item_line);
      if (itemLine == null) {
        break missingId;
      }

      // All four children were found. The root must be a LinearLayout, or the cast throws a
      // ClassCastException.
      return new ItemLittleHelperBinding((LinearLayout) rootView, helperImg, helperRv, helperTitle,
          itemLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
