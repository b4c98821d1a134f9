/*
 * Binds the live_tag_sel_layout layout, rooted in a ConstraintLayout, to a RecyclerView, a nested
 * ConstraintLayout, two ImageViews and two TextViews. inflate produces the tree and delegates to
 * bind, which looks up the six children by ID in a fixed order. If any child is absent, bind stops
 * at the first gap and throws NullPointerException with that ID's resource name. Otherwise it
 * builds the binding through the private constructor, so every public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class LiveTagSelectBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot needs no cast by callers. bind enforces this type when
   * it casts the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final ImageView selectShowIcon;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView selectText;

  private LiveTagSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout selectLayout,
      @NonNull ImageView selectShowIcon, @NonNull TextView selectTitle,
      @NonNull ImageView selectImage, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.selectLayout = selectLayout;
    this.selectShowIcon = selectShowIcon;
    this.selectTitle = selectTitle;
    this.selectImage = selectImage;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and then added manually when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.live_tag_sel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTagSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the exception after the block names the view
    // that was not found.
    missingId: {
      id = R.id.live_tag_sel_rec;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, R.id.live_tag_sel_rec);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.live_tag_sel_rec_layout;
      // This ConstraintLayout is a child found by ID, separate from the root, which is cast
      // directly in the constructor call below.
      ConstraintLayout selectLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.live_tag_sel_rec_layout);
      if (selectLayout == null) {
        break missingId;
      }
      id = R.id.live_tag_sel_show;
      ImageView selectShowIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.live_tag_sel_show);
      if (selectShowIcon == null) {
        break missingId;
      }
      id = R.id.live_tag_sel_title;
      TextView selectTitle = (TextView) ViewFinder.findChildView(rootView, R.id.live_tag_sel_title);
      if (selectTitle == null) {
        break missingId;
      }
      id = R.id.sel_tag_img;
      ImageView selectImage = (ImageView) ViewFinder.findChildView(rootView, R.id.sel_tag_img);
      if (selectImage == null) {
        break missingId;
      }
      id = R.id.sel_tag_text;
      TextView selectText = (TextView) ViewFinder.findChildView(rootView, R.id.sel_tag_text);
      if (selectText == null) {
        break missingId;
      }

      // The root cast succeeds only if the inflated or supplied root really is a ConstraintLayout.
      // Otherwise it throws ClassCastException after all six lookups have passed.
      return new LiveTagSelectBinding((ConstraintLayout) rootView, recyclerView, selectLayout,
          selectShowIcon, selectTitle, selectImage, selectText);
    }
    // Example: with sel_tag_img missing, the first four lookups pass, id is R.id.sel_tag_img, and
    // the message ends with id/sel_tag_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
