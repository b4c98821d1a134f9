/*
 * Wraps the view tree of the my_header_new_layout layout and exposes each required child view as a
 * public final field, so callers reach them without their own findViewById calls. A caller either
 * calls inflate, which builds the tree and hands its root to bind, or calls bind directly on a
 * root it already has. bind looks up every ID in a fixed order, stops at the first one that is
 * absent, and throws with that ID's resource name. Only when all lookups succeed does it call the
 * private constructor, which stores the views. The resulting object holds no other state and does
 * no work after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.view.FontTextView;
import com.common.other.view.HeaderView;
import com.common.other.view.MediumTextView;
import com.mt.sdk.res.view.BoldTextView;
import com.youth.banner.Banner;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;
import yx.glo.pala.widget.view.GradientTextView;

/**
 * Every field is final and assigned once by the constructor, and because the constructor is
 * private the only ways to get an instance are inflate and bind.
 */
public final class MyHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; kept private, while the same object is also
   * public as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.header_view, one of the few IDs here without the my_ prefix, so searching the
   * layout for my_ alone will not find it.
   */
  @NonNull
  public final HeaderView headerView;

  /**
   * Bound from R.id.ln1; the field name adds a Layout suffix that the ID does not have.
   */
  @NonNull
  public final LinearLayout ln1Layout;

  /**
   * Bound from R.id.ln2, named the same way as ln1Layout.
   */
  @NonNull
  public final LinearLayout ln2Layout;

  /**
   * The bean fields come from the my_bean_btn, my_bean_icon, my_bean_layout and my_bean_num IDs;
   * the button is typed MediumTextView, so changing that view's class in the layout without
   * changing this type fails with ClassCastException in bind.
   */
  @NonNull
  public final MediumTextView beanButton;

  @NonNull
  public final ImageView beanIcon;

  @NonNull
  public final LinearLayout beanLayout;

  @NonNull
  public final FontTextView beanNum;

  @NonNull
  public final LinearLayout closeFriendLayout;

  @NonNull
  public final FontTextView closeFriendText;

  /**
   * The coin fields follow the bean pattern, from the my_coin_btn, my_coin_icon, my_coin_layout
   * and my_coin_num IDs.
   */
  @NonNull
  public final MediumTextView coinButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final FontTextView coinNum;

  /**
   * Bound from R.id.my_edit, an ID that does not contain the word icon.
   */
  @NonNull
  public final ImageView editIcon;

  /**
   * Typed RelativeLayout, unlike followLayout, which is a LinearLayout; code that treats the two
   * alike, for example when building layout params for their children, must allow for that
   * difference.
   */
  @NonNull
  public final RelativeLayout fansLayout;

  @NonNull
  public final FontTextView fansText;

  /**
   * A plain TextView from R.id.my_fans_unread_num, while the neighbouring count fields are
   * FontTextView.
   */
  @NonNull
  public final TextView fansUnreadNum;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final FontTextView followText;

  /**
   * The gold fields mirror the bean and coin groups, from the my_gold_btn, my_gold_icon,
   * my_gold_layout and my_gold_num IDs.
   */
  @NonNull
  public final MediumTextView goldButton;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final LinearLayout goldLayout;

  @NonNull
  public final FontTextView goldNum;

  /**
   * Each of the four numbered head action slots has an icon, a layout and a text field, bound from
   * my_head_actionN_img, my_head_actionN_layout and my_head_actionN_tv with N from 1 to 4.
   */
  @NonNull
  public final ImageView headAction1Icon;

  @NonNull
  public final LinearLayout headAction1Layout;

  @NonNull
  public final TextView headAction1Text;

  @NonNull
  public final ImageView headAction2Icon;

  @NonNull
  public final LinearLayout headAction2Layout;

  @NonNull
  public final TextView headAction2Text;

  @NonNull
  public final ImageView headAction3Icon;

  @NonNull
  public final LinearLayout headAction3Layout;

  @NonNull
  public final TextView headAction3Text;

  @NonNull
  public final ImageView headAction4Icon;

  @NonNull
  public final LinearLayout headAction4Layout;

  @NonNull
  public final TextView headAction4Text;

  @NonNull
  public final LinearLayout headLayout;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so container and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound from R.id.my_icon_settings; walletIcon below comes from R.id.my_icon_wallet, so both IDs
   * start with my_icon instead of ending with icon.
   */
  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView walletIcon;

  /**
   * The like-me fields come from IDs spelled my_likeme_ in lower case, such as my_likeme_layout,
   * my_likeme_lottie, my_likeme_point, my_likeme_text and my_likeme_top_layout.
   */
  @NonNull
  public final LinearLayout likeMeLayout;

  /**
   * Typed LottieAnimationView from the Lottie library, bound from R.id.my_likeme_lottie.
   */
  @NonNull
  public final LottieAnimationView likeMeLottie;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View likeMePoint;

  @NonNull
  public final FontTextView likeMeText;

  @NonNull
  public final RelativeLayout likeMeTopLayout;

  /**
   * Bound from R.id.my_member, an ID with no layout suffix.
   */
  @NonNull
  public final RelativeLayout memberLayout;

  /**
   * A CustomButtonView from the app's widget package, bound from R.id.my_member_right_btn.
   */
  @NonNull
  public final CustomButtonView memberRightButton;

  @NonNull
  public final TextView memberVipTips;

  @NonNull
  public final BoldTextView memberVipTitle;

  /**
   * A GradientTextView bound from R.id.my_nickname; any change of this view's class in the layout
   * must be matched here or bind fails with ClassCastException.
   */
  @NonNull
  public final GradientTextView nickname;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView popularityContent;

  @NonNull
  public final ImageView popularityDesc;

  @NonNull
  public final RelativeLayout popularityLayout;

  @NonNull
  public final FontTextView popularityScore;

  /**
   * Bound from R.id.my_popularity_star_content, not from an ID containing button, so the field
   * name and the layout ID differ.
   */
  @NonNull
  public final CustomButtonView popularityStarButton;

  @NonNull
  public final TextView popularityStarCountdown;

  @NonNull
  public final ImageView popularityStarDesc;

  /**
   * A Banner from the com.youth.banner library, bound from R.id.my_popularity_tip_banner.
   */
  @NonNull
  public final Banner popularityTipBanner;

  /**
   * Bound from R.id.my_popularity_tip_banner_arrow; the field name drops the banner part of the
   * ID.
   */
  @NonNull
  public final ImageView popularityTipArrow;

  /**
   * A plain View from R.id.my_top_bg, like likeMePoint.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final ImageView topCustomAuth;

  @NonNull
  public final LinearLayout topHonor;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Bound from R.id.my_top_lv; topLvLayout below comes from R.id.my_top_lv_layout.
   */
  @NonNull
  public final TextView topLv;

  @NonNull
  public final LinearLayout topLvLayout;

  @NonNull
  public final TextView topNameplate;

  @NonNull
  public final ImageView topVip;

  /**
   * Bound from R.id.my_uid; uidCopy, uidLayout and uidTitle come from the same stem plus _copy,
   * _layout and _title.
   */
  @NonNull
  public final TextView uid;

  @NonNull
  public final ImageView uidCopy;

  @NonNull
  public final LinearLayout uidLayout;

  @NonNull
  public final TextView uidTitle;

  /**
   * Both vip banner images are ImageView fields, from R.id.my_vip_banner_bg and
   * R.id.my_vip_banner_icon.
   */
  @NonNull
  public final ImageView vipBannerBg;

  @NonNull
  public final ImageView vipBannerIcon;

  @NonNull
  public final LinearLayout walletLayout;

  /**
   * Bound from R.id.rl_nobel_kefu, the last lookup in bind and the only ID here with the rl_
   * prefix.
   */
  @NonNull
  public final RelativeLayout nobelKefuLayout;

  /**
   * Private, so only bind builds a binding, and only after every lookup has returned a non-null
   * view. Parameters follow the field order and bind passes them by position, so inserting one
   * means updating that call at the same position.
   */
  private MyHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderView headerView,
      @NonNull LinearLayout ln1Layout, @NonNull LinearLayout ln2Layout,
      @NonNull MediumTextView beanButton, @NonNull ImageView beanIcon,
      @NonNull LinearLayout beanLayout, @NonNull FontTextView beanNum,
      @NonNull LinearLayout closeFriendLayout, @NonNull FontTextView closeFriendText,
      @NonNull MediumTextView coinButton, @NonNull ImageView coinIcon,
      @NonNull LinearLayout coinLayout, @NonNull FontTextView coinNum,
      @NonNull ImageView editIcon, @NonNull RelativeLayout fansLayout,
      @NonNull FontTextView fansText, @NonNull TextView fansUnreadNum,
      @NonNull LinearLayout followLayout, @NonNull FontTextView followText,
      @NonNull MediumTextView goldButton, @NonNull ImageView goldIcon,
      @NonNull LinearLayout goldLayout, @NonNull FontTextView goldNum,
      @NonNull ImageView headAction1Icon, @NonNull LinearLayout headAction1Layout,
      @NonNull TextView headAction1Text, @NonNull ImageView headAction2Icon,
      @NonNull LinearLayout headAction2Layout, @NonNull TextView headAction2Text,
      @NonNull ImageView headAction3Icon, @NonNull LinearLayout headAction3Layout,
      @NonNull TextView headAction3Text, @NonNull ImageView headAction4Icon,
      @NonNull LinearLayout headAction4Layout, @NonNull TextView headAction4Text,
      @NonNull LinearLayout headLayout, @NonNull ConstraintLayout container,
      @NonNull ImageView settingsIcon, @NonNull ImageView walletIcon,
      @NonNull LinearLayout likeMeLayout, @NonNull LottieAnimationView likeMeLottie,
      @NonNull View likeMePoint, @NonNull FontTextView likeMeText,
      @NonNull RelativeLayout likeMeTopLayout, @NonNull RelativeLayout memberLayout,
      @NonNull CustomButtonView memberRightButton, @NonNull TextView memberVipTips,
      @NonNull BoldTextView memberVipTitle, @NonNull GradientTextView nickname,
      @NonNull ImageView photo, @NonNull TextView popularityContent,
      @NonNull ImageView popularityDesc, @NonNull RelativeLayout popularityLayout,
      @NonNull FontTextView popularityScore, @NonNull CustomButtonView popularityStarButton,
      @NonNull TextView popularityStarCountdown, @NonNull ImageView popularityStarDesc,
      @NonNull Banner popularityTipBanner, @NonNull ImageView popularityTipArrow, @NonNull View topBg,
      @NonNull ImageView topCustomAuth, @NonNull LinearLayout topHonor,
      @NonNull LinearLayout topLayout, @NonNull TextView topLv, @NonNull LinearLayout topLvLayout,
      @NonNull TextView topNameplate, @NonNull ImageView topVip, @NonNull TextView uid,
      @NonNull ImageView uidCopy, @NonNull LinearLayout uidLayout, @NonNull TextView uidTitle,
      @NonNull ImageView vipBannerBg, @NonNull ImageView vipBannerIcon,
      @NonNull LinearLayout walletLayout, @NonNull RelativeLayout nobelKefuLayout) {
    // Stores the references as given; the views stay part of the view tree, and this object only
    // points at them.
    this.rootView = rootView;
    this.headerView = headerView;
    this.ln1Layout = ln1Layout;
    this.ln2Layout = ln2Layout;
    this.beanButton = beanButton;
    this.beanIcon = beanIcon;
    this.beanLayout = beanLayout;
    this.beanNum = beanNum;
    this.closeFriendLayout = closeFriendLayout;
    this.closeFriendText = closeFriendText;
    this.coinButton = coinButton;
    this.coinIcon = coinIcon;
    this.coinLayout = coinLayout;
    this.coinNum = coinNum;
    this.editIcon = editIcon;
    this.fansLayout = fansLayout;
    this.fansText = fansText;
    this.fansUnreadNum = fansUnreadNum;
    this.followLayout = followLayout;
    this.followText = followText;
    this.goldButton = goldButton;
    this.goldIcon = goldIcon;
    this.goldLayout = goldLayout;
    this.goldNum = goldNum;
    this.headAction1Icon = headAction1Icon;
    this.headAction1Layout = headAction1Layout;
    this.headAction1Text = headAction1Text;
    this.headAction2Icon = headAction2Icon;
    this.headAction2Layout = headAction2Layout;
    this.headAction2Text = headAction2Text;
    this.headAction3Icon = headAction3Icon;
    this.headAction3Layout = headAction3Layout;
    this.headAction3Text = headAction3Text;
    this.headAction4Icon = headAction4Icon;
    this.headAction4Layout = headAction4Layout;
    this.headAction4Text = headAction4Text;
    this.headLayout = headLayout;
    this.container = container;
    this.settingsIcon = settingsIcon;
    this.walletIcon = walletIcon;
    this.likeMeLayout = likeMeLayout;
    this.likeMeLottie = likeMeLottie;
    this.likeMePoint = likeMePoint;
    this.likeMeText = likeMeText;
    this.likeMeTopLayout = likeMeTopLayout;
    this.memberLayout = memberLayout;
    this.memberRightButton = memberRightButton;
    this.memberVipTips = memberVipTips;
    this.memberVipTitle = memberVipTitle;
    this.nickname = nickname;
    this.photo = photo;
    this.popularityContent = popularityContent;
    this.popularityDesc = popularityDesc;
    this.popularityLayout = popularityLayout;
    this.popularityScore = popularityScore;
    this.popularityStarButton = popularityStarButton;
    this.popularityStarCountdown = popularityStarCountdown;
    this.popularityStarDesc = popularityStarDesc;
    this.popularityTipBanner = popularityTipBanner;
    this.popularityTipArrow = popularityTipArrow;
    this.topBg = topBg;
    this.topCustomAuth = topCustomAuth;
    this.topHonor = topHonor;
    this.topLayout = topLayout;
    this.topLv = topLv;
    this.topLvLayout = topLvLayout;
    this.topNameplate = topNameplate;
    this.topVip = topVip;
    this.uid = uid;
    this.uidCopy = uidCopy;
    this.uidLayout = uidLayout;
    this.uidTitle = uidTitle;
    this.vipBannerBg = vipBannerBg;
    this.vipBannerIcon = vipBannerIcon;
    this.walletLayout = walletLayout;
    this.nobelKefuLayout = nobelKefuLayout;
  }

  /**
   * Implements ViewBinding's getRoot with the narrower ConstraintLayout return type, so callers
   * get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree from R.layout.my_header_new_layout and binds it. parent may be null
   * only when attachToParent is false, because the attach step calls addView on it.
   */
  @NonNull
  public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach: with true,
    // LayoutInflater would return parent instead of the inflated root, and bind would then search
    // and cast the wrong view. parent is still passed so the root's layout params are built from
    // it.
    View root = inflater.inflate(R.layout.my_header_new_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own root view.
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException thrown by bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Binds an existing tree whose root must be the ConstraintLayout from my_header_new_layout.
   * Every call builds a new binding, so binding the same root twice gives two objects that point
   * at the same views.
   */
  @NonNull
  public static MyHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block is the failure path: any break skips the constructor call and falls
    // through to the resource lookup below the block, with id still holding the ID that failed.
    // Lookups run in alphabetical order of the ID names, so the reported view is the
    // alphabetically first one missing.
    missingId: {
      // id is set before each lookup so that, on failure, it names the view being searched for,
      // not the last one found.
      id = R.id.header_view;
      // findChildViewById searches below rootView and returns null when no view has the ID. Its
      // result is generic, so a view that exists but has another class fails with
      // ClassCastException on this assignment instead of producing the missing-view message.
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ln1;
      LinearLayout ln1Layout = ViewBindings.findChildViewById(rootView, id);
      if (ln1Layout == null) {
        break missingId;
      }

      id = R.id.ln2;
      LinearLayout ln2Layout = ViewBindings.findChildViewById(rootView, id);
      if (ln2Layout == null) {
        break missingId;
      }

      id = R.id.my_bean_btn;
      MediumTextView beanButton = ViewBindings.findChildViewById(rootView, id);
      if (beanButton == null) {
        break missingId;
      }

      id = R.id.my_bean_icon;
      ImageView beanIcon = ViewBindings.findChildViewById(rootView, id);
      if (beanIcon == null) {
        break missingId;
      }

      id = R.id.my_bean_layout;
      LinearLayout beanLayout = ViewBindings.findChildViewById(rootView, id);
      if (beanLayout == null) {
        break missingId;
      }

      id = R.id.my_bean_num;
      FontTextView beanNum = ViewBindings.findChildViewById(rootView, id);
      if (beanNum == null) {
        break missingId;
      }

      id = R.id.my_close_friend_layout;
      LinearLayout closeFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeFriendLayout == null) {
        break missingId;
      }

      id = R.id.my_close_friend_text;
      FontTextView closeFriendText = ViewBindings.findChildViewById(rootView, id);
      if (closeFriendText == null) {
        break missingId;
      }

      id = R.id.my_coin_btn;
      MediumTextView coinButton = ViewBindings.findChildViewById(rootView, id);
      if (coinButton == null) {
        break missingId;
      }

      // Worked case: if the layout lacks my_coin_icon, the ten lookups before it succeed, id
      // becomes R.id.my_coin_icon, the check below breaks out, and none of the later lookups run.
      id = R.id.my_coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.my_coin_layout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.my_coin_num;
      FontTextView coinNum = ViewBindings.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.my_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.my_fans_layout;
      RelativeLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.my_fans_text;
      FontTextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.my_fans_unread_num;
      TextView fansUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (fansUnreadNum == null) {
        break missingId;
      }

      id = R.id.my_follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.my_follow_text;
      FontTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.my_gold_btn;
      MediumTextView goldButton = ViewBindings.findChildViewById(rootView, id);
      if (goldButton == null) {
        break missingId;
      }

      id = R.id.my_gold_icon;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.my_gold_layout;
      LinearLayout goldLayout = ViewBindings.findChildViewById(rootView, id);
      if (goldLayout == null) {
        break missingId;
      }

      id = R.id.my_gold_num;
      FontTextView goldNum = ViewBindings.findChildViewById(rootView, id);
      if (goldNum == null) {
        break missingId;
      }

      // Head action views are looked up slot by slot, icon then layout then text, so a slot
      // missing several views reports its img ID first.
      id = R.id.my_head_action1_img;
      ImageView headAction1Icon = ViewBindings.findChildViewById(rootView, id);
      if (headAction1Icon == null) {
        break missingId;
      }

      id = R.id.my_head_action1_layout;
      LinearLayout headAction1Layout = ViewBindings.findChildViewById(rootView, id);
      if (headAction1Layout == null) {
        break missingId;
      }

      id = R.id.my_head_action1_tv;
      TextView headAction1Text = ViewBindings.findChildViewById(rootView, id);
      if (headAction1Text == null) {
        break missingId;
      }

      id = R.id.my_head_action2_img;
      ImageView headAction2Icon = ViewBindings.findChildViewById(rootView, id);
      if (headAction2Icon == null) {
        break missingId;
      }

      id = R.id.my_head_action2_layout;
      LinearLayout headAction2Layout = ViewBindings.findChildViewById(rootView, id);
      if (headAction2Layout == null) {
        break missingId;
      }

      id = R.id.my_head_action2_tv;
      TextView headAction2Text = ViewBindings.findChildViewById(rootView, id);
      if (headAction2Text == null) {
        break missingId;
      }

      id = R.id.my_head_action3_img;
      ImageView headAction3Icon = ViewBindings.findChildViewById(rootView, id);
      if (headAction3Icon == null) {
        break missingId;
      }

      id = R.id.my_head_action3_layout;
      LinearLayout headAction3Layout = ViewBindings.findChildViewById(rootView, id);
      if (headAction3Layout == null) {
        break missingId;
      }

      id = R.id.my_head_action3_tv;
      TextView headAction3Text = ViewBindings.findChildViewById(rootView, id);
      if (headAction3Text == null) {
        break missingId;
      }

      id = R.id.my_head_action4_img;
      ImageView headAction4Icon = ViewBindings.findChildViewById(rootView, id);
      if (headAction4Icon == null) {
        break missingId;
      }

      id = R.id.my_head_action4_layout;
      LinearLayout headAction4Layout = ViewBindings.findChildViewById(rootView, id);
      if (headAction4Layout == null) {
        break missingId;
      }

      id = R.id.my_head_action4_tv;
      TextView headAction4Text = ViewBindings.findChildViewById(rootView, id);
      if (headAction4Text == null) {
        break missingId;
      }

      id = R.id.my_head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is the container. The cast runs after
      // the earlier lookups, so a root of another class with all those views present fails here
      // with ClassCastException, while a missing earlier view still reports the
      // NullPointerException first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.my_icon_settings;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.my_icon_wallet;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.my_likeme_layout;
      LinearLayout likeMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeMeLayout == null) {
        break missingId;
      }

      id = R.id.my_likeme_lottie;
      LottieAnimationView likeMeLottie = ViewBindings.findChildViewById(rootView, id);
      if (likeMeLottie == null) {
        break missingId;
      }

      id = R.id.my_likeme_point;
      View likeMePoint = ViewBindings.findChildViewById(rootView, id);
      if (likeMePoint == null) {
        break missingId;
      }

      id = R.id.my_likeme_text;
      FontTextView likeMeText = ViewBindings.findChildViewById(rootView, id);
      if (likeMeText == null) {
        break missingId;
      }

      id = R.id.my_likeme_top_layout;
      RelativeLayout likeMeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeMeTopLayout == null) {
        break missingId;
      }

      id = R.id.my_member;
      RelativeLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.my_member_right_btn;
      CustomButtonView memberRightButton = ViewBindings.findChildViewById(rootView, id);
      if (memberRightButton == null) {
        break missingId;
      }

      id = R.id.my_member_vip_tips;
      TextView memberVipTips = ViewBindings.findChildViewById(rootView, id);
      if (memberVipTips == null) {
        break missingId;
      }

      id = R.id.my_member_vip_title;
      BoldTextView memberVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberVipTitle == null) {
        break missingId;
      }

      id = R.id.my_nickname;
      GradientTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.my_photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.my_popularity_content;
      TextView popularityContent = ViewBindings.findChildViewById(rootView, id);
      if (popularityContent == null) {
        break missingId;
      }

      id = R.id.my_popularity_desc;
      ImageView popularityDesc = ViewBindings.findChildViewById(rootView, id);
      if (popularityDesc == null) {
        break missingId;
      }

      id = R.id.my_popularity_layout;
      RelativeLayout popularityLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularityLayout == null) {
        break missingId;
      }

      id = R.id.my_popularity_score;
      FontTextView popularityScore = ViewBindings.findChildViewById(rootView, id);
      if (popularityScore == null) {
        break missingId;
      }

      id = R.id.my_popularity_star_content;
      CustomButtonView popularityStarButton = ViewBindings.findChildViewById(rootView, id);
      if (popularityStarButton == null) {
        break missingId;
      }

      id = R.id.my_popularity_star_countdown;
      TextView popularityStarCountdown = ViewBindings.findChildViewById(rootView, id);
      if (popularityStarCountdown == null) {
        break missingId;
      }

      id = R.id.my_popularity_star_desc;
      ImageView popularityStarDesc = ViewBindings.findChildViewById(rootView, id);
      if (popularityStarDesc == null) {
        break missingId;
      }

      // Banner comes from the com.youth.banner library; a view of another class with this ID fails
      // the implicit cast on this line.
      id = R.id.my_popularity_tip_banner;
      Banner popularityTipBanner = ViewBindings.findChildViewById(rootView, id);
      if (popularityTipBanner == null) {
        break missingId;
      }

      id = R.id.my_popularity_tip_banner_arrow;
      ImageView popularityTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (popularityTipArrow == null) {
        break missingId;
      }

      id = R.id.my_top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.my_top_custom_auth;
      ImageView topCustomAuth = ViewBindings.findChildViewById(rootView, id);
      if (topCustomAuth == null) {
        break missingId;
      }

      id = R.id.my_top_honor;
      LinearLayout topHonor = ViewBindings.findChildViewById(rootView, id);
      if (topHonor == null) {
        break missingId;
      }

      id = R.id.my_top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.my_top_lv;
      TextView topLv = ViewBindings.findChildViewById(rootView, id);
      if (topLv == null) {
        break missingId;
      }

      id = R.id.my_top_lv_layout;
      LinearLayout topLvLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLvLayout == null) {
        break missingId;
      }

      id = R.id.my_top_nameplate;
      TextView topNameplate = ViewBindings.findChildViewById(rootView, id);
      if (topNameplate == null) {
        break missingId;
      }

      id = R.id.my_top_vip;
      ImageView topVip = ViewBindings.findChildViewById(rootView, id);
      if (topVip == null) {
        break missingId;
      }

      id = R.id.my_uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.my_uid_copy;
      ImageView uidCopy = ViewBindings.findChildViewById(rootView, id);
      if (uidCopy == null) {
        break missingId;
      }

      id = R.id.my_uid_layout;
      LinearLayout uidLayout = ViewBindings.findChildViewById(rootView, id);
      if (uidLayout == null) {
        break missingId;
      }

      id = R.id.my_uid_title;
      TextView uidTitle = ViewBindings.findChildViewById(rootView, id);
      if (uidTitle == null) {
        break missingId;
      }

      id = R.id.my_vip_banner_bg;
      ImageView vipBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBannerBg == null) {
        break missingId;
      }

      id = R.id.my_vip_banner_icon;
      ImageView vipBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipBannerIcon == null) {
        break missingId;
      }

      id = R.id.my_wallet_layout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // Last lookup; rl_nobel_kefu sorts after every my_ ID, which is why it comes after
      // my_wallet_layout.
      id = R.id.rl_nobel_kefu;
      RelativeLayout nobelKefuLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobelKefuLayout == null) {
        break missingId;
      }

      // Reached only if every lookup above returned a view. The root is cast again for the private
      // rootView field, which cannot fail here because the same cast already passed for container.
      return new MyHeaderBinding((ConstraintLayout) rootView, headerView, ln1Layout, ln2Layout,
          beanButton, beanIcon, beanLayout, beanNum, closeFriendLayout, closeFriendText,
          coinButton, coinIcon, coinLayout, coinNum, editIcon, fansLayout, fansText, fansUnreadNum,
          followLayout, followText, goldButton, goldIcon, goldLayout, goldNum, headAction1Icon,
          headAction1Layout, headAction1Text, headAction2Icon, headAction2Layout, headAction2Text,
          headAction3Icon, headAction3Layout, headAction3Text, headAction4Icon, headAction4Layout,
          headAction4Text, headLayout, container, settingsIcon, walletIcon, likeMeLayout,
          likeMeLottie, likeMePoint, likeMeText, likeMeTopLayout, memberLayout, memberRightButton,
          memberVipTips, memberVipTitle, nickname, photo, popularityContent, popularityDesc,
          popularityLayout, popularityScore, popularityStarButton, popularityStarCountdown,
          popularityStarDesc, popularityTipBanner, popularityTipArrow, topBg, topCustomAuth,
          topHonor, topLayout, topLv, topLvLayout, topNameplate, topVip, uid, uidCopy, uidLayout,
          uidTitle, vipBannerBg, vipBannerIcon, walletLayout, nobelKefuLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the layout ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate see this NullPointerException for any layout that lacks a
    // required view; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
