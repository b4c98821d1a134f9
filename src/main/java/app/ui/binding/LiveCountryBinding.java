/*
 * Binds the activity_live_country layout: a LinearLayout root holding a FrameLayout for fragments
 * and an included top bar that gets its own nested binding. inflate creates the tree and passes it
 * to bind. bind finds both children, wraps the top bar in a CommonTopTitleBinding and throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class LiveCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding over the view with ID topBar, not the view itself; views inside the top bar are
   * reached through it.
   */
  @NonNull
  public final CommonTopTitleBinding topBar;

  private LiveCountryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull CommonTopTitleBinding topBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCountryBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; it must be non-null when attachToParent
   * is true, or addView throws.
   */
  @NonNull
  public static LiveCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_live_country_fragment;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.activity_live_country_fragment);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Found as plain View because it is handed on to CommonTopTitleBinding.bind instead of being
      // cast here.
      View topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after the top bar has been found, so the nested bind is never given null.
      CommonTopTitleBinding binding_topBar = CommonTopTitleBinding.bind(topBar);

      return new LiveCountryBinding((LinearLayout) rootView, fragmentContainer, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
