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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import binding.ViewFinder;

import com.common.other.view.LoopScrollAvatar;
import com.common.other.viewpager.headerviewpager.NestedScrollStickyHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import yx.glo.pala.R;


/**
 * Binding for fragment_refer_layout with a FrameLayout root and 34 required child views. bind
 * returns an instance only when every one of them is found, so no field is ever null.
 */
public final class FragmentReferLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFindMore;

  @NonNull
  public final ConstraintLayout clMatchLayout;

  @NonNull
  public final ConstraintLayout clStartGirl;

  @NonNull
  public final MagicIndicator findMagicIndicator;

  @NonNull
  public final NestedScrollStickyHeaderView stickyHeaderView;

  @NonNull
  public final ViewPager2 findViewpage2;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView bgImage1;

  @NonNull
  public final ImageView bgImage2;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView freeImage;

  @NonNull
  public final ImageView matchFilterImage;

  @NonNull
  public final ImageView matchGirlImage;

  @NonNull
  public final ImageView matchGoImage;

  @NonNull
  public final ImageView ivNewImg;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView smallFreeImage;

  @NonNull
  public final ImageView smallGoImage;

  @NonNull
  public final ImageView startGirlImage;

  @NonNull
  public final ImageView startMatchGirlImage;

  @NonNull
  public final ImageView topLogoImage;

  @NonNull
  public final LoopScrollAvatar loopAvatar;

  @NonNull
  public final RelativeLayout activityLayout;

  @NonNull
  public final RelativeLayout matchTipBar;

  @NonNull
  public final LinearLayout startMatchPriceLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView matchPriceText;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvNewDesc;

  @NonNull
  public final TextView startGirlText;

  @NonNull
  public final TextView startGirlTipsText;

  @NonNull
  public final TextView startMatchTitleText;

  @NonNull
  public final ImageView ivActivity;

  /**
   * Parameter order must match the argument order in bind. Many parameters share a type, such as
   * eleven ImageViews and seven TextViews, so swapping two of them still compiles but binds the
   * wrong view to a field.
   */
  private FragmentReferLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFindMore, @NonNull ConstraintLayout clMatchLayout,
      @NonNull ConstraintLayout clStartGirl, @NonNull MagicIndicator findMagicIndicator,
      @NonNull NestedScrollStickyHeaderView stickyHeaderView, @NonNull ViewPager2 findViewpage2,
      @NonNull ImageView bgImage, @NonNull ImageView bgImage1, @NonNull ImageView bgImage2,
      @NonNull ImageView coinImage, @NonNull ImageView freeImage,
      @NonNull ImageView matchFilterImage, @NonNull ImageView matchGirlImage,
      @NonNull ImageView matchGoImage, @NonNull ImageView ivNewImg, @NonNull ImageView ivRank,
      @NonNull ImageView smallFreeImage, @NonNull ImageView smallGoImage,
      @NonNull ImageView startGirlImage, @NonNull ImageView startMatchGirlImage,
      @NonNull ImageView topLogoImage, @NonNull LoopScrollAvatar loopAvatar,
      @NonNull RelativeLayout activityLayout, @NonNull RelativeLayout matchTipBar,
      @NonNull LinearLayout startMatchPriceLayout, @NonNull ConstraintLayout topLayout,
      @NonNull TextView matchPriceText, @NonNull TextView tvMatchTitle,
      @NonNull TextView tvNewTitle, @NonNull TextView tvNewDesc,
      @NonNull TextView startGirlText, @NonNull TextView startGirlTipsText,
      @NonNull TextView startMatchTitleText, @NonNull ImageView ivActivity) {
    this.rootView = rootView;
    this.clFindMore = clFindMore;
    this.clMatchLayout = clMatchLayout;
    this.clStartGirl = clStartGirl;
    this.findMagicIndicator = findMagicIndicator;
    this.stickyHeaderView = stickyHeaderView;
    this.findViewpage2 = findViewpage2;
    this.bgImage = bgImage;
    this.bgImage1 = bgImage1;
    this.bgImage2 = bgImage2;
    this.coinImage = coinImage;
    this.freeImage = freeImage;
    this.matchFilterImage = matchFilterImage;
    this.matchGirlImage = matchGirlImage;
    this.matchGoImage = matchGoImage;
    this.ivNewImg = ivNewImg;
    this.ivRank = ivRank;
    this.smallFreeImage = smallFreeImage;
    this.smallGoImage = smallGoImage;
    this.startGirlImage = startGirlImage;
    this.startMatchGirlImage = startMatchGirlImage;
    this.topLogoImage = topLogoImage;
    this.loopAvatar = loopAvatar;
    this.activityLayout = activityLayout;
    this.matchTipBar = matchTipBar;
    this.startMatchPriceLayout = startMatchPriceLayout;
    this.topLayout = topLayout;
    this.matchPriceText = matchPriceText;
    this.tvMatchTitle = tvMatchTitle;
    this.tvNewTitle = tvNewTitle;
    this.tvNewDesc = tvNewDesc;
    this.startGirlText = startGirlText;
    this.startGirlTipsText = startGirlTipsText;
    this.startMatchTitleText = startMatchTitleText;
    this.ivActivity = ivActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params, then adds the view by
    // hand. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(yx.glo.pala.R.layout.fragment_refer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferLayoutBinding bind(@NonNull View view) {

    int id;
    missingId:
    {
      // Lookups follow constructor order. The first null ends the block, so later ids are never
      // searched and each failure reports only one missing view. Keep the id assignment before
      // each lookup, or the message will name the wrong view.
      id = R.id.cl_find_more;
      ConstraintLayout clFindMore = ViewFinder.findView(view, R.id.cl_find_more);
      if (clFindMore == null) {
        break missingId;
      }
      id = R.id.cl_match_layout;
      ConstraintLayout clMatchLayout = ViewFinder.findView(view, R.id.cl_match_layout);
      if (clMatchLayout == null) {
        break missingId;
      }
      id = R.id.cl_start_girl;
      ConstraintLayout clStartGirl = ViewFinder.findView(view, R.id.cl_start_girl);
      if (clStartGirl == null) {
        break missingId;
      }
      id = R.id.find_magic_indicator;
      MagicIndicator findMagicIndicator = ViewFinder.findView(view, R.id.find_magic_indicator);
      if (findMagicIndicator == null) {
        break missingId;
      }
      id = R.id.find_sticky_view;
      NestedScrollStickyHeaderView stickyHeaderView = ViewFinder.findView(view, R.id.find_sticky_view);
      if (stickyHeaderView == null) {
        break missingId;
      }
      id = R.id.find_viewpage2;
      ViewPager2 findViewpage2 = ViewFinder.findView(view, R.id.find_viewpage2);
      if (findViewpage2 == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      ImageView bgImage = ViewFinder.findView(view, R.id.iv_bg);
      if (bgImage == null) {
        break missingId;
      }
      id = R.id.iv_bg1;
      ImageView bgImage1 = ViewFinder.findView(view, R.id.iv_bg1);
      if (bgImage1 == null) {
        break missingId;
      }
      id = R.id.iv_bg2;
      ImageView bgImage2 = ViewFinder.findView(view, R.id.iv_bg2);
      if (bgImage2 == null) {
        break missingId;
      }
      id = R.id.iv_coin;
      ImageView coinImage = ViewFinder.findView(view, R.id.iv_coin);
      if (coinImage == null) {
        break missingId;
      }
      id = R.id.iv_free;
      ImageView freeImage = ViewFinder.findView(view, R.id.iv_free);
      if (freeImage == null) {
        break missingId;
      }
      id = R.id.iv_match_filter;
      ImageView matchFilterImage = ViewFinder.findView(view, R.id.iv_match_filter);
      if (matchFilterImage == null) {
        break missingId;
      }
      id = R.id.iv_match_girl;
      ImageView matchGirlImage = ViewFinder.findView(view, R.id.iv_match_girl);
      if (matchGirlImage == null) {
        break missingId;
      }
      id = R.id.iv_match_go;
      ImageView matchGoImage = ViewFinder.findView(view, R.id.iv_match_go);
      if (matchGoImage == null) {
        break missingId;
      }
      id = R.id.iv_new_img;
      ImageView ivNewImg = ViewFinder.findView(view, R.id.iv_new_img);
      if (ivNewImg == null) {
        break missingId;
      }
      id = R.id.iv_rank;
      ImageView ivRank = ViewFinder.findView(view, R.id.iv_rank);
      if (ivRank == null) {
        break missingId;
      }
      id = R.id.iv_smail_free;
      ImageView smallFreeImage = ViewFinder.findView(view, R.id.iv_smail_free);
      if (smallFreeImage == null) {
        break missingId;
      }
      id = R.id.iv_smal_go;
      ImageView smallGoImage = ViewFinder.findView(view, R.id.iv_smal_go);
      if (smallGoImage == null) {
        break missingId;
      }
      id = R.id.iv_start_girl;
      ImageView startGirlImage = ViewFinder.findView(view, R.id.iv_start_girl);
      if (startGirlImage == null) {
        break missingId;
      }
      id = R.id.iv_start_match_girl;
      ImageView startMatchGirlImage = ViewFinder.findView(view, R.id.iv_start_match_girl);
      if (startMatchGirlImage == null) {
        break missingId;
      }
      id = R.id.iv_top_logo;
      ImageView topLogoImage = ViewFinder.findView(view, R.id.iv_top_logo);
      if (topLogoImage == null) {
        break missingId;
      }
      id = R.id.loop_avatar;
      LoopScrollAvatar loopAvatar = ViewFinder.findView(view, R.id.loop_avatar);
      if (loopAvatar == null) {
        break missingId;
      }
      id = R.id.rl_activity;
      RelativeLayout activityLayout = ViewFinder.findView(view, R.id.rl_activity);
      if (activityLayout == null) {
        break missingId;
      }
      id = R.id.rl_start_match_view;
      RelativeLayout matchTipBar = ViewFinder.findView(view, R.id.rl_start_match_view);
      if (matchTipBar == null) {
        break missingId;
      }
      id = R.id.start_match_price_layout;
      LinearLayout startMatchPriceLayout = ViewFinder.findView(view, R.id.start_match_price_layout);
      if (startMatchPriceLayout == null) {
        break missingId;
      }
      id = R.id.tl_top_layout;
      ConstraintLayout topLayout = ViewFinder.findView(view, R.id.tl_top_layout);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.tv_match_price;
      TextView matchPriceText = ViewFinder.findView(view, R.id.tv_match_price);
      if (matchPriceText == null) {
        break missingId;
      }
      id = R.id.tv_match_title;
      TextView tvMatchTitle = ViewFinder.findView(view, R.id.tv_match_title);
      if (tvMatchTitle == null) {
        break missingId;
      }
      id = R.id.tv_new_boy;
      TextView tvNewTitle = ViewFinder.findView(view, R.id.tv_new_boy);
      if (tvNewTitle == null) {
        break missingId;
      }
      id = R.id.tv_new_boy_tips;
      TextView tvNewDesc = ViewFinder.findView(view, R.id.tv_new_boy_tips);
      if (tvNewDesc == null) {
        break missingId;
      }
      id = R.id.tv_start_girl;
      TextView startGirlText = ViewFinder.findView(view, R.id.tv_start_girl);
      if (startGirlText == null) {
        break missingId;
      }
      id = R.id.tv_start_girl_tips;
      TextView startGirlTipsText = ViewFinder.findView(view, R.id.tv_start_girl_tips);
      if (startGirlTipsText == null) {
        break missingId;
      }
      id = R.id.tv_start_match_title;
      TextView startMatchTitleText = ViewFinder.findView(view, R.id.tv_start_match_title);
      if (startMatchTitleText == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView ivActivity = ViewFinder.findView(view, R.id.iv_activity);
      if (ivActivity == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this throws ClassCastException. Arguments are positional
      // and must follow the constructor's parameter order exactly.
      return new FragmentReferLayoutBinding((FrameLayout) view, clFindMore, clMatchLayout,
          clStartGirl, findMagicIndicator, stickyHeaderView, findViewpage2, bgImage, bgImage1, bgImage2, coinImage, freeImage, matchFilterImage,
          matchGirlImage, matchGoImage, ivNewImg, ivRank, smallFreeImage, smallGoImage, startGirlImage, startMatchGirlImage, topLogoImage,
          loopAvatar, activityLayout, matchTipBar, startMatchPriceLayout, topLayout, matchPriceText, tvMatchTitle, tvNewTitle, tvNewDesc,
          startGirlText, startGirlTipsText, startMatchTitleText, ivActivity);
    }
    // Reached only by a break. getResourceName turns the int id into package:type/name form for
    // the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
