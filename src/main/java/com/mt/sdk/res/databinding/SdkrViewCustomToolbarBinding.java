/*
 * Binds the sdkr_view_custom_toolbar layout and holds its LinearLayout root and four child views:
 * the bottom line, left icon, inner root frame and title. The inflate overloads inflate without
 * attaching, add to the parent when asked, then call bind, which finds each child by ID. bind
 * either returns a binding with every view non-null or throws.
 */
package com.mt.sdk.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mt.sdk.res.R;

public final class SdkrViewCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View customToolbarBtmLine;

  @NonNull
  public final ImageView customToolbarLeftIcon;

  @NonNull
  public final FrameLayout customToolbarRoot;

  @NonNull
  public final TextView customToolbarTitle;

  private SdkrViewCustomToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull View customToolbarBtmLine, @NonNull ImageView customToolbarLeftIcon,
      @NonNull FrameLayout customToolbarRoot, @NonNull TextView customToolbarTitle) {
    this.rootView = rootView;
    this.customToolbarBtmLine = customToolbarBtmLine;
    this.customToolbarLeftIcon = customToolbarLeftIcon;
    this.customToolbarRoot = customToolbarRoot;
    this.customToolbarTitle = customToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkrViewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkrViewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdkr_view_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkrViewCustomToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that was
    // not found, and the method returns from inside the block only when all four views are found.
    missingId: {
      id = R.id.custom_toolbar_btm_line;
      View customToolbarBtmLine = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarBtmLine == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_left_icon;
      ImageView customToolbarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarLeftIcon == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_root;
      // This is a FrameLayout found below the root, separate from the LinearLayout that getRoot
      // returns.
      FrameLayout customToolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarRoot == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_title;
      TextView customToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type.
      return new SdkrViewCustomToolbarBinding((LinearLayout) rootView, customToolbarBtmLine,
          customToolbarLeftIcon, customToolbarRoot, customToolbarTitle);
    }
    // Only a break reaches this line, so id names the first lookup that failed; for example, it is
    // custom_toolbar_title when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
