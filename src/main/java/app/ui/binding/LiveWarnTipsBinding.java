/*
 * Binds the dialog_live_warn_tips layout, whose root must be a LinearLayout, to five typed child
 * views. The inflate overloads build the tree and pass its root to bind, which finds each child by
 * id and throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class LiveWarnTipsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; any other root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView warnTipsContent1;

  @NonNull
  public final TextView warnTipsContent2;

  @NonNull
  public final ImageView warnTipsSel;

  @NonNull
  public final TextView warnTipsSelOk;

  @NonNull
  public final TextView warnTipsTitle;

  private LiveWarnTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView warnTipsContent1,
      @NonNull TextView warnTipsContent2, @NonNull ImageView warnTipsSel,
      @NonNull TextView warnTipsSelOk, @NonNull TextView warnTipsTitle) {
    this.rootView = rootView;
    this.warnTipsContent1 = warnTipsContent1;
    this.warnTipsContent2 = warnTipsContent2;
    this.warnTipsSel = warnTipsSel;
    this.warnTipsSelOk = warnTipsSelOk;
    this.warnTipsTitle = warnTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWarnTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWarnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding to it happens next, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_warn_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWarnTipsBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id still set
    int id;
    missing: {
      // Lookups follow id-name order, so with both warn_tips_sel and warn_tips_title absent the
      // message names warn_tips_sel.
      id = R.id.warn_tips_content1;
      TextView warnTipsContent1 = ViewBindings.findChildViewById(rootView, id);
      if (warnTipsContent1 == null) {
        break missing;
      }

      id = R.id.warn_tips_content2;
      TextView warnTipsContent2 = ViewBindings.findChildViewById(rootView, id);
      if (warnTipsContent2 == null) {
        break missing;
      }

      id = R.id.warn_tips_sel;
      ImageView warnTipsSel = ViewBindings.findChildViewById(rootView, id);
      if (warnTipsSel == null) {
        break missing;
      }

      // The resource id keeps its upper-case OK while the field is warnTipsSelOk; a change to the
      // id in the layout has to be matched here, or this line stops compiling.
      id = R.id.warn_tips_sel_OK;
      TextView warnTipsSelOk = ViewBindings.findChildViewById(rootView, id);
      if (warnTipsSelOk == null) {
        break missing;
      }

      id = R.id.warn_tips_title;
      TextView warnTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (warnTipsTitle == null) {
        break missing;
      }

      return new LiveWarnTipsBinding((LinearLayout) rootView, warnTipsContent1, warnTipsContent2,
          warnTipsSel, warnTipsSelOk, warnTipsTitle);
    }
    // getResourceName gives the package-qualified name for the id left set by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
