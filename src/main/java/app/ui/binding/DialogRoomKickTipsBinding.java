/*
 * Binds the four child views of the dialog_room_kick_tips layout, whose root must be a
 * FrameLayout, to typed final fields. The one-argument inflate delegates to the three-argument
 * form with no parent. That form inflates the layout and passes its root to bind. bind looks up
 * each child in order and throws, naming the first missing id, instead of returning a partly
 * filled binding.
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

import com.common.other.view.MediumTextView;

import binding.ViewFinder;
import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;

public final class DialogRoomKickTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * Typed as CustomButtonView, so the view under dialog_kick_bt must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final CustomButtonView kickButton;

  @NonNull
  public final TextView kickContent;

  @NonNull
  public final MediumTextView kickTitle;

  private DialogRoomKickTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImage,
      @NonNull CustomButtonView kickButton, @NonNull TextView kickContent,
      @NonNull MediumTextView kickTitle) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.kickButton = kickButton;
    this.kickContent = kickContent;
    this.kickTitle = kickTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a parent during inflation and is
   * not attached; the caller must add it wherever it is shown.
   */
  @NonNull
  public static DialogRoomKickTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomKickTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the addView below, so root stays the
    // layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_kick_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomKickTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the view just looked up, which skips the
    // constructor call and falls through to the throw.
    missingId: {
      id = R.id.dialog_close;
      ImageView closeImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_close);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.dialog_kick_bt;
      CustomButtonView kickButton = (CustomButtonView) ViewFinder.findChildViewById(rootView, R.id.dialog_kick_bt);
      if (kickButton == null) {
        break missingId;
      }

      id = R.id.dialog_kick_content;
      TextView kickContent = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialog_kick_content);
      if (kickContent == null) {
        break missingId;
      }

      id = R.id.dialog_kick_title;
      MediumTextView kickTitle = (MediumTextView) ViewFinder.findChildViewById(rootView, R.id.dialog_kick_title);
      if (kickTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to FrameLayout only at this
      // point.
      return new DialogRoomKickTipsBinding((FrameLayout) rootView, closeImage, kickButton,
          kickContent, kickTitle);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
