/*
 * Holds typed references to the views of the layout_pay_channel_title layout so callers reach them
 * without looking them up by ID. inflate builds the view tree unattached, adds it to the parent
 * only on request, then hands it to bind. bind finds each required child and stops with a
 * NullPointerException naming the first one that is missing; otherwise it returns a binding whose
 * fields never change afterwards. The root view also serves as the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class ChannelTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * one can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView tips;

  private ChannelTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelIcon,
      @NonNull ConstraintLayout container, @NonNull TextView channelName,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.container = container;
    this.channelName = channelName;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the casts throw ClassCastException; ViewBindings
   * searches only the root's descendants, never the root itself.
   */
  @NonNull
  public static ChannelTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_channel;
      ImageView channelIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_channel);
      if (channelIcon == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_channel_name;
      TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_channel_name);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (tips == null) {
        break missingId;
      }

      return new ChannelTitleBinding((ConstraintLayout) rootView, channelIcon, container,
          channelName, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the root by
   * hand; parent must be non-null when attachToParent is true, or addView throws.
   */
  @NonNull
  public static ChannelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_channel_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
