/*
 * Holds typed references to the views of the dialog_honor_model_activity layout, so callers reach
 * them without repeated lookups. inflate builds the view tree and passes its root to bind. bind
 * resolves each child id in a fixed order, casts it to its expected type and hands all of them to
 * the private constructor. If any lookup yields null, bind stops at that view, turns its id into a
 * resource name and throws, so a returned binding never has a null field. The object keeps no
 * state beyond these final view references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.FontTextView;
import com.common.other.view.HonorProgressBar;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * Implements ViewBinding, so getRoot gives the top-level ConstraintLayout that callers attach or
 * show; every public field is a child found inside that root.
 */
public final class DialogHonorModelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView modelImage;

  @NonNull
  public final ImageView modelCancel;

  @NonNull
  public final ImageView modelImgImage;

  @NonNull
  public final ConstraintLayout modelImgLayout;

  @NonNull
  public final FontTextView modelImgText;

  @NonNull
  public final HonorProgressBar modelProgress;

  @NonNull
  public final TextView modelWay;

  @NonNull
  public final TextView modelWayTitle;

  @NonNull
  public final RecyclerView msgRecycler;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout top1Layout;

  /**
   * Typed only as View because bind does no cast on it, so any view class under this id is
   * accepted; scrollbarView below works the same way.
   */
  @NonNull
  public final View barView;

  @NonNull
  public final View scrollbarView;

  /**
   * Looked up like every other child, so the layout must declare a ConstraintLayout Guideline
   * under guideline1 or bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView activityNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it only stores them.
   */
  private DialogHonorModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull ImageView modelImage, @NonNull ImageView modelCancel,
      @NonNull ImageView modelImgImage, @NonNull ConstraintLayout modelImgLayout,
      @NonNull FontTextView modelImgText, @NonNull HonorProgressBar modelProgress,
      @NonNull TextView modelWay, @NonNull TextView modelWayTitle,
      @NonNull RecyclerView msgRecycler, @NonNull TextView msgTitle,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout top1Layout,
      @NonNull View barView, @NonNull View scrollbarView, @NonNull Guideline guideline,
      @NonNull TextView activityNum) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.modelImage = modelImage;
    this.modelCancel = modelCancel;
    this.modelImgImage = modelImgImage;
    this.modelImgLayout = modelImgLayout;
    this.modelImgText = modelImgText;
    this.modelProgress = modelProgress;
    this.modelWay = modelWay;
    this.modelWayTitle = modelWayTitle;
    this.msgRecycler = msgRecycler;
    this.msgTitle = msgTitle;
    this.topLayout = topLayout;
    this.top1Layout = top1Layout;
    this.barView = barView;
    this.scrollbarView = scrollbarView;
    this.guideline = guideline;
    this.activityNum = activityNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind rather than doing a new lookup, so repeated calls return the
    // same object.
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters for the root; attaching, if asked for, happens separately just below.
   */
  @NonNull
  public static DialogHonorModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_honor_model_activity, parent, false);
    // Attaching here rather than through LayoutInflater keeps root equal to the layout root; with
    // attachToRoot true, inflate would return the parent instead. A true flag needs a non-null
    // parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, because it is cast for the constructor; a child
   * found under its id but of the wrong class throws ClassCastException at its own cast rather
   * than the missing-view exception.
   */
  @NonNull
  public static DialogHonorModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw below, with id still holding the id of the
    // failed lookup; only a run in which all nineteen child views are found reaches the return.
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first, starting with
      // this empty layout, is named in the exception.
      id = R.id.dialog_honor_model_activity_empty;
      ConstraintLayout emptyLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_empty);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_empty_img;
      ImageView emptyImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_empty_img);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_empty_text;
      TextView emptyText = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_empty_text);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_model;
      ImageView modelImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_model);
      if (modelImage == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_model_cancel;
      ImageView modelCancel = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_model_cancel);
      if (modelCancel == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_model_img;
      ImageView modelImgImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_model_img);
      if (modelImgImage == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_model_img_layout;
      ConstraintLayout modelImgLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_model_img_layout);
      if (modelImgLayout == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_model_img_text;
      FontTextView modelImgText = (FontTextView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_model_img_text);
      if (modelImgText == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_model_progress;
      HonorProgressBar modelProgress = (HonorProgressBar) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_model_progress);
      if (modelProgress == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_model_way;
      TextView modelWay = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_model_way);
      if (modelWay == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_model_way_title;
      TextView modelWayTitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_model_way_title);
      if (modelWayTitle == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_msg_rec;
      RecyclerView msgRecycler = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_msg_rec);
      if (msgRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_msg_title;
      TextView msgTitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_msg_title);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_top;
      ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_top);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_activity_top1;
      ConstraintLayout top1Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_activity_top1);
      if (top1Layout == null) {
        break missingId;
      }

      // No cast is applied here; the result is stored as a plain View.
      id = R.id.dialog_honor_model_bar;
      View barView = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_bar);
      if (barView == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_scrollbar;
      View scrollbarView = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_scrollbar);
      if (scrollbarView == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline = (Guideline) ViewFinder.findChildViewById(rootView, R.id.guideline1);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.honor_model_activity_num;
      TextView activityNum = (TextView) ViewFinder.findChildViewById(rootView, R.id.honor_model_activity_num);
      if (activityNum == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root of the wrong class shows
      // up as ClassCastException only once all nineteen lookups have succeeded.
      return new DialogHonorModelBinding((ConstraintLayout) rootView, emptyLayout, emptyImage,
          emptyText, modelImage, modelCancel, modelImgImage, modelImgLayout, modelImgText,
          modelProgress, modelWay, modelWayTitle, msgRecycler, msgTitle, topLayout, top1Layout,
          barView, scrollbarView, guideline, activityNum);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so bind and inflate need no throws clause; the message
    // ends with the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
