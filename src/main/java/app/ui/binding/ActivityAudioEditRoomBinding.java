/*
 * Wraps a layout whose root is a FrameLayout and exposes two image views and five text views as
 * final fields. inflate builds the view tree and passes it to bind. bind looks up each child by
 * resource id in a fixed order, then either constructs the binding or throws naming the first id
 * it could not find. The constructor is private, so instances come only from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;

public final class ActivityAudioEditRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btAdvSwitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView roomAdv;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView tvRoomAdv;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTitle;

  private ActivityAudioEditRoomBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btAdvSwitch, @NonNull ImageView ivClose, @NonNull TextView roomAdv,
      @NonNull TextView roomName, @NonNull TextView tvRoomAdv, @NonNull TextView tvRoomName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAdvSwitch = btAdvSwitch;
    this.ivClose = ivClose;
    this.roomAdv = roomAdv;
    this.roomName = roomName;
    this.tvRoomAdv = tvRoomAdv;
    this.tvRoomName = tvRoomName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioEditRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the inflater from attaching it, so the root is attached at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.activity_audio_edit_room, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioEditRoomBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing.
    // Checking stops at the first miss: if both iv_close and tv_title are absent, the message
    // names only iv_close.
    missingId: {
      id = R.id.bt_adv_switch;
      // A view of another type under this id fails the cast with ClassCastException, not with the
      // missing-id message. Only a null result breaks out.
      ImageView btAdvSwitch = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.bt_adv_switch);
      if (btAdvSwitch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.room_adv;
      TextView roomAdv = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.room_adv);
      if (roomAdv == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.room_name);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.tv_room_adv;
      TextView tvRoomAdv = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_room_adv);
      if (tvRoomAdv == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_room_name);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null; the root cast requires the inflated
      // root to be a FrameLayout.
      return new ActivityAudioEditRoomBinding((FrameLayout) rootView, btAdvSwitch, ivClose, roomAdv, roomName, tvRoomAdv, tvRoomName, tvTitle);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
