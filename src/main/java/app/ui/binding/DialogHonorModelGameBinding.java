/*
 * Wraps the dialog_honor_model_game layout and exposes its eleven named children, made of images,
 * text views, two nested ConstraintLayouts and a HonorProgressBar, as typed final fields. inflate
 * creates the view tree and hands it to bind. bind checks each ID in a fixed order and builds the
 * binding only when every view is present. A missing view ends the process with an exception
 * naming that view's resource.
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

import com.common.other.view.FontTextView;
import com.common.other.view.HonorProgressBar;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class DialogHonorModelGameBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout, returned by getRoot; gameTop and
   * gameModelTitleLayout are separate ConstraintLayouts found by ID beneath it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView gameBackground;

  @NonNull
  public final ImageView gameCancel;

  @NonNull
  public final ImageView gameModel;

  @NonNull
  public final ImageView gameModelTitle;

  @NonNull
  public final ConstraintLayout gameModelTitleLayout;

  @NonNull
  public final FontTextView gameModelTitleText;

  @NonNull
  public final HonorProgressBar gameProgress;

  @NonNull
  public final TextView gameProgressNum;

  @NonNull
  public final ConstraintLayout gameTop;

  @NonNull
  public final TextView gameWay;

  @NonNull
  public final TextView gameWayTitle;

  /**
   * Callers cannot construct this directly; bind supplies views it has already checked for null.
   */
  private DialogHonorModelGameBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView gameBackground, @NonNull ImageView gameCancel,
      @NonNull ImageView gameModel, @NonNull ImageView gameModelTitle,
      @NonNull ConstraintLayout gameModelTitleLayout, @NonNull FontTextView gameModelTitleText,
      @NonNull HonorProgressBar gameProgress, @NonNull TextView gameProgressNum,
      @NonNull ConstraintLayout gameTop, @NonNull TextView gameWay,
      @NonNull TextView gameWayTitle) {
    this.root = root;
    this.gameBackground = gameBackground;
    this.gameCancel = gameCancel;
    this.gameModel = gameModel;
    this.gameModelTitle = gameModelTitle;
    this.gameModelTitleLayout = gameModelTitleLayout;
    this.gameModelTitleText = gameModelTitleText;
    this.gameProgress = gameProgress;
    this.gameProgressNum = gameProgressNum;
    this.gameTop = gameTop;
    this.gameWay = gameWay;
    this.gameWayTitle = gameWayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHonorModelGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attachToRoot is false. The explicit
    // addView then attaches the view when asked, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.dialog_honor_model_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHonorModelGameBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so after a failed check it names the view that was not
    // found.
    int id;
    // Any null lookup jumps past the return to the exception code. Views are tried from the
    // background down to gameWayTitle, and the first gap is the one reported.
    missingId: {
      id = R.id.dialog_honor_model_game_bg;
      // Looks only within rootView's subtree, so the view must belong to this inflated layout.
      ImageView gameBackground = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_bg);
      if (gameBackground == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_cancel;
      ImageView gameCancel = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_cancel);
      if (gameCancel == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_model;
      ImageView gameModel = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_model);
      if (gameModel == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_model_title;
      ImageView gameModelTitle = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_model_title);
      if (gameModelTitle == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_model_title_layout;
      ConstraintLayout gameModelTitleLayout = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_model_title_layout);
      if (gameModelTitleLayout == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_model_title_text;
      FontTextView gameModelTitleText = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_model_title_text);
      if (gameModelTitleText == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_progress;
      HonorProgressBar gameProgress = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_progress);
      if (gameProgress == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_progress_num;
      TextView gameProgressNum = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_progress_num);
      if (gameProgressNum == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_top;
      ConstraintLayout gameTop = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_top);
      if (gameTop == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_way;
      TextView gameWay = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_way);
      if (gameWay == null) {
        break missingId;
      }

      id = R.id.dialog_honor_model_game_way_title;
      TextView gameWayTitle = ViewFinder.findChildViewById(rootView, R.id.dialog_honor_model_game_way_title);
      if (gameWayTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogHonorModelGameBinding((ConstraintLayout) rootView, gameBackground, gameCancel,
          gameModel, gameModelTitle, gameModelTitleLayout, gameModelTitleText, gameProgress,
          gameProgressNum, gameTop, gameWay, gameWayTitle);
    }
    // Example: if every view up to gameProgress is found but dialog_honor_model_game_progress_num
    // is missing, id holds that ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
