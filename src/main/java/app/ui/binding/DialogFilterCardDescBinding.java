/*
 * Wraps the views of the dialog_filter_card_desc layout: inflate builds the view tree and hands
 * its root to bind, which fetches the close, content and title children by ID. It returns a
 * binding only when all three are found, and otherwise throws with the name of the first missing
 * ID. The root is cast to LinearLayout, so the layout's top element must be one, or bind fails
 * with a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;

/**
 * {@link ViewBinding} for {@link R.layout#dialog_filter_card_desc}.
 */
public final class DialogFilterCardDescBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final BoldTextView title;

  private DialogFilterCardDescBinding(@NonNull LinearLayout root, @NonNull ImageView close,
      @NonNull TextView content, @NonNull BoldTextView title) {
    this.root = root;
    this.close = close;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFilterCardDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated detached and its XML layout parameters are
    // not generated against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterCardDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate layout parameters from it. Attaching
    // is done by the explicit addView below, so a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_filter_card_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterCardDescBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID just tried. Lookups run in the order close, content, title, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.dialog_filter_card_close;
      ImageView close = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_close);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_content;
      TextView content = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_title;
      BoldTextView title = (BoldTextView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_title);
      if (title == null) {
        break missingId;
      }

      return new DialogFilterCardDescBinding((LinearLayout) rootView, close, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
