/*
 * Holds typed references to the four child views of the dialog_antiblock_tips layout, whose root
 * must be a FrameLayout. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or call bind on a view tree they already have. bind looks up every child
 * by ID and creates an instance only when all four are found, so a constructed binding never holds
 * a null view.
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

public final class AntiBlockTipsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CustomButtonView kickButton;

  @NonNull
  public final TextView kickContent;

  @NonNull
  public final MediumTextView kickTitle;

  private AntiBlockTipsDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull CustomButtonView kickButton, @NonNull TextView kickContent,
      @NonNull MediumTextView kickTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.kickButton = kickButton;
    this.kickContent = kickContent;
    this.kickTitle = kickTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AntiBlockTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AntiBlockTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent still lets it build the root's layout
    // params from that container. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_antiblock_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AntiBlockTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first child that was not
    // found; children after that one are never looked up.
    missingId: {
      id = R.id.dialog_close;
      ImageView closeIcon = (ImageView) ViewFinder.findChildView(rootView, R.id.dialog_close);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.dialog_kick_bt;
      CustomButtonView kickButton = (CustomButtonView) ViewFinder.findChildView(rootView, R.id.dialog_kick_bt);
      if (kickButton == null) {
        break missingId;
      }
      id = R.id.dialog_kick_content;
      TextView kickContent = (TextView) ViewFinder.findChildView(rootView, R.id.dialog_kick_content);
      if (kickContent == null) {
        break missingId;
      }
      id = R.id.dialog_kick_title;
      MediumTextView kickTitle = (MediumTextView) ViewFinder.findChildView(rootView, R.id.dialog_kick_title);
      if (kickTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a FrameLayout, even when
      // all four children were found.
      return new AntiBlockTipsDialogBinding((FrameLayout) rootView, closeIcon, kickButton,
          kickContent, kickTitle);
    }
    // getResourceName returns the full package:id/entry form, so a missing kick button gives a
    // message ending in id/dialog_kick_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
