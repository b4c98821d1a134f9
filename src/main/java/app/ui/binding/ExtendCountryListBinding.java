/*
 * Binds three child views of the live_extend_country_list layout: a RecyclerView, a TextView and
 * an ImageView. inflate creates the tree and bind looks each of them up under the root, which must
 * be a ConstraintLayout. A missing id stops the lookups and raises a NullPointerException naming
 * it; otherwise the binding holds all three views.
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

/**
 * 扩展国家的国家列表
 */
public final class ExtendCountryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * childCountryRec, countryName and countryImg are filled from ids prefixed extend_country_, not
   * from ids that match these field names.
   */
  @NonNull
  public final RecyclerView childCountryRec;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView countryImg;

  private ExtendCountryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childCountryRec, @NonNull TextView countryName,
      @NonNull ImageView countryImg) {
    this.rootView = rootView;
    this.childCountryRec = childCountryRec;
    this.countryName = countryName;
    this.countryImg = countryImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers always choose the parent; attachToParent
   * true needs a non-null parent for addView.
   */
  @NonNull
  public static ExtendCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_extend_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendCountryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.extend_country_child_country_rec;
      RecyclerView childCountryRec = (RecyclerView) ViewFinder.find(rootView, id);
      if (childCountryRec == null) {
        break missingId;
      }

      id = R.id.extend_country_country_name;
      TextView countryName = (TextView) ViewFinder.find(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.extend_country_img;
      ImageView countryImg = (ImageView) ViewFinder.find(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      // The root is cast after all three lookups, so a root that is not a ConstraintLayout fails
      // only once every child has been found.
      return new ExtendCountryListBinding((ConstraintLayout) rootView, childCountryRec,
          countryName, countryImg);
    }
    // Example: if only extend_country_img is absent, the first two lookups pass, the third breaks
    // out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
