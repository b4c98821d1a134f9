/*
 * Binds the views of layout im_msg_review to typed final fields for a screen with three selectable
 * items (bad, normal, good), a button, a close icon, a list and a title. inflate creates the tree
 * and passes its root to bind. bind resolves fifteen children by ID in a fixed order and builds
 * the binding only if every one is found. The root FrameLayout is exposed twice, through getRoot()
 * and through the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;
import binding.ViewFinder;

public final class ImMsgReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout reviewBad;

  @NonNull
  public final ImageView reviewBadImg;

  @NonNull
  public final BoldTextView reviewBadTv;

  @NonNull
  public final CustomButtonView reviewBt;

  @NonNull
  public final ImageView reviewClose;

  @NonNull
  public final LinearLayout reviewGood;

  @NonNull
  public final ImageView reviewGoodImg;

  @NonNull
  public final BoldTextView reviewGoodTv;

  @NonNull
  public final RelativeLayout reviewLayout;

  @NonNull
  public final TextView reviewLayoutFinish;

  @NonNull
  public final LinearLayout reviewNormal;

  @NonNull
  public final ImageView reviewNormalImg;

  @NonNull
  public final BoldTextView reviewNormalTv;

  /**
   * Holds the same FrameLayout object as root; it is taken from rootView itself rather than looked
   * up by ID, so it cannot be reported missing.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView reviewRv;

  /**
   * Looked up under ID tv1, the one looked-up field whose ID does not start with im_msg_review_.
   */
  @NonNull
  public final BoldTextView title;

  private ImMsgReviewBinding(@NonNull FrameLayout root, @NonNull LinearLayout reviewBad,
      @NonNull ImageView reviewBadImg, @NonNull BoldTextView reviewBadTv,
      @NonNull CustomButtonView reviewBt, @NonNull ImageView reviewClose,
      @NonNull LinearLayout reviewGood, @NonNull ImageView reviewGoodImg,
      @NonNull BoldTextView reviewGoodTv, @NonNull RelativeLayout reviewLayout,
      @NonNull TextView reviewLayoutFinish, @NonNull LinearLayout reviewNormal,
      @NonNull ImageView reviewNormalImg, @NonNull BoldTextView reviewNormalTv,
      @NonNull FrameLayout container, @NonNull RecyclerView reviewRv, @NonNull BoldTextView title) {
    this.root = root;
    this.reviewBad = reviewBad;
    this.reviewBadImg = reviewBadImg;
    this.reviewBadTv = reviewBadTv;
    this.reviewBt = reviewBt;
    this.reviewClose = reviewClose;
    this.reviewGood = reviewGood;
    this.reviewGoodImg = reviewGoodImg;
    this.reviewGoodTv = reviewGoodTv;
    this.reviewLayout = reviewLayout;
    this.reviewLayoutFinish = reviewLayoutFinish;
    this.reviewNormal = reviewNormal;
    this.reviewNormalImg = reviewNormalImg;
    this.reviewNormalTv = reviewNormalTv;
    this.container = container;
    this.reviewRv = reviewRv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form is offered; passing null and false yields a detached root, and
   * with a null parent the inflater cannot derive layout parameters for it.
   */
  @NonNull
  public static ImMsgReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the parent is used only for layout
    // parameters here, and attaching happens in the next step so the returned root is the inflated
    // view itself.
    View root = inflater.inflate(R.layout.im_msg_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMsgReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks to the error path with id
    // naming that view; later views are not checked once one is missing.
    missingId: {
      id = R.id.im_msg_review_bad;
      // The cast runs before the null check; a null result casts without error, but a view of a
      // different class under this ID throws ClassCastException instead of reaching the error
      // path.
      LinearLayout reviewBad = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (reviewBad == null) {
        break missingId;
      }

      id = R.id.im_msg_review_bad_img;
      ImageView reviewBadImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (reviewBadImg == null) {
        break missingId;
      }

      id = R.id.im_msg_review_bad_tv;
      BoldTextView reviewBadTv = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (reviewBadTv == null) {
        break missingId;
      }

      id = R.id.im_msg_review_bt;
      CustomButtonView reviewBt = (CustomButtonView) ViewFinder.findChildViewById(rootView, id);
      if (reviewBt == null) {
        break missingId;
      }

      id = R.id.im_msg_review_close;
      ImageView reviewClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (reviewClose == null) {
        break missingId;
      }

      id = R.id.im_msg_review_good;
      LinearLayout reviewGood = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (reviewGood == null) {
        break missingId;
      }

      id = R.id.im_msg_review_good_img;
      ImageView reviewGoodImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (reviewGoodImg == null) {
        break missingId;
      }

      id = R.id.im_msg_review_good_tv;
      BoldTextView reviewGoodTv = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (reviewGoodTv == null) {
        break missingId;
      }

      id = R.id.im_msg_review_layout;
      RelativeLayout reviewLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.im_msg_review_layout_finish;
      TextView reviewLayoutFinish = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (reviewLayoutFinish == null) {
        break missingId;
      }

      id = R.id.im_msg_review_normal;
      LinearLayout reviewNormal = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (reviewNormal == null) {
        break missingId;
      }

      id = R.id.im_msg_review_normal_img;
      ImageView reviewNormalImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (reviewNormalImg == null) {
        break missingId;
      }

      id = R.id.im_msg_review_normal_tv;
      BoldTextView reviewNormalTv = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (reviewNormalTv == null) {
        break missingId;
      }

      // Taken straight from rootView with no lookup and no null check; the cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.im_msg_review_rv;
      RecyclerView reviewRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (reviewRv == null) {
        break missingId;
      }

      id = R.id.tv1;
      BoldTextView title = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed both as root and as container, so getRoot() and container return the
      // same object.
      return new ImMsgReviewBinding((FrameLayout) rootView, reviewBad, reviewBadImg, reviewBadTv,
          reviewBt, reviewClose, reviewGood, reviewGoodImg, reviewGoodTv, reviewLayout,
          reviewLayoutFinish, reviewNormal, reviewNormalImg, reviewNormalTv, container, reviewRv,
          title);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the message; the
    // exception type is NullPointerException even though no null is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
