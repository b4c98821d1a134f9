/*
 * Binds the popupwindow_select_area layout, rooted at a ConstraintLayout, to a RecyclerView, two
 * ImageViews and a plain View. bind finds each child by ID in the order country_sel_rec, sel_img,
 * sel_top_bg, select_area_touch and throws a NullPointerException naming the first one absent.
 * Both inflate overloads end in bind, so an instance always holds all four references; the
 * one-argument form inflates with no parent and does not attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class PopupwindowSelectAreaBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView countryRecycler;

  /**
   * Typed only as View, so any view class under select_area_touch satisfies the lookup.
   */
  @NonNull
  public final View selectAreaTouch;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final ImageView selectTopBg;

  /**
   * The parameter order is recycler, the two images, then the touch view, not the field order; the
   * call in bind must match it.
   */
  private PopupwindowSelectAreaBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull RecyclerView countryRecycler,
                                       @NonNull ImageView selectImage,
                                       @NonNull ImageView selectTopBg,
                                       @NonNull View selectAreaTouch) {
    this.rootLayout = rootLayout;
    this.countryRecycler = countryRecycler;
    this.selectImage = selectImage;
    this.selectTopBg = selectTopBg;
    this.selectAreaTouch = selectAreaTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupwindowSelectAreaBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {

      id = R.id.country_sel_rec;
      RecyclerView countryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (countryRecycler == null) {
        break missingId;
      }

      id = R.id.sel_img;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.sel_top_bg;
      ImageView selectTopBg = ViewBindings.findChildViewById(rootView, id);
      if (selectTopBg == null) {
        break missingId;
      }

      id = R.id.select_area_touch;
      // The target type is View, so this assignment cannot fail on class; only absence breaks out.
      View selectAreaTouch = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaTouch == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException, and
      // only after all four lookups have passed.
      return new PopupwindowSelectAreaBinding((ConstraintLayout) rootView, countryRecycler, selectImage,
          selectTopBg, selectAreaTouch);
    }
    // id still holds the failing ID here; e.g. if sel_img is absent, the message ends with its
    // resource name and sel_top_bg is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupwindowSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_select_area, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
