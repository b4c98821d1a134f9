/*
 * Wraps R.layout.layout_gift_track, whose LinearLayout root holds three GiftTrackItemLayout
 * children exposed as trackLayout1 to trackLayout3. inflate creates the tree and hands it to bind,
 * which finds each child by id and throws if any one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;
import yx.glo.pala.common.gift.giftnew.track.GiftTrackItemLayout;

public final class GiftTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GiftTrackItemLayout trackLayout1;

  @NonNull
  public final GiftTrackItemLayout trackLayout2;

  @NonNull
  public final GiftTrackItemLayout trackLayout3;

  private GiftTrackBinding(@NonNull LinearLayout rootView, @NonNull GiftTrackItemLayout trackLayout1,
      @NonNull GiftTrackItemLayout trackLayout2, @NonNull GiftTrackItemLayout trackLayout3) {
    this.rootView = rootView;
    this.trackLayout1 = trackLayout1;
    this.trackLayout2 = trackLayout2;
    this.trackLayout3 = trackLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root rather than the
    // parent, and bind needs that root. The root is added to the parent only on request.
    View root = inflater.inflate(R.layout.layout_gift_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_track_layout1;
      GiftTrackItemLayout trackLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout1 == null) {
        break missingId;
      }

      id = R.id.gift_track_layout2;
      GiftTrackItemLayout trackLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout2 == null) {
        break missingId;
      }

      id = R.id.gift_track_layout3;
      GiftTrackItemLayout trackLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout3 == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a layout whose root is not a
      // LinearLayout fails here with a ClassCastException rather than the missing-view error.
      return new GiftTrackBinding((LinearLayout) rootView, trackLayout1, trackLayout2,
          trackLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
