/*
 * Binds the run result dialog, which contains a result area, an empty-result area, a list, an
 * image, a button and a value row under a ConstraintLayout root. inflate expands the layout and
 * passes the root to bind. bind looks up every child by id in a fixed order, stopping at the first
 * absent one and throwing with its resource name. The runResult field is not looked up; it is the
 * root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DialogRunResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout runNoResult;

  /**
   * Same object as the root view, assigned by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout runResult;

  @NonNull
  public final TextView runResultBtn;

  @NonNull
  public final ImageView runResultImg;

  @NonNull
  public final RecyclerView runResultRec;

  @NonNull
  public final TextView runResultText;

  @NonNull
  public final TextView runResultTitle;

  @NonNull
  public final ConstraintLayout runResultValueLayout;

  @NonNull
  public final TextView valueNum;

  private DialogRunResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout runNoResult, @NonNull ConstraintLayout runResult,
      @NonNull TextView runResultBtn, @NonNull ImageView runResultImg,
      @NonNull RecyclerView runResultRec, @NonNull TextView runResultText,
      @NonNull TextView runResultTitle, @NonNull ConstraintLayout runResultValueLayout,
      @NonNull TextView valueNum) {
    this.rootView = rootView;
    this.close = close;
    this.runNoResult = runNoResult;
    this.runResult = runResult;
    this.runResultBtn = runResultBtn;
    this.runResultImg = runResultImg;
    this.runResultRec = runResultRec;
    this.runResultText = runResultText;
    this.runResultTitle = runResultTitle;
    this.runResultValueLayout = runResultValueLayout;
    this.valueNum = valueNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRunResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; callers are left to place the view, for
    // example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRunResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The view is added to parent only when asked, and in that
    // case parent must not be null.
    View root = inflater.inflate(LayoutIds.dialog_run_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRunResultBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id in id, so the throw after the labelled block reports the
    // first view that could not be found. For example, if run_result_img is absent, the message
    // names run_result_img, not a later view.
    int id;
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.run_no_result;
      LinearLayout runNoResult = ViewBindings.findChildViewById(rootView, id);
      if (runNoResult == null) {
        break missingId;
      }

      // The cast happens between the run_no_result and run_result_btn lookups. A
      // non-ConstraintLayout root therefore throws a ClassCastException only after close and
      // run_no_result have both been found.
      ConstraintLayout runResult = (ConstraintLayout) rootView;

      id = ViewIds.run_result_btn;
      TextView runResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (runResultBtn == null) {
        break missingId;
      }

      id = ViewIds.run_result_img;
      ImageView runResultImg = ViewBindings.findChildViewById(rootView, id);
      if (runResultImg == null) {
        break missingId;
      }

      id = ViewIds.run_result_rec;
      RecyclerView runResultRec = ViewBindings.findChildViewById(rootView, id);
      if (runResultRec == null) {
        break missingId;
      }

      id = ViewIds.run_result_text;
      TextView runResultText = ViewBindings.findChildViewById(rootView, id);
      if (runResultText == null) {
        break missingId;
      }

      id = ViewIds.run_result_title;
      TextView runResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (runResultTitle == null) {
        break missingId;
      }

      id = ViewIds.run_result_value_layout;
      ConstraintLayout runResultValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (runResultValueLayout == null) {
        break missingId;
      }

      id = ViewIds.value_num;
      TextView valueNum = ViewBindings.findChildViewById(rootView, id);
      if (valueNum == null) {
        break missingId;
      }

      // Arguments are passed positionally and must line up with the constructor's parameter order;
      // the many TextView and ConstraintLayout parameters would still compile if swapped.
      return new DialogRunResultBinding((ConstraintLayout) rootView, close, runNoResult, runResult,
          runResultBtn, runResultImg, runResultRec, runResultText, runResultTitle,
          runResultValueLayout, valueNum);
    }
    // Reports the missing child by resource name rather than by numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
