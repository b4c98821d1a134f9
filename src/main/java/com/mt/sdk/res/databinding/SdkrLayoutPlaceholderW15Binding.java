/*
 * Wraps an inflated sdkr_layout_placeholder_w15 layout whose root is a LinearLayout and which
 * exposes no child views. Both inflate overloads end in bind, which checks the root for null and
 * casts it.
 */
package com.mt.sdk.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.R;

public final class SdkrLayoutPlaceholderW15Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SdkrLayoutPlaceholderW15Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkrLayoutPlaceholderW15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkrLayoutPlaceholderW15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent at most once, by addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.sdkr_layout_placeholder_w15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkrLayoutPlaceholderW15Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new SdkrLayoutPlaceholderW15Binding((LinearLayout) rootView);
  }
}
