/*
 * Gives typed access to the seven views of layout_av_chat_menu_layout, six ImageView icons and one
 * LinearLayout, under a FrameLayout root. inflate builds the view tree and passes it to bind,
 * which resolves every child by ID in a fixed order. bind either returns a fully populated binding
 * or throws an exception that names the first ID it could not find. Fields are final and set once
 * in the private constructor, so callers can use them without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class AvChatMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete FrameLayout type that the
   * ViewBinding contract allows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView ysqIcon;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final ImageView smallWindowIcon;

  @NonNull
  public final ImageView beautyIcon;

  @NonNull
  public final ImageView switchCameraIcon;

  private AvChatMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView micIcon,
      @NonNull ImageView ysqIcon, @NonNull LinearLayout menuLayout,
      @NonNull ImageView reportIcon, @NonNull ImageView smallWindowIcon,
      @NonNull ImageView beautyIcon, @NonNull ImageView switchCameraIcon) {
    this.rootView = rootView;
    this.micIcon = micIcon;
    this.ysqIcon = ysqIcon;
    this.menuLayout = menuLayout;
    this.reportIcon = reportIcon;
    this.smallWindowIcon = smallWindowIcon;
    this.beautyIcon = beautyIcon;
    this.switchCameraIcon = switchCameraIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root: the root is built with no parent and no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_av_chat_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvChatMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: audio_mic, audio_ysq, av_chat_menu_layout, chat_report,
    // chat_small_window, video_beauty, video_switch_camera. The first null result exits the block
    // while id still holds that ID.
    missingId: {
      id = R.id.audio_mic;
      ImageView micIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.audio_mic);
      if (micIcon == null) {
        break missingId;
      }
      id = R.id.audio_ysq;
      ImageView ysqIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.audio_ysq);
      if (ysqIcon == null) {
        break missingId;
      }
      id = R.id.av_chat_menu_layout;
      LinearLayout menuLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.av_chat_menu_layout);
      if (menuLayout == null) {
        break missingId;
      }
      id = R.id.chat_report;
      ImageView reportIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.chat_report);
      if (reportIcon == null) {
        break missingId;
      }
      id = R.id.chat_small_window;
      ImageView smallWindowIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.chat_small_window);
      if (smallWindowIcon == null) {
        break missingId;
      }
      id = R.id.video_beauty;
      ImageView beautyIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.video_beauty);
      if (beautyIcon == null) {
        break missingId;
      }
      id = R.id.video_switch_camera;
      ImageView switchCameraIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.video_switch_camera);
      if (switchCameraIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. A root that is not a FrameLayout
      // still fails here with ClassCastException.
      return new AvChatMenuBinding((FrameLayout) rootView, micIcon, ysqIcon, menuLayout, reportIcon,
          smallWindowIcon, beautyIcon, switchCameraIcon);
    }
    // Example: if audio_mic and audio_ysq are found but av_chat_menu_layout is not, id equals
    // R.id.av_chat_menu_layout. The message then ends with id/av_chat_menu_layout, and the four
    // later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
