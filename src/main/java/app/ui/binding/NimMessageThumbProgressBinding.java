/*
 * Binds a LinearLayout-rooted layout holding a progress bar and a text view, and also exposes the
 * root as thumbContainer. inflate creates the tree and passes it to bind. bind looks up the two
 * children, building the binding or throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;

public final class NimMessageThumbProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar thumbProgressBar;

  @NonNull
  public final LinearLayout thumbContainer;

  @NonNull
  public final TextView thumbProgressText;

  private NimMessageThumbProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar thumbProgressBar, @NonNull LinearLayout thumbContainer,
      @NonNull TextView thumbProgressText) {
    this.rootView = rootView;
    this.thumbProgressBar = thumbProgressBar;
    this.thumbContainer = thumbContainer;
    this.thumbProgressText = thumbProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageThumbProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching happens once, through addView,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_thumb_progress_bar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageThumbProgressBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.message_item_thumb_progress_bar;
      ProgressBar thumbProgressBar = (ProgressBar) binding.ViewFinder.findChildViewById(rootView, R.id.message_item_thumb_progress_bar);
      if (thumbProgressBar == null) {
        break missingId;
      }

      // thumbContainer is just the root cast to LinearLayout, so it needs no lookup, cannot fail
      // the null check, and is the same object getRoot() returns.
      LinearLayout thumbContainer = (LinearLayout) rootView;

      id = R.id.message_item_thumb_progress_text;
      // If the progress bar was found but this text view is missing, id has already moved to this
      // id, so the message names the text view.
      TextView thumbProgressText = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.message_item_thumb_progress_text);
      if (thumbProgressText == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null.
      return new NimMessageThumbProgressBinding((LinearLayout) rootView, thumbProgressBar, thumbContainer, thumbProgressText);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
