/*
 * Inflates the activity_home layout, or wraps a view tree that is already inflated, and gathers
 * seven descendant views by id into a ViewBinding whose fields are each set once in the private
 * constructor. Control runs from inflate to bind and then to the constructor. bind is the only
 * place instances are made, and it either finds every required view or throws before anything is
 * built. The root must be a ConstraintLayout, and it is kept twice: as the private root that
 * getRoot returns and as the public rootLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.menu.HomeBottomMenuControlLayout;
import com.common.other.view.CustomDropDownView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The root is held privately and reached through getRoot, whose return type is narrowed from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the very same object as the root, because bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final HomeBottomMenuControlLayout homeBottom;

  @NonNull
  public final ImageView homeBottomLine;

  @NonNull
  public final ImageView homeComebackUserImg;

  @NonNull
  public final ViewPager2 homeContentPage;

  @NonNull
  public final LottieAnimationView homeFirstPay;

  @NonNull
  public final FrameLayout preloadWebviewLayout;

  @NonNull
  public final CustomDropDownView unreadMsgDropView;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull HomeBottomMenuControlLayout homeBottom, @NonNull ImageView homeBottomLine,
      @NonNull ImageView homeComebackUserImg, @NonNull ViewPager2 homeContentPage,
      @NonNull LottieAnimationView homeFirstPay, @NonNull FrameLayout preloadWebviewLayout,
      @NonNull CustomDropDownView unreadMsgDropView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.homeBottom = homeBottom;
    this.homeBottomLine = homeBottomLine;
    this.homeComebackUserImg = homeComebackUserImg;
    this.homeContentPage = homeContentPage;
    this.homeFirstPay = homeFirstPay;
    this.preloadWebviewLayout = preloadWebviewLayout;
    this.unreadMsgDropView = unreadMsgDropView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that attaching is done by the addView below, and a true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id could be reported.
      ConstraintLayout constraintlayout2 = (ConstraintLayout) rootView;

      id = R.id.home_bottom;
      HomeBottomMenuControlLayout homeBottom =
          (HomeBottomMenuControlLayout) ViewFinder.findChildViewById(rootView, id);
      // On the first absent view the break leaves the block with id still holding that view's id.
      // Later views are not looked up, so only one missing id is ever reported.
      if (homeBottom == null) {
        break missingId;
      }

      id = R.id.home_bottom_line;
      ImageView homeBottomLine = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (homeBottomLine == null) {
        break missingId;
      }

      id = R.id.home_comeback_user_img;
      ImageView homeComebackUserImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (homeComebackUserImg == null) {
        break missingId;
      }

      id = R.id.home_content_page;
      ViewPager2 homeContentPage = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
      if (homeContentPage == null) {
        break missingId;
      }

      id = R.id.home_first_pay;
      LottieAnimationView homeFirstPay = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (homeFirstPay == null) {
        break missingId;
      }

      id = R.id.preload_webview_layout;
      FrameLayout preloadWebviewLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (preloadWebviewLayout == null) {
        break missingId;
      }

      id = R.id.unread_msg_drop_view;
      CustomDropDownView unreadMsgDropView = (CustomDropDownView) ViewFinder.findChildViewById(rootView, id);
      if (unreadMsgDropView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView is given both as the private root
      // and as rootLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, constraintlayout2, homeBottom,
          homeBottomLine, homeComebackUserImg, homeContentPage, homeFirstPay, preloadWebviewLayout,
          unreadMsgDropView);
    }
    // getResourceName turns the saved numeric id into its full package:type/name form, for example
    // a name ending in id/home_bottom when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a resource error whenever the layout and this
    // class disagree on a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
