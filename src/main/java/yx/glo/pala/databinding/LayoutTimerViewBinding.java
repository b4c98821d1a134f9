/*
 * Binds the layout_timer_view layout, a LinearLayout root with one TextView, tv_host_up_time. bind
 * takes the root itself as hostUpLayout and looks up only the text view. It builds the binding
 * when that view is found and throws a NullPointerException with its resource name when it is not.
 */
package yx.glo.pala.databinding;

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

public final class LayoutTimerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, set from a cast in bind rather than a lookup.
   */
  @NonNull
  public final LinearLayout hostUpLayout;

  @NonNull
  public final TextView tvHostUpTime;

  private LayoutTimerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hostUpLayout, @NonNull TextView tvHostUpTime) {
    this.rootView = rootView;
    this.hostUpLayout = hostUpLayout;
    this.tvHostUpTime = tvHostUpTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_timer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast comes before id is first assigned but cannot reach the break, so id is always
      // set before the error path reads it.
      LinearLayout hostUpLayout = (LinearLayout) rootView;

      id = R.id.tv_host_up_time;
      TextView tvHostUpTime = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvHostUpTime == null) {
        break missingId;
      }

      return new LayoutTimerViewBinding((LinearLayout) rootView, hostUpLayout, tvHostUpTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
