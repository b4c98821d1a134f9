/*
 * Binds the rule dialog layout. Its only looked-up child is a ProgressWebView; the root
 * ConstraintLayout is exposed both through getRoot and as the rule field. inflate expands the
 * layout and delegates to bind, which throws naming the web view's id if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import com.velnovo.component.renteza.view.ProgressWebView;

public final class DialogRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressWebView dialogRuleWebview;

  @NonNull
  public final ConstraintLayout rule;

  private DialogRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWebView dialogRuleWebview, @NonNull ConstraintLayout rule) {
    this.rootView = rootView;
    this.dialogRuleWebview = dialogRuleWebview;
    this.rule = rule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind works the same either way; a true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(LayoutIds.dialog_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRuleBinding bind(@NonNull View rootView) {
    // id holds the id whose lookup is under way, so the exception after the labelled block can
    // name it.
    int id;
    missingId: {
      id = ViewIds.dialog_rule_webview;
      ProgressWebView dialogRuleWebview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRuleWebview == null) {
        break missingId;
      }

      // The rule field is the root cast to ConstraintLayout; a root of another type throws a
      // ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new DialogRuleBinding((ConstraintLayout) rootView, dialogRuleWebview, constraintLayout);
    }
    // Converts the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
