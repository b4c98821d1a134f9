/*
 * Binds the dialog_home_guid_match layout to an AutoPollRecyclerView, a close ImageView, two
 * FrameLayouts and three TextViews. One of the FrameLayouts is the root view itself and is not
 * looked up. inflate passes the new tree to bind, which checks the other six children by ID in
 * order. bind returns a populated binding only when all six are present.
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

import com.common.other.recyclerview.AutoPollRecyclerView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class HomeGuideMatchDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoPollRecyclerView recyclerView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout freeLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView freeNumText;

  @NonNull
  public final TextView titleText;

  private HomeGuideMatchDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AutoPollRecyclerView recyclerView, @NonNull ImageView closeIcon,
      @NonNull FrameLayout containerLayout, @NonNull FrameLayout freeLayout,
      @NonNull TextView actionText, @NonNull TextView freeNumText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeIcon = closeIcon;
    this.containerLayout = containerLayout;
    this.freeLayout = freeLayout;
    this.actionText = actionText;
    this.freeNumText = freeNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideMatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_guid_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideMatchDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auto_recycleview;
      // This is the first lookup, so if it fails, id still holds auto_recycleview when the
      // exception is built.
      AutoPollRecyclerView recyclerView = (AutoPollRecyclerView) ViewFinder.findChildView(rootView, R.id.auto_recycleview);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.dialog_close;
      ImageView closeIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.dialog_close);
      if (closeIcon == null) {
        break missingId;
      }

      // containerLayout is the root itself rather than a looked-up child, so it can never be
      // reported as missing. This cast runs before fl_free is looked up: a root that is not a
      // FrameLayout throws ClassCastException here, and the later IDs are never checked.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.fl_free;
      FrameLayout freeLayout = (FrameLayout) ViewFinder.findChildView(rootView, R.id.fl_free);
      if (freeLayout == null) {
        break missingId;
      }
      id = R.id.tv_action;
      TextView actionText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_action);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.tv_free_num;
      TextView freeNumText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_free_num);
      if (freeNumText == null) {
        break missingId;
      }
      // This is the last required child. Only when it is found does control reach the constructor
      // call below.
      id = R.id.tv_title;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // One root object fills both the rootView and containerLayout parameters, so getRoot() and
      // containerLayout always refer to the same view.
      return new HomeGuideMatchDialogBinding(containerLayout, recyclerView, closeIcon,
          containerLayout, freeLayout, actionText, freeNumText, titleText);
    }
    // Example: if tv_action is absent, the recycler, close icon and fl_free lookups succeed, id is
    // R.id.tv_action, and the message ends with id/tv_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
