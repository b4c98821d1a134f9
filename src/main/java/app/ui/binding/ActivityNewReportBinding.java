/*
 * Wraps the activity_new_report layout in a ViewBinding that exposes its six required children as
 * typed final fields. Both inflate methods end in bind, and callers that already hold an inflated
 * root can call bind directly. bind resolves every child once, so later access is a plain field
 * read. The top bar is not stored as a raw view; its view is handed to CommonTopTitleBinding.bind,
 * and the resulting nested binding is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class ActivityNewReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button postReportButton;

  @NonNull
  public final EditText reportContent;

  @NonNull
  public final View reportLine;

  @NonNull
  public final RecyclerView reportRecycler;

  @NonNull
  public final RecyclerView reportImageRecycler;

  /**
   * Holds the nested binding built from the included top bar view rather than the view itself, so
   * the top bar's own children are reached through this object.
   */
  @NonNull
  public final CommonTopTitleBinding topBar;

  private ActivityNewReportBinding(@NonNull RelativeLayout rootView,
      @NonNull Button postReportButton, @NonNull EditText reportContent, @NonNull View reportLine,
      @NonNull RecyclerView reportRecycler, @NonNull RecyclerView reportImageRecycler,
      @NonNull CommonTopTitleBinding topBar) {
    this.rootView = rootView;
    this.postReportButton = postReportButton;
    this.reportContent = reportContent;
    this.reportLine = reportLine;
    this.reportRecycler = reportRecycler;
    this.reportImageRecycler = reportImageRecycler;
    this.topBar = topBar;
  }

  /**
   * Returns the private root typed as RelativeLayout, the same object that bind cast when building
   * this instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root with no parent layout params, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view
    // equal to the layout's own root, which bind casts. Passing parent still lets its layout
    // params apply. When attachToParent is true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_new_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break on the first null lookup leaves this labeled block with id still holding the failing
    // id, so the throw below can name it. A successful pass returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.bt_post_report;
      Button postReportButton = ViewFinder.find(rootView, id);
      if (postReportButton == null) {
        break missingId;
      }

      id = R.id.et_report_content;
      EditText reportContent = ViewFinder.find(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_line;
      View reportLine = ViewFinder.find(rootView, id);
      if (reportLine == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView reportRecycler = ViewFinder.find(rootView, id);
      if (reportRecycler == null) {
        break missingId;
      }

      id = R.id.rv_report_img;
      RecyclerView reportImageRecycler = ViewFinder.find(rootView, id);
      if (reportImageRecycler == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The top bar is only checked for presence here; its children are resolved afterwards by
      // CommonTopTitleBinding.bind.
      View topBar = ViewFinder.find(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      CommonTopTitleBinding binding_topBar = CommonTopTitleBinding.bind(topBar);

      // The root is cast only after every lookup has passed, so a root of another type fails with
      // ClassCastException rather than a missing-id message.
      return new ActivityNewReportBinding((RelativeLayout) rootView, postReportButton, reportContent,
          reportLine, reportRecycler, reportImageRecycler, binding_topBar);
    }
    // Example: if et_report_content is absent, the walk stops right after bt_post_report. id then
    // equals R.id.et_report_content, and the message ends with that id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
