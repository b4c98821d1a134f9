/*
 * Binds the views of layout layout_live_active_menu to typed final fields: a Lottie animation
 * view, three image views, a ConstraintLayout, four LinearLayout containers and a text view.
 * inflate builds the view tree and hands its root to bind. bind checks ten child IDs in a fixed
 * order and constructs the binding only when all ten are found. A missing child stops the checks
 * and raises a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.view.MediumTextView;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class LiveActiveMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Typed as a Lottie LottieAnimationView, so callers get its animation methods directly without
   * casting.
   */
  @NonNull
  public final LottieAnimationView freeLot;

  @NonNull
  public final ImageView ivJoin;

  @NonNull
  public final ImageView ivLeave;

  @NonNull
  public final ImageView ivSofa;

  /**
   * The only ConstraintLayout among the fields; the cast in bind requires the view under
   * live_call_free_layout to be one.
   */
  @NonNull
  public final ConstraintLayout liveCallFreeLayout;

  @NonNull
  public final LinearLayout liveCallLayout;

  @NonNull
  public final LinearLayout liveJoinLayout;

  @NonNull
  public final LinearLayout liveWaitingLayout;

  @NonNull
  public final LinearLayout llCallLayout;

  @NonNull
  public final MediumTextView waitView;

  private LiveActiveMenuBinding(@NonNull FrameLayout root, @NonNull LottieAnimationView freeLot,
      @NonNull ImageView ivJoin, @NonNull ImageView ivLeave, @NonNull ImageView ivSofa,
      @NonNull ConstraintLayout liveCallFreeLayout, @NonNull LinearLayout liveCallLayout,
      @NonNull LinearLayout liveJoinLayout, @NonNull LinearLayout liveWaitingLayout,
      @NonNull LinearLayout llCallLayout, @NonNull MediumTextView waitView) {
    this.root = root;
    this.freeLot = freeLot;
    this.ivJoin = ivJoin;
    this.ivLeave = ivLeave;
    this.ivSofa = ivSofa;
    this.liveCallFreeLayout = liveCallFreeLayout;
    this.liveCallLayout = liveCallLayout;
    this.liveJoinLayout = liveJoinLayout;
    this.liveWaitingLayout = liveWaitingLayout;
    this.llCallLayout = llCallLayout;
    this.waitView = waitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument form is offered; pass null and false for a detached root.
   */
  @NonNull
  public static LiveActiveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; the parent still supplies layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.layout_live_active_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActiveMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the remaining ones and reach the error path
    // with id set to the failing ID.
    missingId: {
      id = R.id.free_lot;
      // If a view with this ID exists but is not a LottieAnimationView, the cast throws
      // ClassCastException rather than the missing-view exception.
      LottieAnimationView freeLot = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (freeLot == null) {
        break missingId;
      }

      id = R.id.iv_join;
      ImageView ivJoin = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivJoin == null) {
        break missingId;
      }

      id = R.id.iv_leave;
      ImageView ivLeave = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivLeave == null) {
        break missingId;
      }

      id = R.id.iv_sofa;
      ImageView ivSofa = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSofa == null) {
        break missingId;
      }

      id = R.id.live_call_free_layout;
      ConstraintLayout liveCallFreeLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (liveCallFreeLayout == null) {
        break missingId;
      }

      id = R.id.live_call_layout;
      LinearLayout liveCallLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (liveCallLayout == null) {
        break missingId;
      }

      id = R.id.live_join_layout;
      LinearLayout liveJoinLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (liveJoinLayout == null) {
        break missingId;
      }

      id = R.id.live_waiting_layout;
      LinearLayout liveWaitingLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (liveWaitingLayout == null) {
        break missingId;
      }

      id = R.id.ll_call_layout;
      LinearLayout llCallLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llCallLayout == null) {
        break missingId;
      }

      id = R.id.waitView;
      MediumTextView waitView = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (waitView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share type ImageView or
      // LinearLayout, so a swapped pair would still compile but bind the wrong views.
      return new LiveActiveMenuBinding((FrameLayout) rootView, freeLot, ivJoin, ivLeave, ivSofa,
          liveCallFreeLayout, liveCallLayout, liveJoinLayout, liveWaitingLayout, llCallLayout,
          waitView);
    }
    // Only reached after a break, when id holds the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
