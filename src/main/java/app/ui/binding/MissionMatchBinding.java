/*
 * Binds the activity_mission_match layout, rooted at a FrameLayout, to 33 typed child views,
 * including a LottieAnimationView from the Lottie library and a BoldTextView. Either inflate
 * overload builds the tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks each child up by id in alphabetical order of id name, stopping at the first one it cannot
 * find and throwing a NullPointerException that names it. Otherwise it passes every view, plus the
 * cast root, to the private constructor, whose final fields keep each binding tied to the one tree
 * it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;

public final class MissionMatchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to FrameLayout, so a tree with
   * another root class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared and looked up as a FrameLayout under id cl_top_layout; the layout must give that id a
   * FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clTopLayout;

  @NonNull
  public final FrameLayout fvParent;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Animation view from the Lottie library, found under id lottie_matching; bind only stores it,
   * and nothing here starts or stops its animation.
   */
  @NonNull
  public final LottieAnimationView lottieMatching;

  @NonNull
  public final RelativeLayout matchContentAnimation;

  @NonNull
  public final TextView matchTopTitleLayout;

  /**
   * missionBubble1 to missionBubble6 map in order to ids mission_bubble1 to mission_bubble6; each
   * is required, so the layout must define all six.
   */
  @NonNull
  public final TextView missionBubble1;

  @NonNull
  public final TextView missionBubble2;

  @NonNull
  public final TextView missionBubble3;

  @NonNull
  public final TextView missionBubble4;

  @NonNull
  public final TextView missionBubble5;

  @NonNull
  public final TextView missionBubble6;

  /**
   * missionCircleAppface1 to 6 come from ids mission_circle_appface1 to 6 and are looked up before
   * the six parent layouts, so a gap among them is reported first.
   */
  @NonNull
  public final ImageView missionCircleAppface1;

  @NonNull
  public final ImageView missionCircleAppface2;

  @NonNull
  public final ImageView missionCircleAppface3;

  @NonNull
  public final ImageView missionCircleAppface4;

  @NonNull
  public final ImageView missionCircleAppface5;

  @NonNull
  public final ImageView missionCircleAppface6;

  /**
   * The six parent layouts come from ids mission_circle_appface_parent1 to 6; bind stores them
   * apart from the image views and nothing here checks that each image sits inside its parent.
   */
  @NonNull
  public final LinearLayout missionCircleAppfaceParent1;

  @NonNull
  public final LinearLayout missionCircleAppfaceParent2;

  @NonNull
  public final LinearLayout missionCircleAppfaceParent3;

  @NonNull
  public final LinearLayout missionCircleAppfaceParent4;

  @NonNull
  public final LinearLayout missionCircleAppfaceParent5;

  @NonNull
  public final LinearLayout missionCircleAppfaceParent6;

  @NonNull
  public final TextView missionCircleNum;

  /**
   * Two distinct ids: mission_circle_view gives this ImageView, while mission_circle_view_1 gives
   * missionCircleView1 as a plain View.
   */
  @NonNull
  public final ImageView missionCircleView;

  @NonNull
  public final View missionCircleView1;

  @NonNull
  public final LinearLayout missionFilterCardBt;

  @NonNull
  public final TextView missionFilterCardTips;

  /**
   * Like every field, non-null once bind returns, so callers need no null check before use.
   */
  @NonNull
  public final ImageView missionStop;

  /**
   * Found under id mission_title_2, with the underscore the field name drops.
   */
  @NonNull
  public final TextView missionTitle2;

  @NonNull
  public final TextView tvAnimationTips;

  /**
   * BoldTextView from com.mt.sdk.res.view, found under tv_animation_title; a plain TextView with
   * that id would fail the cast in bind.
   */
  @NonNull
  public final BoldTextView tvAnimationTitle;

  /**
   * Called only from bind once all 33 lookups succeed; all 34 arguments are positional, and
   * several share a type, so swapping two of the same type would compile but bind the wrong views.
   */
  private MissionMatchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clTopLayout,
      @NonNull FrameLayout fvParent, @NonNull ImageView ivHeader,
      @NonNull LottieAnimationView lottieMatching, @NonNull RelativeLayout matchContentAnimation,
      @NonNull TextView matchTopTitleLayout, @NonNull TextView missionBubble1,
      @NonNull TextView missionBubble2, @NonNull TextView missionBubble3,
      @NonNull TextView missionBubble4, @NonNull TextView missionBubble5,
      @NonNull TextView missionBubble6, @NonNull ImageView missionCircleAppface1,
      @NonNull ImageView missionCircleAppface2, @NonNull ImageView missionCircleAppface3,
      @NonNull ImageView missionCircleAppface4, @NonNull ImageView missionCircleAppface5,
      @NonNull ImageView missionCircleAppface6, @NonNull LinearLayout missionCircleAppfaceParent1,
      @NonNull LinearLayout missionCircleAppfaceParent2,
      @NonNull LinearLayout missionCircleAppfaceParent3,
      @NonNull LinearLayout missionCircleAppfaceParent4,
      @NonNull LinearLayout missionCircleAppfaceParent5,
      @NonNull LinearLayout missionCircleAppfaceParent6, @NonNull TextView missionCircleNum,
      @NonNull ImageView missionCircleView, @NonNull View missionCircleView1,
      @NonNull LinearLayout missionFilterCardBt, @NonNull TextView missionFilterCardTips,
      @NonNull ImageView missionStop, @NonNull TextView missionTitle2,
      @NonNull TextView tvAnimationTips, @NonNull BoldTextView tvAnimationTitle) {
    // Plain reference assignments; the fields point at the same view objects that live in the
    // tree, so changes made through a field show in the layout.
    this.rootView = rootView;
    this.clTopLayout = clTopLayout;
    this.fvParent = fvParent;
    this.ivHeader = ivHeader;
    this.lottieMatching = lottieMatching;
    this.matchContentAnimation = matchContentAnimation;
    this.matchTopTitleLayout = matchTopTitleLayout;
    this.missionBubble1 = missionBubble1;
    this.missionBubble2 = missionBubble2;
    this.missionBubble3 = missionBubble3;
    this.missionBubble4 = missionBubble4;
    this.missionBubble5 = missionBubble5;
    this.missionBubble6 = missionBubble6;
    this.missionCircleAppface1 = missionCircleAppface1;
    this.missionCircleAppface2 = missionCircleAppface2;
    this.missionCircleAppface3 = missionCircleAppface3;
    this.missionCircleAppface4 = missionCircleAppface4;
    this.missionCircleAppface5 = missionCircleAppface5;
    this.missionCircleAppface6 = missionCircleAppface6;
    this.missionCircleAppfaceParent1 = missionCircleAppfaceParent1;
    this.missionCircleAppfaceParent2 = missionCircleAppfaceParent2;
    this.missionCircleAppfaceParent3 = missionCircleAppfaceParent3;
    this.missionCircleAppfaceParent4 = missionCircleAppfaceParent4;
    this.missionCircleAppfaceParent5 = missionCircleAppfaceParent5;
    this.missionCircleAppfaceParent6 = missionCircleAppfaceParent6;
    this.missionCircleNum = missionCircleNum;
    this.missionCircleView = missionCircleView;
    this.missionCircleView1 = missionCircleView1;
    this.missionFilterCardBt = missionFilterCardBt;
    this.missionFilterCardTips = missionFilterCardTips;
    this.missionStop = missionStop;
    this.missionTitle2 = missionTitle2;
    this.tvAnimationTips = tvAnimationTips;
    this.tvAnimationTitle = tvAnimationTitle;
  }

  /**
   * Returns the same FrameLayout given to the constructor, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static MissionMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root instead of the parent; the
    // parent, if any, only supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_mission_match, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionMatchBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id still set
    int id;
    // id is reassigned before every lookup so a break leaves it naming the view just missed; for
    // example, if only mission_circle_num is absent, the first 24 lookups succeed and the message
    // names mission_circle_num.
    missing: {
      id = R.id.cl_top_layout;
      // findChildViewById searches below rootView, not the root itself, so the root's own id is
      // never matched; a view found with this id but of another class throws ClassCastException at
      // the assignment rather than breaking out.
      FrameLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missing;
      }

      id = R.id.fv_parent;
      FrameLayout fvParent = ViewBindings.findChildViewById(rootView, id);
      if (fvParent == null) {
        break missing;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missing;
      }

      id = R.id.lottie_matching;
      LottieAnimationView lottieMatching = ViewBindings.findChildViewById(rootView, id);
      if (lottieMatching == null) {
        break missing;
      }

      id = R.id.match_content_animation;
      RelativeLayout matchContentAnimation = ViewBindings.findChildViewById(rootView, id);
      if (matchContentAnimation == null) {
        break missing;
      }

      id = R.id.match_top_title_layout;
      TextView matchTopTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchTopTitleLayout == null) {
        break missing;
      }

      // The bubble lookups run 1 to 6, so with mission_bubble2 and mission_bubble5 both absent the
      // message names mission_bubble2.
      id = R.id.mission_bubble1;
      TextView missionBubble1 = ViewBindings.findChildViewById(rootView, id);
      if (missionBubble1 == null) {
        break missing;
      }

      id = R.id.mission_bubble2;
      TextView missionBubble2 = ViewBindings.findChildViewById(rootView, id);
      if (missionBubble2 == null) {
        break missing;
      }

      id = R.id.mission_bubble3;
      TextView missionBubble3 = ViewBindings.findChildViewById(rootView, id);
      if (missionBubble3 == null) {
        break missing;
      }

      id = R.id.mission_bubble4;
      TextView missionBubble4 = ViewBindings.findChildViewById(rootView, id);
      if (missionBubble4 == null) {
        break missing;
      }

      id = R.id.mission_bubble5;
      TextView missionBubble5 = ViewBindings.findChildViewById(rootView, id);
      if (missionBubble5 == null) {
        break missing;
      }

      id = R.id.mission_bubble6;
      TextView missionBubble6 = ViewBindings.findChildViewById(rootView, id);
      if (missionBubble6 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface1;
      ImageView missionCircleAppface1 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppface1 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface2;
      ImageView missionCircleAppface2 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppface2 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface3;
      ImageView missionCircleAppface3 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppface3 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface4;
      ImageView missionCircleAppface4 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppface4 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface5;
      ImageView missionCircleAppface5 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppface5 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface6;
      ImageView missionCircleAppface6 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppface6 == null) {
        break missing;
      }

      // The parent lookups follow all six appface lookups because their id names sort after them.
      id = R.id.mission_circle_appface_parent1;
      LinearLayout missionCircleAppfaceParent1 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppfaceParent1 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface_parent2;
      LinearLayout missionCircleAppfaceParent2 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppfaceParent2 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface_parent3;
      LinearLayout missionCircleAppfaceParent3 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppfaceParent3 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface_parent4;
      LinearLayout missionCircleAppfaceParent4 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppfaceParent4 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface_parent5;
      LinearLayout missionCircleAppfaceParent5 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppfaceParent5 == null) {
        break missing;
      }

      id = R.id.mission_circle_appface_parent6;
      LinearLayout missionCircleAppfaceParent6 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleAppfaceParent6 == null) {
        break missing;
      }

      id = R.id.mission_circle_num;
      TextView missionCircleNum = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleNum == null) {
        break missing;
      }

      id = R.id.mission_circle_view;
      ImageView missionCircleView = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleView == null) {
        break missing;
      }

      // Required like the rest even though typed as View: a missing mission_circle_view_1 fails
      // bind just as a missing widget would.
      id = R.id.mission_circle_view_1;
      View missionCircleView1 = ViewBindings.findChildViewById(rootView, id);
      if (missionCircleView1 == null) {
        break missing;
      }

      // mission_filter_card_bt is looked up as a LinearLayout; the layout must declare it as one.
      id = R.id.mission_filter_card_bt;
      LinearLayout missionFilterCardBt = ViewBindings.findChildViewById(rootView, id);
      if (missionFilterCardBt == null) {
        break missing;
      }

      id = R.id.mission_filter_card_tips;
      TextView missionFilterCardTips = ViewBindings.findChildViewById(rootView, id);
      if (missionFilterCardTips == null) {
        break missing;
      }

      id = R.id.mission_stop;
      ImageView missionStop = ViewBindings.findChildViewById(rootView, id);
      if (missionStop == null) {
        break missing;
      }

      id = R.id.mission_title_2;
      TextView missionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle2 == null) {
        break missing;
      }

      id = R.id.tv_animation_tips;
      TextView tvAnimationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimationTips == null) {
        break missing;
      }

      // Last lookup; reaching the return below means all 33 views were found.
      id = R.id.tv_animation_title;
      BoldTextView tvAnimationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimationTitle == null) {
        break missing;
      }

      // The root cast happens only after every child lookup succeeds, so a missing child is
      // reported before a wrong root class.
      return new MissionMatchBinding((FrameLayout) rootView, clTopLayout, fvParent, ivHeader,
          lottieMatching, matchContentAnimation, matchTopTitleLayout, missionBubble1,
          missionBubble2, missionBubble3, missionBubble4, missionBubble5, missionBubble6,
          missionCircleAppface1, missionCircleAppface2, missionCircleAppface3,
          missionCircleAppface4, missionCircleAppface5, missionCircleAppface6,
          missionCircleAppfaceParent1, missionCircleAppfaceParent2, missionCircleAppfaceParent3,
          missionCircleAppfaceParent4, missionCircleAppfaceParent5, missionCircleAppfaceParent6,
          missionCircleNum, missionCircleView, missionCircleView1, missionFilterCardBt,
          missionFilterCardTips, missionStop, missionTitle2, tvAnimationTips, tvAnimationTitle);
    }
    // getResourceName turns the numeric id from the failed step into a package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
