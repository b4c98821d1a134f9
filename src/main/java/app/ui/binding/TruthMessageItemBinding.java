/*
 * Binds the msg_item_truth layout, exposing three LinearLayout containers and two TextViews under
 * a FrameLayout root. inflate passes the freshly inflated tree to bind. bind checks the five IDs
 * in a fixed order and throws a NullPointerException naming the first one absent. Once the binding
 * is constructed, every field is final and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class TruthMessageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout answer;

  @NonNull
  public final LinearLayout answerLayout;

  /**
   * A child LinearLayout found by message_item_truth_parent, not the root and not the ViewGroup
   * passed to inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tips;

  private TruthMessageItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout answer,
                                  @NonNull LinearLayout answerLayout, @NonNull LinearLayout parent,
                                  @NonNull TextView text, @NonNull TextView tips) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerLayout = answerLayout;
    this.parent = parent;
    this.text = text;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order answer, answerLayout, parent, text, tips; e.g. with
   * message_item_truth_text absent, the three layouts are found, id is set to that text ID, the
   * block exits, and tips is never looked up.
   */
  @NonNull
  public static TruthMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_item_truth_answer;
      LinearLayout answer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.message_item_truth_answer);
      if (answer == null) {
        break missingId;
      }

      id = R.id.message_item_truth_answer_layout;
      LinearLayout answerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.message_item_truth_answer_layout);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.message_item_truth_parent;
      LinearLayout parent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.message_item_truth_parent);
      if (parent == null) {
        break missingId;
      }

      id = R.id.message_item_truth_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_item_truth_text);
      if (text == null) {
        break missingId;
      }

      id = R.id.message_item_truth_tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_item_truth_tips);
      if (tips == null) {
        break missingId;
      }

      // answer, answerLayout and parent share the LinearLayout type, and text and tips share
      // TextView, so swapping arguments here would still compile but bind the wrong views.
      return new TruthMessageItemBinding((FrameLayout) rootView, answer, answerLayout, parent, text,
          tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TruthMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent supplying layout params; addView runs only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_item_truth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
