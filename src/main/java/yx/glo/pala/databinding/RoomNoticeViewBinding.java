/*
 * Binds the room_notice_view layout, whose root must be a RelativeLayout, to three child views: a
 * background image, a close image and a text view. inflate creates the tree and delegates to bind.
 * bind resolves the children by id in that order and throws naming the first one absent, so a
 * built binding holds three non-null views.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class RoomNoticeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView roomNoticeViewBg;

  @NonNull
  public final ImageView roomNoticeViewClose;

  @NonNull
  public final TextView roomNoticeViewText;

  private RoomNoticeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView roomNoticeViewBg, @NonNull ImageView roomNoticeViewClose,
      @NonNull TextView roomNoticeViewText) {
    this.rootView = rootView;
    this.roomNoticeViewBg = roomNoticeViewBg;
    this.roomNoticeViewClose = roomNoticeViewClose;
    this.roomNoticeViewText = roomNoticeViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. When attachToParent is true, the next step adds the
    // view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.room_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomNoticeViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error after the block names the right view.
    int id;
    missingId: {
      id = R.id.room_notice_view_bg;
      ImageView roomNoticeViewBg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (roomNoticeViewBg == null) {
        break missingId;
      }

      id = R.id.room_notice_view_close;
      ImageView roomNoticeViewClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (roomNoticeViewClose == null) {
        break missingId;
      }

      // This is the last lookup. If only the text view is missing, the two images found above are
      // dropped and the message ends with ":id/room_notice_view_text".
      id = R.id.room_notice_view_text;
      TextView roomNoticeViewText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (roomNoticeViewText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RoomNoticeViewBinding((RelativeLayout) rootView, roomNoticeViewBg,
          roomNoticeViewClose, roomNoticeViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
