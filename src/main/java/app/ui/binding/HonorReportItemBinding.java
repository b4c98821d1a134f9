/*
 * Binds the dialog_honor_report_item layout, rooted at a ConstraintLayout, to a background image,
 * a foreground image and a text view. inflate feeds the inflated root to bind. bind checks the
 * three ids in order and either builds the instance or throws a NullPointerException with the
 * first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

/**
 * View Binding for {@link R.layout#dialog_honor_report_item}.
 */
public final class HonorReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportBg;

  @NonNull
  public final ImageView reportImg;

  @NonNull
  public final TextView reportTxt;

  /**
   * Called only from bind after all three lookups returned non-null views.
   */
  private HonorReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reportBg,
      @NonNull ImageView reportImg, @NonNull TextView reportTxt) {
    this.rootView = rootView;
    this.reportBg = reportBg;
    this.reportImg = reportImg;
    this.reportTxt = reportTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so bind receives the layout root; the given parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.dialog_honor_report_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorReportItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw, with id
    // naming the view whose lookup failed.
    missingId: {
      id = R.id.dialog_report_bg;
      ImageView reportBg = (ImageView) ViewFinder.findChildView(rootView, R.id.dialog_report_bg);
      if (reportBg == null) {
        break missingId;
      }

      id = R.id.dialog_report_img;
      ImageView reportImg = (ImageView) ViewFinder.findChildView(rootView, R.id.dialog_report_img);
      if (reportImg == null) {
        break missingId;
      }

      id = R.id.dialog_report_txt;
      TextView reportTxt = (TextView) ViewFinder.findChildView(rootView, R.id.dialog_report_txt);
      if (reportTxt == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens last, so a wrong root type only fails after
      // all three children exist.
      return new HonorReportItemBinding((ConstraintLayout) rootView, reportBg, reportImg, reportTxt);
    }
    // With dialog_report_txt absent, for example, the message ends with the package name followed
    // by :id/dialog_report_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
