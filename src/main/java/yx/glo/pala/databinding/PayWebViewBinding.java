/*
 * Binds the pay_web_view layout, whose root is a MotionLayout, to one MainViewPager found by id.
 * bind casts the root first, then looks up the pager, and throws naming pay_web_viewpager if the
 * pager is absent.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.viewpager.MainViewPager;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class PayWebViewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes one MotionLayout reference to both
   * fields.
   */
  @NonNull
  public final MotionLayout payRootLayout;

  @NonNull
  public final MainViewPager payWebViewpager;

  private PayWebViewBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout payRootLayout,
      @NonNull MainViewPager payWebViewpager) {
    this.rootView = rootView;
    this.payRootLayout = payRootLayout;
    this.payWebViewpager = payWebViewpager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by hand below, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWebViewBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a MotionLayout throws
    // ClassCastException before the pager is searched for.
    MotionLayout payRootLayout = (MotionLayout) rootView;

    int id;
    missingId: {
      id = R.id.pay_web_viewpager;
      MainViewPager payWebViewpager = (MainViewPager) ViewFinder.findChildViewById(rootView, id);
      if (payWebViewpager == null) {
        break missingId;
      }

      return new PayWebViewBinding((MotionLayout) rootView, payRootLayout, payWebViewpager);
    }
    // With a single lookup, id here is always R.id.pay_web_viewpager, so the message always ends
    // with ":id/pay_web_viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
