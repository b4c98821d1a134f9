/*
 * Inflates or wraps pop_av_per_layout, exposing its LinearLayout root and a single tip TextView.
 * Both inflate overloads end in bind. bind either returns the binding or throws, naming tip_view
 * when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;


public final class PopAvPerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipView;

  /**
   * Private; bind is the only caller and passes a tipView it has already checked for null.
   */
  private PopAvPerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tipView) {
    this.rootView = rootView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAvPerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAvPerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attaching happens below, and only when
    // attachToParent is true and parent is non-null. A null parent with true throws a
    // NullPointerException.
    View root = inflater.inflate(yx.glo.pala.R.layout.pop_av_per_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAvPerLayoutBinding bind(@NonNull View view) {

    int id;
    missingId:
    {
      // id is set before the lookup so that the message below can name tip_view if it is absent.
      id = R.id.tip_view;
      TextView tipView = ViewFinder.findView(view, R.id.tip_view);
      if (tipView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if view is not this layout's LinearLayout root.
      return new PopAvPerLayoutBinding((LinearLayout) view, tipView);
    }
    // Reached only when tip_view is absent; getResourceName gives its full package:type/entry
    // name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
