/*
 * Binds a RelativeLayout-rooted layout whose only looked-up child is an SVGAImageView. inflate
 * builds the tree and bind either wraps it or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import yx.glo.pala.R;

public final class LiveInRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView bgSvga;

  private LiveInRoomBinding(@NonNull RelativeLayout rootView, @NonNull SVGAImageView bgSvga) {
    this.rootView = rootView;
    this.bgSvga = bgSvga;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveInRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.live_in_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveInRoomBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.bg_svga;
      // With a single lookup, any break here reports bg_svga.
      SVGAImageView bgSvga = (SVGAImageView) binding.ViewFinder.findChildViewById(rootView, R.id.bg_svga);
      if (bgSvga == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a RelativeLayout.
      return new LiveInRoomBinding((RelativeLayout) rootView, bgSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
