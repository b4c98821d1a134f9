/*
 * Wraps an inflated sdkr_layout_placeholder_h50 layout whose root is a FrameLayout and which
 * exposes no child views. Both inflate overloads end in bind, which only null-checks and casts the
 * root, so a root of any other type fails with a ClassCastException.
 */
package com.mt.sdk.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.R;

public final class SdkrLayoutPlaceholderH50Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SdkrLayoutPlaceholderH50Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkrLayoutPlaceholderH50Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkrLayoutPlaceholderH50Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is left to
    // the step below so it happens once; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.sdkr_layout_placeholder_h50, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkrLayoutPlaceholderH50Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SdkrLayoutPlaceholderH50Binding((FrameLayout) rootView);
  }
}
