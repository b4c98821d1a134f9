/*
 * Binds the live_luck_gift_super_win_view layout, a FrameLayout root that contains one required
 * FrameLayout, frame_lucky_win0. inflate builds the root, optionally adds it to a parent, and
 * passes it to bind. bind resolves the child and fails with a NullPointerException naming
 * frame_lucky_win0 if it is absent.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class LiveLuckGiftSuperWinViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved by id under the root in bind, unlike the root, which is only cast.
   */
  @NonNull
  public final FrameLayout frameLuckyWin0;

  private LiveLuckGiftSuperWinViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLuckyWin0) {
    this.rootView = rootView;
    this.frameLuckyWin0 = frameLuckyWin0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLuckGiftSuperWinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLuckGiftSuperWinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_luck_gift_super_win_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLuckGiftSuperWinViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.frame_lucky_win0;
      FrameLayout frameLuckyWin0 = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameLuckyWin0 == null) {
        break missingId;
      }

      // Built only after the child is found; a root that is not a FrameLayout fails this cast.
      return new LiveLuckGiftSuperWinViewBinding((FrameLayout) rootView, frameLuckyWin0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
