/*
 * Binds the shared top title bar, a RelativeLayout with a back area, left image and text, two
 * right-hand containers with images and texts, and a centred title. The inflate method creates the
 * layout and hands its root to bind. The bind method resolves eleven children by id in a fixed
 * order and builds the binding only when all of them are found. Otherwise it throws with the
 * resource name of the first missing id. Callers use the public final fields to set text, icons
 * and click handlers on the bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class CommonTopTitleBinding implements ViewBinding {
  /**
   * The root itself is not among the looked-up children; bind takes it from the argument and casts
   * it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout topBack;

  @NonNull
  public final ImageView topBackImg;

  @NonNull
  public final ImageView topLeftImg;

  @NonNull
  public final TextView topLeftText;

  @NonNull
  public final LinearLayout topRight;

  @NonNull
  public final LinearLayout topRight2;

  @NonNull
  public final ImageView topRightImg;

  @NonNull
  public final ImageView topRightImg2;

  @NonNull
  public final TextView topRightText;

  @NonNull
  public final TextView topRightTextBtn;

  /**
   * Typed as MediumTextView, so the cast in bind needs the view with the top_title id to be that
   * class or a subclass.
   */
  @NonNull
  public final MediumTextView topTitle;

  private CommonTopTitleBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout topBack,
      @NonNull ImageView topBackImg, @NonNull ImageView topLeftImg, @NonNull TextView topLeftText,
      @NonNull LinearLayout topRight, @NonNull LinearLayout topRight2,
      @NonNull ImageView topRightImg, @NonNull ImageView topRightImg2,
      @NonNull TextView topRightText, @NonNull TextView topRightTextBtn,
      @NonNull MediumTextView topTitle) {
    this.rootLayout = rootLayout;
    this.topBack = topBack;
    this.topBackImg = topBackImg;
    this.topLeftImg = topLeftImg;
    this.topLeftText = topLeftText;
    this.topRight = topRight;
    this.topRight2 = topRight2;
    this.topRightImg = topRightImg;
    this.topRightImg2 = topRightImg2;
    this.topRightText = topRightText;
    this.topRightTextBtn = topRightTextBtn;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflating with a parent but attachToParent false gives the root correct layout params while
   * leaving it for the caller to add.
   */
  @NonNull
  public static CommonTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, which would otherwise happen a
    // second time through addView below.
    View root = inflater.inflate(R.layout.common_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every field of the result is non-null, or the call ends in an exception.
   */
  @NonNull
  public static CommonTopTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id set to the view that was not found, and the code after the
    // block uses it.
    missingId: {
      // top_back is checked first, so if the bar is missing entirely the error names top_back.
      id = R.id.top_back;
      RelativeLayout topBack = (RelativeLayout) ViewFinder.find(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.top_back_img;
      ImageView topBackImg = (ImageView) ViewFinder.find(rootView, id);
      if (topBackImg == null) {
        break missingId;
      }

      id = R.id.top_left_img;
      ImageView topLeftImg = (ImageView) ViewFinder.find(rootView, id);
      if (topLeftImg == null) {
        break missingId;
      }

      id = R.id.top_left_text;
      TextView topLeftText = (TextView) ViewFinder.find(rootView, id);
      if (topLeftText == null) {
        break missingId;
      }

      id = R.id.top_right;
      LinearLayout topRight = (LinearLayout) ViewFinder.find(rootView, id);
      if (topRight == null) {
        break missingId;
      }

      id = R.id.top_right2;
      LinearLayout topRight2 = (LinearLayout) ViewFinder.find(rootView, id);
      if (topRight2 == null) {
        break missingId;
      }

      id = R.id.top_right_img;
      ImageView topRightImg = (ImageView) ViewFinder.find(rootView, id);
      if (topRightImg == null) {
        break missingId;
      }

      id = R.id.top_right_img2;
      ImageView topRightImg2 = (ImageView) ViewFinder.find(rootView, id);
      if (topRightImg2 == null) {
        break missingId;
      }

      id = R.id.top_right_text;
      TextView topRightText = (TextView) ViewFinder.find(rootView, id);
      if (topRightText == null) {
        break missingId;
      }

      id = R.id.top_right_text_btn;
      TextView topRightTextBtn = (TextView) ViewFinder.find(rootView, id);
      if (topRightTextBtn == null) {
        break missingId;
      }

      id = R.id.top_title;
      MediumTextView topTitle = (MediumTextView) ViewFinder.find(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CommonTopTitleBinding((RelativeLayout) rootView, topBack, topBackImg, topLeftImg,
          topLeftText, topRight, topRight2, topRightImg, topRightImg2, topRightText, topRightTextBtn,
          topTitle);
    }
    // The name comes from the view's Resources, for example "app:id/top_title" for a missing
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
