/*
 * Holds the three child views of fragment_find_meet under a FrameLayout root. inflate builds the
 * tree, and bind then resolves fl_data_layout, iv_empty and meet_viewpager2 in that order,
 * throwing for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class FragmentFindMeetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDataLayout;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Declared as a RecyclerView; bind casts the view under meet_viewpager2 to that type, so any
   * other class fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView meetViewpager2;

  private FragmentFindMeetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDataLayout, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView meetViewpager2) {
    this.rootView = rootView;
    this.flDataLayout = flDataLayout;
    this.ivEmpty = ivEmpty;
    this.meetViewpager2 = meetViewpager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // Attach is always false here, and addView on parent does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_find_meet, parent, false);
    if(attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static FragmentFindMeetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id identifying the view that was not found.
    missingId: {
      id = R.id.fl_data_layout;
      FrameLayout flDataLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (flDataLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.meet_viewpager2;
      RecyclerView meetViewpager2 = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (meetViewpager2 == null) {
        break missingId;
      }

      return new FragmentFindMeetBinding((FrameLayout) rootView, flDataLayout, ivEmpty,
          meetViewpager2);
    }
    // Example: if iv_empty is absent, fl_data_layout has already been found, id is R.id.iv_empty,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
