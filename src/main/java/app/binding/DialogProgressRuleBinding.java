/*
 * Binds the views of the progress rule dialog, whose root is a ConstraintLayout. Either inflate
 * overload expands the layout and hands its root to bind. bind resolves the close button, the
 * title and the rule text by id and throws for the first one it cannot find. The constraintLayout3
 * field is simply the root again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DialogProgressRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView runResultTitle;

  @NonNull
  public final TextView textRule;

  private DialogProgressRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView runResultTitle,
      @NonNull TextView textRule) {
    this.rootView = rootView;
    this.close = close;
    this.constraintLayout3 = constraintLayout3;
    this.runResultTitle = runResultTitle;
    this.textRule = textRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the view's layout
    // params for the caller to supply, for example a dialog window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_progress_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressRuleBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a failed lookup that breaks out of the block reports
    // exactly that view's resource name.
    int id;
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up. Because this cast comes after the close
      // lookup, a missing close button is reported before a wrong root type could raise a
      // ClassCastException.
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView;

      id = ViewIds.run_result_title;
      TextView runResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (runResultTitle == null) {
        break missingId;
      }

      id = ViewIds.text_rule;
      TextView textRule = ViewBindings.findChildViewById(rootView, id);
      if (textRule == null) {
        break missingId;
      }

      return new DialogProgressRuleBinding((ConstraintLayout) rootView, close, constraintLayout3,
          runResultTitle, textRule);
    }
    // Turns the failing id into a readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
