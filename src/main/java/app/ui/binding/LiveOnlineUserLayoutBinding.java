/*
 * Binds a layout that holds a MagicIndicator and a ViewPager under a FrameLayout root. inflate
 * builds live_online_user_layout and hands its root to bind. bind looks up top_indicator, then
 * vp_pager, and throws with the first missing id's resource name; otherwise both views and the
 * root go to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class LiveOnlineUserLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final MagicIndicator topIndicator;

  @NonNull
  public final ViewPager vpPager;

  private LiveOnlineUserLayoutBinding(@NonNull FrameLayout root,
      @NonNull MagicIndicator topIndicator, @NonNull ViewPager vpPager) {
    this.root = root;
    this.topIndicator = topIndicator;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveOnlineUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached separately so that bind gets the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_online_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveOnlineUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.top_indicator;
      MagicIndicator topIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (topIndicator == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a FrameLayout
      // gives ClassCastException, not the missing-view error.
      return new LiveOnlineUserLayoutBinding((FrameLayout) rootView, topIndicator, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
