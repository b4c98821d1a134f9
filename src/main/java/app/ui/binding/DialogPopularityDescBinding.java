/*
 * Inflates or wraps the dialog_popularity_desc layout and exposes its RelativeLayout root together
 * with a close ImageView, a content TextView and a MediumTextView title. The single-argument
 * inflate delegates to the three-argument form, and that form passes the root to bind. bind
 * resolves the three IDs in order and throws, naming the first that is absent, so a returned
 * instance always holds every view.
 */
package app.ui.binding;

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

import com.common.other.view.MediumTextView;
import yx.glo.pala.R;


public final class DialogPopularityDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MediumTextView titleText;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogPopularityDescBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView contentText,
      @NonNull MediumTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopularityDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopularityDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so the value handed to bind is the
    // layout's root and not the parent.
    View root = inflater.inflate(yx.glo.pala.R.layout.dialog_popularity_desc, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopularityDescBinding bind(@NonNull View view) {

    // Holds the ID being resolved, so that a break leaves the missing view's ID behind for the
    // message.
    int id;
    missingId:
    {
      id = R.id.dialog_popularity_desc_close;
      ImageView closeButton = ViewFinder.findView(view, R.id.dialog_popularity_desc_close);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.dialog_popularity_desc_content;
      TextView contentText = ViewFinder.findView(view, R.id.dialog_popularity_desc_content);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.dialog_popularity_desc_title;
      MediumTextView titleText = ViewFinder.findView(view, R.id.dialog_popularity_desc_title);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if view is not this layout's root.
      return new DialogPopularityDescBinding((RelativeLayout) view, closeButton, contentText, titleText);
    }
    // getResourceName yields the full name of the absent ID, for example its entry
    // dialog_popularity_desc_title when the title lookup fails.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
