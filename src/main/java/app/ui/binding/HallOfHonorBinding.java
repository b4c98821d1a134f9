/*
 * Holds typed references to the views of the activity_hall_of_honor layout, so callers can reach
 * them without repeated id lookups. Callers get an instance from inflate, which builds the view
 * tree from that layout and hands its root to bind, or they call bind directly on a root they
 * already have. bind finds each required child by resource id in a fixed order and casts it to its
 * declared type. Only when every lookup succeeds does it pass the views to the private
 * constructor, which stores them in final fields; if any child is absent, an exception names the
 * id that failed and no instance is produced.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.player.SimpleLocalVideoPlayView;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor private, so bind is the only way an instance is created.
 * Every field is final and set once, so a binding stays tied to the view tree it was built from;
 * inflating again gives a new binding, and older instances keep pointing at the old views.
 */
public final class HallOfHonorBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view passed to bind, after a cast to ConstraintLayout. It is
   * private and reached only through getRoot, which is how the ViewBinding interface exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is non-null once construction succeeds, because bind
   * returns only after each lookup has produced a view.
   */
  @NonNull
  public final ConstraintLayout areaLayout;

  @NonNull
  public final ConstraintLayout hallOfHonorActivityHonorLayout;

  @NonNull
  public final TextView hallOfHonorActivityHonorText;

  @NonNull
  public final ImageView hallOfHonorBack;

  @NonNull
  public final ConstraintLayout hallOfHonorBackLayout;

  @NonNull
  public final ImageView hallOfHonorIcon;

  @NonNull
  public final TextView hallOfHonorIconHonorNum;

  @NonNull
  public final TextView hallOfHonorIconTitle;

  /**
   * Typed as RecyclerView, but nothing here sets an adapter or layout manager on it. A
   * RecyclerView shows no items until both are attached, so code using this binding has to supply
   * them.
   */
  @NonNull
  public final RecyclerView hallOfHonorMedalRec;

  @NonNull
  public final ImageView hallOfHonorQuestion;

  /**
   * The hallOfHonorRank fields are found one after another in bind, in this order: container,
   * appface, area, area num, enter, icon, line, name, num, total num and total title.
   */
  @NonNull
  public final ConstraintLayout hallOfHonorRank;

  @NonNull
  public final ImageView hallOfHonorRankAppface;

  @NonNull
  public final TextView hallOfHonorRankArea;

  @NonNull
  public final TextView hallOfHonorRankAreaNum;

  @NonNull
  public final ImageView hallOfHonorRankEnter;

  @NonNull
  public final ImageView hallOfHonorRankIcon;

  /**
   * Declared as a plain View rather than a subclass, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View hallOfHonorRankLine;

  @NonNull
  public final TextView hallOfHonorRankName;

  @NonNull
  public final TextView hallOfHonorRankNum;

  @NonNull
  public final TextView hallOfHonorRankTotalNum;

  @NonNull
  public final TextView hallOfHonorRankTotalTitle;

  @NonNull
  public final TextView hallOfHonorRechargeMedalTitle;

  @NonNull
  public final ConstraintLayout hallOfHonorTitle;

  @NonNull
  public final ConstraintLayout hallOfHonorTop;

  /**
   * The three hallOfHonorTopN groups have the same shape: a ConstraintLayout container, then
   * appface, appface head, honor1 to honor3 and icon as ImageViews, then name and num as
   * TextViews. Each view's id carries the group's number, so code that fills one slot can be
   * reused for the others by changing only the number.
   */
  @NonNull
  public final ConstraintLayout hallOfHonorTop1;

  @NonNull
  public final ImageView hallOfHonorTop1Appface;

  @NonNull
  public final ImageView hallOfHonorTop1AppfaceHead;

  @NonNull
  public final ImageView hallOfHonorTop1Honor1;

  @NonNull
  public final ImageView hallOfHonorTop1Honor2;

  @NonNull
  public final ImageView hallOfHonorTop1Honor3;

  @NonNull
  public final ImageView hallOfHonorTop1Icon;

  @NonNull
  public final TextView hallOfHonorTop1Name;

  @NonNull
  public final TextView hallOfHonorTop1Num;

  @NonNull
  public final ConstraintLayout hallOfHonorTop2;

  @NonNull
  public final ImageView hallOfHonorTop2Appface;

  @NonNull
  public final ImageView hallOfHonorTop2AppfaceHead;

  @NonNull
  public final ImageView hallOfHonorTop2Honor1;

  @NonNull
  public final ImageView hallOfHonorTop2Honor2;

  @NonNull
  public final ImageView hallOfHonorTop2Honor3;

  @NonNull
  public final ImageView hallOfHonorTop2Icon;

  @NonNull
  public final TextView hallOfHonorTop2Name;

  @NonNull
  public final TextView hallOfHonorTop2Num;

  @NonNull
  public final ConstraintLayout hallOfHonorTop3;

  @NonNull
  public final ImageView hallOfHonorTop3Appface;

  @NonNull
  public final ImageView hallOfHonorTop3AppfaceHead;

  @NonNull
  public final ImageView hallOfHonorTop3Honor1;

  @NonNull
  public final ImageView hallOfHonorTop3Honor2;

  @NonNull
  public final ImageView hallOfHonorTop3Honor3;

  @NonNull
  public final ImageView hallOfHonorTop3Icon;

  @NonNull
  public final TextView hallOfHonorTop3Name;

  @NonNull
  public final TextView hallOfHonorTop3Num;

  @NonNull
  public final ImageView hallOfHonorTopImg;

  @NonNull
  public final ConstraintLayout hallOfHonorTopLayout;

  @NonNull
  public final ConstraintLayout hallOfHonorTopRankLayout;

  @NonNull
  public final TextView hallOfHonorTopToRank;

  /**
   * honorTop1, honorTop2 and honorTop3 are separate ConstraintLayouts, found under the ids
   * honor_top1, honor_top2 and honor_top3. They are distinct from the hall_of_honor_topN
   * containers above.
   */
  @NonNull
  public final ConstraintLayout honorTop1;

  @NonNull
  public final ConstraintLayout honorTop2;

  @NonNull
  public final ConstraintLayout honorTop3;

  /**
   * bind only finds this view and casts it; nothing in this class starts or stops an animation on
   * it.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ConstraintLayout loadingViewLayout;

  /**
   * rankLayout and areaLayout are found under camel-case ids (R.id.rankLayout, R.id.areaLayout),
   * while the other fields use snake_case ids. Renaming either id in the layout means changing
   * that lookup in bind to match.
   */
  @NonNull
  public final ConstraintLayout rankLayout;

  /**
   * Found and cast like the other views; nothing in this class starts, stops or releases playback
   * on it.
   */
  @NonNull
  public final SimpleLocalVideoPlayView videoView;

  /**
   * The constructor does no checks of its own and relies on bind having already confirmed that
   * each argument is non-null and of the right type. Its parameter order must match the argument
   * order in bind's return statement exactly. Many neighbouring parameters share a type, so
   * swapping two would still compile while wiring a field to the wrong view.
   */
  private HallOfHonorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout areaLayout, @NonNull ConstraintLayout hallOfHonorActivityHonorLayout,
      @NonNull TextView hallOfHonorActivityHonorText, @NonNull ImageView hallOfHonorBack,
      @NonNull ConstraintLayout hallOfHonorBackLayout, @NonNull ImageView hallOfHonorIcon,
      @NonNull TextView hallOfHonorIconHonorNum, @NonNull TextView hallOfHonorIconTitle,
      @NonNull RecyclerView hallOfHonorMedalRec, @NonNull ImageView hallOfHonorQuestion,
      @NonNull ConstraintLayout hallOfHonorRank, @NonNull ImageView hallOfHonorRankAppface,
      @NonNull TextView hallOfHonorRankArea, @NonNull TextView hallOfHonorRankAreaNum,
      @NonNull ImageView hallOfHonorRankEnter, @NonNull ImageView hallOfHonorRankIcon,
      @NonNull View hallOfHonorRankLine, @NonNull TextView hallOfHonorRankName,
      @NonNull TextView hallOfHonorRankNum, @NonNull TextView hallOfHonorRankTotalNum,
      @NonNull TextView hallOfHonorRankTotalTitle, @NonNull TextView hallOfHonorRechargeMedalTitle,
      @NonNull ConstraintLayout hallOfHonorTitle, @NonNull ConstraintLayout hallOfHonorTop,
      @NonNull ConstraintLayout hallOfHonorTop1, @NonNull ImageView hallOfHonorTop1Appface,
      @NonNull ImageView hallOfHonorTop1AppfaceHead, @NonNull ImageView hallOfHonorTop1Honor1,
      @NonNull ImageView hallOfHonorTop1Honor2, @NonNull ImageView hallOfHonorTop1Honor3,
      @NonNull ImageView hallOfHonorTop1Icon, @NonNull TextView hallOfHonorTop1Name,
      @NonNull TextView hallOfHonorTop1Num, @NonNull ConstraintLayout hallOfHonorTop2,
      @NonNull ImageView hallOfHonorTop2Appface, @NonNull ImageView hallOfHonorTop2AppfaceHead,
      @NonNull ImageView hallOfHonorTop2Honor1, @NonNull ImageView hallOfHonorTop2Honor2,
      @NonNull ImageView hallOfHonorTop2Honor3, @NonNull ImageView hallOfHonorTop2Icon,
      @NonNull TextView hallOfHonorTop2Name, @NonNull TextView hallOfHonorTop2Num,
      @NonNull ConstraintLayout hallOfHonorTop3, @NonNull ImageView hallOfHonorTop3Appface,
      @NonNull ImageView hallOfHonorTop3AppfaceHead, @NonNull ImageView hallOfHonorTop3Honor1,
      @NonNull ImageView hallOfHonorTop3Honor2, @NonNull ImageView hallOfHonorTop3Honor3,
      @NonNull ImageView hallOfHonorTop3Icon, @NonNull TextView hallOfHonorTop3Name,
      @NonNull TextView hallOfHonorTop3Num, @NonNull ImageView hallOfHonorTopImg,
      @NonNull ConstraintLayout hallOfHonorTopLayout,
      @NonNull ConstraintLayout hallOfHonorTopRankLayout, @NonNull TextView hallOfHonorTopToRank,
      @NonNull ConstraintLayout honorTop1, @NonNull ConstraintLayout honorTop2,
      @NonNull ConstraintLayout honorTop3, @NonNull LottieAnimationView loadingView,
      @NonNull ConstraintLayout loadingViewLayout, @NonNull ConstraintLayout rankLayout,
      @NonNull SimpleLocalVideoPlayView videoView) {
    // The constructor only stores references: no listeners, text or visibility are applied, so
    // each view stays exactly as inflation or the caller left it.
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.hallOfHonorActivityHonorLayout = hallOfHonorActivityHonorLayout;
    this.hallOfHonorActivityHonorText = hallOfHonorActivityHonorText;
    this.hallOfHonorBack = hallOfHonorBack;
    this.hallOfHonorBackLayout = hallOfHonorBackLayout;
    this.hallOfHonorIcon = hallOfHonorIcon;
    this.hallOfHonorIconHonorNum = hallOfHonorIconHonorNum;
    this.hallOfHonorIconTitle = hallOfHonorIconTitle;
    this.hallOfHonorMedalRec = hallOfHonorMedalRec;
    this.hallOfHonorQuestion = hallOfHonorQuestion;
    this.hallOfHonorRank = hallOfHonorRank;
    this.hallOfHonorRankAppface = hallOfHonorRankAppface;
    this.hallOfHonorRankArea = hallOfHonorRankArea;
    this.hallOfHonorRankAreaNum = hallOfHonorRankAreaNum;
    this.hallOfHonorRankEnter = hallOfHonorRankEnter;
    this.hallOfHonorRankIcon = hallOfHonorRankIcon;
    this.hallOfHonorRankLine = hallOfHonorRankLine;
    this.hallOfHonorRankName = hallOfHonorRankName;
    this.hallOfHonorRankNum = hallOfHonorRankNum;
    this.hallOfHonorRankTotalNum = hallOfHonorRankTotalNum;
    this.hallOfHonorRankTotalTitle = hallOfHonorRankTotalTitle;
    this.hallOfHonorRechargeMedalTitle = hallOfHonorRechargeMedalTitle;
    this.hallOfHonorTitle = hallOfHonorTitle;
    this.hallOfHonorTop = hallOfHonorTop;
    this.hallOfHonorTop1 = hallOfHonorTop1;
    this.hallOfHonorTop1Appface = hallOfHonorTop1Appface;
    this.hallOfHonorTop1AppfaceHead = hallOfHonorTop1AppfaceHead;
    this.hallOfHonorTop1Honor1 = hallOfHonorTop1Honor1;
    this.hallOfHonorTop1Honor2 = hallOfHonorTop1Honor2;
    this.hallOfHonorTop1Honor3 = hallOfHonorTop1Honor3;
    this.hallOfHonorTop1Icon = hallOfHonorTop1Icon;
    this.hallOfHonorTop1Name = hallOfHonorTop1Name;
    this.hallOfHonorTop1Num = hallOfHonorTop1Num;
    this.hallOfHonorTop2 = hallOfHonorTop2;
    this.hallOfHonorTop2Appface = hallOfHonorTop2Appface;
    this.hallOfHonorTop2AppfaceHead = hallOfHonorTop2AppfaceHead;
    this.hallOfHonorTop2Honor1 = hallOfHonorTop2Honor1;
    this.hallOfHonorTop2Honor2 = hallOfHonorTop2Honor2;
    this.hallOfHonorTop2Honor3 = hallOfHonorTop2Honor3;
    this.hallOfHonorTop2Icon = hallOfHonorTop2Icon;
    this.hallOfHonorTop2Name = hallOfHonorTop2Name;
    this.hallOfHonorTop2Num = hallOfHonorTop2Num;
    this.hallOfHonorTop3 = hallOfHonorTop3;
    this.hallOfHonorTop3Appface = hallOfHonorTop3Appface;
    this.hallOfHonorTop3AppfaceHead = hallOfHonorTop3AppfaceHead;
    this.hallOfHonorTop3Honor1 = hallOfHonorTop3Honor1;
    this.hallOfHonorTop3Honor2 = hallOfHonorTop3Honor2;
    this.hallOfHonorTop3Honor3 = hallOfHonorTop3Honor3;
    this.hallOfHonorTop3Icon = hallOfHonorTop3Icon;
    this.hallOfHonorTop3Name = hallOfHonorTop3Name;
    this.hallOfHonorTop3Num = hallOfHonorTop3Num;
    this.hallOfHonorTopImg = hallOfHonorTopImg;
    this.hallOfHonorTopLayout = hallOfHonorTopLayout;
    this.hallOfHonorTopRankLayout = hallOfHonorTopRankLayout;
    this.hallOfHonorTopToRank = hallOfHonorTopToRank;
    this.honorTop1 = honorTop1;
    this.honorTop2 = honorTop2;
    this.honorTop3 = honorTop3;
    this.loadingView = loadingView;
    this.loadingViewLayout = loadingViewLayout;
    this.rankLayout = rankLayout;
    this.videoView = videoView;
  }

  /**
   * Returns the ConstraintLayout given to bind. It is typed more narrowly than the interface's
   * View, so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HallOfHonorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the other overload's requirement that
    // parent be non-null when attaching never applies. With no parent, the root's layout_
    // attributes get no parent to produce layout params from. The caller must add the returned
    // root to a container, or set it as content, before it appears.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly. When parent is given but attachToParent is false, parent only shapes
   * the root's layout params, and the root is left detached.
   */
  @NonNull
  public static HallOfHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as the attach flag makes inflate return the layout's own root rather than
    // parent, and bind needs that root. A given parent still supplies layout params for the root.
    // Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.activity_hall_of_honor, parent, false);
    if (attachToParent) {
      // This runs after inflation has finished, so the root is added exactly once, as the last
      // child of parent.
      parent.addView(root);
    }
    // bind gets the inflated root whether or not it was attached. If a required child is missing,
    // bind's NullPointerException reaches the caller, and when attachToParent was true the root
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; otherwise the cast in the return
   * statement throws ClassCastException, and only after every child lookup has succeeded. Each
   * lookup also casts its result to the field's type. A view with the right id but a different
   * class therefore fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static HallOfHonorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break below leaves this labelled block with id still holding the id just tried, skips
    // the return and falls through to the error after the block. The return is the block's only
    // other exit, so reaching the code after the block always means a lookup found nothing.
    missingId: {
      // Lookups run in the order written. For example, if both areaLayout and video_view are
      // absent, id is still R.id.areaLayout when the first break happens, so only areaLayout
      // appears in the message.
      id = R.id.areaLayout;
      // findChildViewById returns null, rather than throwing, when no view with the id is found;
      // the null check just below relies on that.
      ConstraintLayout areaLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_activity_honor_layout;
      ConstraintLayout hallOfHonorActivityHonorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorActivityHonorLayout == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_activity_honor_text;
      TextView hallOfHonorActivityHonorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorActivityHonorText == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_back;
      ImageView hallOfHonorBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorBack == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_back_layout;
      ConstraintLayout hallOfHonorBackLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorBackLayout == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_icon;
      ImageView hallOfHonorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorIcon == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_icon_honor_num;
      TextView hallOfHonorIconHonorNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorIconHonorNum == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_icon_title;
      TextView hallOfHonorIconTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorIconTitle == null) {
        break missingId;
      }

      // The RecyclerView is found like any other view here; whether it has an adapter plays no
      // part in the lookup.
      id = R.id.hall_of_honor_medal_rec;
      RecyclerView hallOfHonorMedalRec = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorMedalRec == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_question;
      ImageView hallOfHonorQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorQuestion == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank;
      ConstraintLayout hallOfHonorRank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRank == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_appface;
      ImageView hallOfHonorRankAppface = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankAppface == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_area;
      TextView hallOfHonorRankArea = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankArea == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_area_num;
      TextView hallOfHonorRankAreaNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankAreaNum == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_enter;
      ImageView hallOfHonorRankEnter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankEnter == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_icon;
      ImageView hallOfHonorRankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankIcon == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_line;
      // Unlike the other lookups, this result is not cast, so this step cannot throw
      // ClassCastException; any non-null view passes.
      View hallOfHonorRankLine = ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankLine == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_name;
      TextView hallOfHonorRankName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankName == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_num;
      TextView hallOfHonorRankNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankNum == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_total_num;
      TextView hallOfHonorRankTotalNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankTotalNum == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_rank_total_title;
      TextView hallOfHonorRankTotalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRankTotalTitle == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_recharge_medal_title;
      TextView hallOfHonorRechargeMedalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorRechargeMedalTitle == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_title;
      ConstraintLayout hallOfHonorTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTitle == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top;
      ConstraintLayout hallOfHonorTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop == null) {
        break missingId;
      }

      // Start of the first of three groups of nine lookups: container, appface, appface head,
      // honor1 to honor3, icon, name and num. The top2 and top3 groups below repeat the same
      // order.
      id = R.id.hall_of_honor_top1;
      ConstraintLayout hallOfHonorTop1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top1_appface;
      ImageView hallOfHonorTop1Appface = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1Appface == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top1_appface_head;
      ImageView hallOfHonorTop1AppfaceHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1AppfaceHead == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top1_honor1;
      ImageView hallOfHonorTop1Honor1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1Honor1 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top1_honor2;
      ImageView hallOfHonorTop1Honor2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1Honor2 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top1_honor3;
      ImageView hallOfHonorTop1Honor3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1Honor3 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top1_icon;
      ImageView hallOfHonorTop1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1Icon == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top1_name;
      TextView hallOfHonorTop1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1Name == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top1_num;
      TextView hallOfHonorTop1Num = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop1Num == null) {
        break missingId;
      }

      // Second group, with the same nine lookups under the top2 ids; a missing view here is
      // reported only if the whole top1 group was found.
      id = R.id.hall_of_honor_top2;
      ConstraintLayout hallOfHonorTop2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top2_appface;
      ImageView hallOfHonorTop2Appface = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2Appface == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top2_appface_head;
      ImageView hallOfHonorTop2AppfaceHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2AppfaceHead == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top2_honor1;
      ImageView hallOfHonorTop2Honor1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2Honor1 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top2_honor2;
      ImageView hallOfHonorTop2Honor2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2Honor2 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top2_honor3;
      ImageView hallOfHonorTop2Honor3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2Honor3 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top2_icon;
      ImageView hallOfHonorTop2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2Icon == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top2_name;
      TextView hallOfHonorTop2Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2Name == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top2_num;
      TextView hallOfHonorTop2Num = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop2Num == null) {
        break missingId;
      }

      // Third group, the top3 ids in the same order; it is reached only if both earlier groups
      // were complete.
      id = R.id.hall_of_honor_top3;
      ConstraintLayout hallOfHonorTop3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top3_appface;
      ImageView hallOfHonorTop3Appface = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3Appface == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top3_appface_head;
      ImageView hallOfHonorTop3AppfaceHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3AppfaceHead == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top3_honor1;
      ImageView hallOfHonorTop3Honor1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3Honor1 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top3_honor2;
      ImageView hallOfHonorTop3Honor2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3Honor2 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top3_honor3;
      ImageView hallOfHonorTop3Honor3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3Honor3 == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top3_icon;
      ImageView hallOfHonorTop3Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3Icon == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top3_name;
      TextView hallOfHonorTop3Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3Name == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top3_num;
      TextView hallOfHonorTop3Num = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTop3Num == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top_img;
      ImageView hallOfHonorTopImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTopImg == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top_layout;
      ConstraintLayout hallOfHonorTopLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTopLayout == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top_rank_layout;
      ConstraintLayout hallOfHonorTopRankLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTopRankLayout == null) {
        break missingId;
      }

      id = R.id.hall_of_honor_top_to_rank;
      TextView hallOfHonorTopToRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallOfHonorTopToRank == null) {
        break missingId;
      }

      // These three lookups are separate from the hall_of_honor_topN groups, although the ids look
      // alike.
      id = R.id.honor_top1;
      ConstraintLayout honorTop1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (honorTop1 == null) {
        break missingId;
      }

      id = R.id.honor_top2;
      ConstraintLayout honorTop2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (honorTop2 == null) {
        break missingId;
      }

      id = R.id.honor_top3;
      ConstraintLayout honorTop3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (honorTop3 == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Cast to LottieAnimationView; a different view class under loading_view fails at this point
      // with ClassCastException.
      LottieAnimationView loadingView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_view_layout;
      ConstraintLayout loadingViewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingViewLayout == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      ConstraintLayout rankLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      // Last lookup: control reaches the return only if this one succeeds as well.
      id = R.id.video_view;
      SimpleLocalVideoPlayView videoView = (SimpleLocalVideoPlayView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast of rootView happens here, after all 62 child lookups. The arguments follow the
      // constructor's parameters one for one: the root first, then the 62 children in lookup
      // order.
      return new HallOfHonorBinding((ConstraintLayout) rootView, areaLayout,
          hallOfHonorActivityHonorLayout, hallOfHonorActivityHonorText, hallOfHonorBack,
          hallOfHonorBackLayout, hallOfHonorIcon, hallOfHonorIconHonorNum, hallOfHonorIconTitle,
          hallOfHonorMedalRec, hallOfHonorQuestion, hallOfHonorRank, hallOfHonorRankAppface,
          hallOfHonorRankArea, hallOfHonorRankAreaNum, hallOfHonorRankEnter, hallOfHonorRankIcon,
          hallOfHonorRankLine, hallOfHonorRankName, hallOfHonorRankNum, hallOfHonorRankTotalNum,
          hallOfHonorRankTotalTitle, hallOfHonorRechargeMedalTitle, hallOfHonorTitle,
          hallOfHonorTop, hallOfHonorTop1, hallOfHonorTop1Appface, hallOfHonorTop1AppfaceHead,
          hallOfHonorTop1Honor1, hallOfHonorTop1Honor2, hallOfHonorTop1Honor3, hallOfHonorTop1Icon,
          hallOfHonorTop1Name, hallOfHonorTop1Num, hallOfHonorTop2, hallOfHonorTop2Appface,
          hallOfHonorTop2AppfaceHead, hallOfHonorTop2Honor1, hallOfHonorTop2Honor2,
          hallOfHonorTop2Honor3, hallOfHonorTop2Icon, hallOfHonorTop2Name, hallOfHonorTop2Num,
          hallOfHonorTop3, hallOfHonorTop3Appface, hallOfHonorTop3AppfaceHead,
          hallOfHonorTop3Honor1, hallOfHonorTop3Honor2, hallOfHonorTop3Honor3, hallOfHonorTop3Icon,
          hallOfHonorTop3Name, hallOfHonorTop3Num, hallOfHonorTopImg, hallOfHonorTopLayout,
          hallOfHonorTopRankLayout, hallOfHonorTopToRank, honorTop1, honorTop2, honorTop3,
          loadingView, loadingViewLayout, rankLayout, videoView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of package, type and entry, so the message shows which view the layout lacks rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is returned on this path, so a binding never holds a null field; callers of bind
    // and both inflate overloads receive this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
