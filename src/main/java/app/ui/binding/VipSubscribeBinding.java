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

import com.common.other.view.MediumTextView;
import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.customview.MarqueeBannerView;
import yx.glo.pala.widget.view.CustomButtonView;
import yx.glo.pala.widget.view.GradientRoundTextView;
import yx.glo.pala.widget.view.TouchAwareNestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference to each view with an id in the layout acivity_vip_subscribe2. Instances come
 * only from bind, which builds one only after every lookup succeeds, so no field is ever null. All
 * fields are final and never reassigned after construction.
 */
public final class VipSubscribeBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind; getRoot hands it back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields, constructor parameters, assignments and lookups in bind all follow the same order.
   * Keeping the four lists aligned makes a dropped or swapped entry visible when a view is added
   * or removed.
   */
  @NonNull
  public final FrameLayout framePay;

  @NonNull
  public final FrameLayout framePayProduct;

  @NonNull
  public final FrameLayout framePaySmall;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivPayBg;

  @NonNull
  public final ImageView ivPayDialogShow;

  @NonNull
  public final ImageView ivPaySmallBg;

  @NonNull
  public final LinearLayout ln1;

  @NonNull
  public final LinearLayout ln2;

  @NonNull
  public final MarqueeBannerView marBannerView;

  @NonNull
  public final RecyclerView reProductListVip;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RelativeLayout rela;

  @NonNull
  public final TextView tvDiscountBg;

  @NonNull
  public final CustomButtonView tvPay;

  @NonNull
  public final MediumTextView tvPayCode;

  @NonNull
  public final TextView tvPayDescription;

  @NonNull
  public final MediumTextView tvPrice;

  @NonNull
  public final TextView tvPriceZk;

  @NonNull
  public final BoldTextView tvProductDescription;

  /**
   * Typed as plain View, so bind does no cast for it and any view class with this id is accepted.
   */
  @NonNull
  public final View viewSmallBg;

  @NonNull
  public final CustomButtonView vipBannerBt;

  @NonNull
  public final ImageView vipBannerCoin;

  @NonNull
  public final BoldTextView vipBannerCoinT;

  @NonNull
  public final RelativeLayout vipBannerLayout;

  @NonNull
  public final BoldTextView vipBannerPrice;

  @NonNull
  public final TextView vipBannerPriceOld;

  @NonNull
  public final GradientRoundTextView vipBannerPriceTips;

  @NonNull
  public final BoldTextView vipBannerTitle;

  @NonNull
  public final TextView vipBannerTitle2;

  @NonNull
  public final BoldTextView vipBottomVipTitle;

  @NonNull
  public final LinearLayout vipBottomVipTitleLayout;

  @NonNull
  public final ImageView vipBuyArrow;

  @NonNull
  public final CustomButtonView vipBuyBtn;

  @NonNull
  public final ImageView vipDailyArrow;

  @NonNull
  public final FrameLayout vipDailyArrowLayout;

  @NonNull
  public final CustomButtonView vipDailyBt;

  @NonNull
  public final ImageView vipDailyImg;

  @NonNull
  public final RelativeLayout vipDailyLayout;

  @NonNull
  public final RecyclerView vipDailyRv;

  @NonNull
  public final TextView vipGuideTv;

  @NonNull
  public final FrameLayout vipLayout;

  @NonNull
  public final RecyclerView vipPrivilegeRv;

  @NonNull
  public final TouchAwareNestedScrollView vipScrollLayout;

  @NonNull
  public final LinearLayout vipService;

  @NonNull
  public final LinearLayout vipService2;

  @NonNull
  public final TextView vipSubtitle;

  @NonNull
  public final TextView vipSubtitle2;

  /**
   * vipTab2Lv1 to vipTab2Lv3 each come as a container, an indicator View and a BoldTextView.
   * Adding a fourth entry means a field, a constructor parameter, an assignment and a lookup for
   * each of those three views.
   */
  @NonNull
  public final LinearLayout vipTab2Layout;

  @NonNull
  public final LinearLayout vipTab2Lv1;

  @NonNull
  public final View vipTab2Lv1Indicator;

  @NonNull
  public final BoldTextView vipTab2Lv1Tv;

  @NonNull
  public final LinearLayout vipTab2Lv2;

  @NonNull
  public final View vipTab2Lv2Indicator;

  @NonNull
  public final BoldTextView vipTab2Lv2Tv;

  @NonNull
  public final LinearLayout vipTab2Lv3;

  @NonNull
  public final View vipTab2Lv3Indicator;

  @NonNull
  public final BoldTextView vipTab2Lv3Tv;

  /**
   * Two parallel sets of three, vipTabLv and vipTabSelLv, each a LinearLayout paired with a
   * TextView. Both sets are required, and bind throws if any one of the twelve views is absent.
   */
  @NonNull
  public final LinearLayout vipTabLv1;

  @NonNull
  public final TextView vipTabLv1Tv;

  @NonNull
  public final LinearLayout vipTabLv2;

  @NonNull
  public final TextView vipTabLv2Tv;

  @NonNull
  public final LinearLayout vipTabLv3;

  @NonNull
  public final TextView vipTabLv3Tv;

  @NonNull
  public final LinearLayout vipTabSelLv1;

  @NonNull
  public final TextView vipTabSelLv1Tv;

  @NonNull
  public final LinearLayout vipTabSelLv2;

  @NonNull
  public final TextView vipTabSelLv2Tv;

  @NonNull
  public final LinearLayout vipTabSelLv3;

  @NonNull
  public final TextView vipTabSelLv3Tv;

  @NonNull
  public final BoldTextView vipTitle;

  @NonNull
  public final BoldTextView vipTitle2;

  @NonNull
  public final ImageView vipTitleImg;

  @NonNull
  public final ImageView vipTitleImg2;

  @NonNull
  public final ImageView vipTopImg;

  @NonNull
  public final FrameLayout vipTopTitleLayout2;

  @NonNull
  public final ImageView vipTopTitleLayout2Img;

  @NonNull
  public final FrameLayout vipTopLayout;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional, and many
   * neighbours share a type (FrameLayout, ImageView, LinearLayout, TextView, BoldTextView).
   * Swapping two of them still compiles and silently binds the wrong view to a field.
   */
  private VipSubscribeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout framePay,
      @NonNull FrameLayout framePayProduct, @NonNull FrameLayout framePaySmall,
      @NonNull ImageView ivBack, @NonNull ImageView ivBack2, @NonNull ImageView ivPayBg,
      @NonNull ImageView ivPayDialogShow, @NonNull ImageView ivPaySmallBg,
      @NonNull LinearLayout ln1, @NonNull LinearLayout ln2, @NonNull MarqueeBannerView marBannerView,
      @NonNull RecyclerView reProductListVip, @NonNull RelativeLayout rel,
      @NonNull RelativeLayout rela, @NonNull TextView tvDiscountBg, @NonNull CustomButtonView tvPay,
      @NonNull MediumTextView tvPayCode, @NonNull TextView tvPayDescription,
      @NonNull MediumTextView tvPrice, @NonNull TextView tvPriceZk,
      @NonNull BoldTextView tvProductDescription, @NonNull View viewSmallBg,
      @NonNull CustomButtonView vipBannerBt, @NonNull ImageView vipBannerCoin,
      @NonNull BoldTextView vipBannerCoinT, @NonNull RelativeLayout vipBannerLayout,
      @NonNull BoldTextView vipBannerPrice, @NonNull TextView vipBannerPriceOld,
      @NonNull GradientRoundTextView vipBannerPriceTips, @NonNull BoldTextView vipBannerTitle,
      @NonNull TextView vipBannerTitle2, @NonNull BoldTextView vipBottomVipTitle,
      @NonNull LinearLayout vipBottomVipTitleLayout, @NonNull ImageView vipBuyArrow,
      @NonNull CustomButtonView vipBuyBtn, @NonNull ImageView vipDailyArrow,
      @NonNull FrameLayout vipDailyArrowLayout, @NonNull CustomButtonView vipDailyBt,
      @NonNull ImageView vipDailyImg, @NonNull RelativeLayout vipDailyLayout,
      @NonNull RecyclerView vipDailyRv, @NonNull TextView vipGuideTv,
      @NonNull FrameLayout vipLayout, @NonNull RecyclerView vipPrivilegeRv,
      @NonNull TouchAwareNestedScrollView vipScrollLayout, @NonNull LinearLayout vipService,
      @NonNull LinearLayout vipService2, @NonNull TextView vipSubtitle,
      @NonNull TextView vipSubtitle2, @NonNull LinearLayout vipTab2Layout,
      @NonNull LinearLayout vipTab2Lv1, @NonNull View vipTab2Lv1Indicator,
      @NonNull BoldTextView vipTab2Lv1Tv, @NonNull LinearLayout vipTab2Lv2,
      @NonNull View vipTab2Lv2Indicator, @NonNull BoldTextView vipTab2Lv2Tv,
      @NonNull LinearLayout vipTab2Lv3, @NonNull View vipTab2Lv3Indicator,
      @NonNull BoldTextView vipTab2Lv3Tv, @NonNull LinearLayout vipTabLv1,
      @NonNull TextView vipTabLv1Tv, @NonNull LinearLayout vipTabLv2, @NonNull TextView vipTabLv2Tv,
      @NonNull LinearLayout vipTabLv3, @NonNull TextView vipTabLv3Tv,
      @NonNull LinearLayout vipTabSelLv1, @NonNull TextView vipTabSelLv1Tv,
      @NonNull LinearLayout vipTabSelLv2, @NonNull TextView vipTabSelLv2Tv,
      @NonNull LinearLayout vipTabSelLv3, @NonNull TextView vipTabSelLv3Tv,
      @NonNull BoldTextView vipTitle, @NonNull BoldTextView vipTitle2,
      @NonNull ImageView vipTitleImg, @NonNull ImageView vipTitleImg2,
      @NonNull ImageView vipTopImg, @NonNull FrameLayout vipTopTitleLayout2,
      @NonNull ImageView vipTopTitleLayout2Img, @NonNull FrameLayout vipTopLayout) {
    // Plain assignments with no checks, because bind has already rejected every null before
    // calling here.
    this.rootView = rootView;
    this.framePay = framePay;
    this.framePayProduct = framePayProduct;
    this.framePaySmall = framePaySmall;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivPayBg = ivPayBg;
    this.ivPayDialogShow = ivPayDialogShow;
    this.ivPaySmallBg = ivPaySmallBg;
    this.ln1 = ln1;
    this.ln2 = ln2;
    this.marBannerView = marBannerView;
    this.reProductListVip = reProductListVip;
    this.rel = rel;
    this.rela = rela;
    this.tvDiscountBg = tvDiscountBg;
    this.tvPay = tvPay;
    this.tvPayCode = tvPayCode;
    this.tvPayDescription = tvPayDescription;
    this.tvPrice = tvPrice;
    this.tvPriceZk = tvPriceZk;
    this.tvProductDescription = tvProductDescription;
    this.viewSmallBg = viewSmallBg;
    this.vipBannerBt = vipBannerBt;
    this.vipBannerCoin = vipBannerCoin;
    this.vipBannerCoinT = vipBannerCoinT;
    this.vipBannerLayout = vipBannerLayout;
    this.vipBannerPrice = vipBannerPrice;
    this.vipBannerPriceOld = vipBannerPriceOld;
    this.vipBannerPriceTips = vipBannerPriceTips;
    this.vipBannerTitle = vipBannerTitle;
    this.vipBannerTitle2 = vipBannerTitle2;
    this.vipBottomVipTitle = vipBottomVipTitle;
    this.vipBottomVipTitleLayout = vipBottomVipTitleLayout;
    this.vipBuyArrow = vipBuyArrow;
    this.vipBuyBtn = vipBuyBtn;
    this.vipDailyArrow = vipDailyArrow;
    this.vipDailyArrowLayout = vipDailyArrowLayout;
    this.vipDailyBt = vipDailyBt;
    this.vipDailyImg = vipDailyImg;
    this.vipDailyLayout = vipDailyLayout;
    this.vipDailyRv = vipDailyRv;
    this.vipGuideTv = vipGuideTv;
    this.vipLayout = vipLayout;
    this.vipPrivilegeRv = vipPrivilegeRv;
    this.vipScrollLayout = vipScrollLayout;
    this.vipService = vipService;
    this.vipService2 = vipService2;
    this.vipSubtitle = vipSubtitle;
    this.vipSubtitle2 = vipSubtitle2;
    this.vipTab2Layout = vipTab2Layout;
    this.vipTab2Lv1 = vipTab2Lv1;
    this.vipTab2Lv1Indicator = vipTab2Lv1Indicator;
    this.vipTab2Lv1Tv = vipTab2Lv1Tv;
    this.vipTab2Lv2 = vipTab2Lv2;
    this.vipTab2Lv2Indicator = vipTab2Lv2Indicator;
    this.vipTab2Lv2Tv = vipTab2Lv2Tv;
    this.vipTab2Lv3 = vipTab2Lv3;
    this.vipTab2Lv3Indicator = vipTab2Lv3Indicator;
    this.vipTab2Lv3Tv = vipTab2Lv3Tv;
    this.vipTabLv1 = vipTabLv1;
    this.vipTabLv1Tv = vipTabLv1Tv;
    this.vipTabLv2 = vipTabLv2;
    this.vipTabLv2Tv = vipTabLv2Tv;
    this.vipTabLv3 = vipTabLv3;
    this.vipTabLv3Tv = vipTabLv3Tv;
    this.vipTabSelLv1 = vipTabSelLv1;
    this.vipTabSelLv1Tv = vipTabSelLv1Tv;
    this.vipTabSelLv2 = vipTabSelLv2;
    this.vipTabSelLv2Tv = vipTabSelLv2Tv;
    this.vipTabSelLv3 = vipTabSelLv3;
    this.vipTabSelLv3Tv = vipTabSelLv3Tv;
    this.vipTitle = vipTitle;
    this.vipTitle2 = vipTitle2;
    this.vipTitleImg = vipTitleImg;
    this.vipTitleImg2 = vipTitleImg2;
    this.vipTopImg = vipTopImg;
    this.vipTopTitleLayout2 = vipTopTitleLayout2;
    this.vipTopTitleLayout2Img = vipTopTitleLayout2Img;
    this.vipTopLayout = vipTopLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind received, which after inflate is the layout's own root rather
    // than any parent it was added to.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static VipSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root element's layout_* attributes.
    // The container the root is later added to decides its size.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies layout params for the root. Passing attachToParent as true
   * requires a non-null parent.
   */
  @NonNull
  public static VipSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested. LayoutInflater
    // returns the parent instead of the inflated root when it attaches, and bind needs the root
    // itself.
    View root = inflater.inflate(yx.glo.pala.R.layout.acivity_vip_subscribe2, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If a required view is missing, the root is already
      // inside parent when bind throws.
      parent.addView(root);
    }
    // The view passed on is the inflated root, never the parent, whichever way attachToParent was
    // set.
    return bind(root);
  }

  /**
   * Looks up every id in a fixed order and returns a binding only when all of them are found. When
   * several ids are absent, the one reported is the first in this sequence. rootView must be a
   * FrameLayout.
   */
  @NonNull
  public static VipSubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Every break leaves this block with id holding the lookup that just failed. The only way out
    // without a break is the return at the end, so the lines after the block run only when a view
    // is missing.
    missingId: {
      id = yx.glo.pala.R.id.frame_pay;
      // Casting null succeeds in Java, so a missing view reaches the null check below rather than
      // failing at the cast. A view that is found but has another class fails here with
      // ClassCastException, not with the missing-view message.
      FrameLayout framePay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framePay == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.frame_pay_product;
      FrameLayout framePayProduct = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framePayProduct == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.frame_pay_small;
      FrameLayout framePaySmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framePaySmall == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.iv_back2;
      ImageView ivBack2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.iv_pay_bg;
      ImageView ivPayBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayBg == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.iv_pay_dialog_show;
      ImageView ivPayDialogShow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayDialogShow == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.iv_pay_small_bg;
      ImageView ivPaySmallBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPaySmallBg == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.ln1;
      LinearLayout ln1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ln1 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.ln2;
      LinearLayout ln2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ln2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.mar_banner_view;
      MarqueeBannerView marBannerView = (MarqueeBannerView) ViewBindings.findChildViewById(rootView, id);
      if (marBannerView == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.re_product_list_vip;
      RecyclerView reProductListVip = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reProductListVip == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.rel;
      RelativeLayout rel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.rela;
      RelativeLayout rela = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rela == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.tv_discount_bg;
      TextView tvDiscountBg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBg == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.tv_pay;
      CustomButtonView tvPay = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.tv_pay_code;
      MediumTextView tvPayCode = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayCode == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.tv_pay_description;
      TextView tvPayDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayDescription == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.tv_price;
      MediumTextView tvPrice = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.tv_price_zk;
      TextView tvPriceZk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceZk == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.tv_product_description;
      BoldTextView tvProductDescription = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.view_small_bg;
      // No cast here, because the field is typed View.
      View viewSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSmallBg == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerBt;
      CustomButtonView vipBannerBt = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerBt == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerCoin;
      ImageView vipBannerCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerCoin == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerCoinT;
      BoldTextView vipBannerCoinT = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerCoinT == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerLayout;
      RelativeLayout vipBannerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerLayout == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerPrice;
      BoldTextView vipBannerPrice = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerPrice == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerPriceOld;
      TextView vipBannerPriceOld = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerPriceOld == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerPriceTips;
      GradientRoundTextView vipBannerPriceTips = (GradientRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerPriceTips == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerTitle;
      BoldTextView vipBannerTitle = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerTitle == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipBannerTitle2;
      TextView vipBannerTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBannerTitle2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_bottom_vip_title;
      BoldTextView vipBottomVipTitle = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBottomVipTitle == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_bottom_vip_title_layout;
      LinearLayout vipBottomVipTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipBottomVipTitleLayout == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_buy_arrow;
      ImageView vipBuyArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipBuyArrow == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_buy_btn;
      CustomButtonView vipBuyBtn = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (vipBuyBtn == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_daily_arrow;
      ImageView vipDailyArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipDailyArrow == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_daily_arrow_layout;
      FrameLayout vipDailyArrowLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipDailyArrowLayout == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vipDailyBt;
      CustomButtonView vipDailyBt = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (vipDailyBt == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_daily_img;
      ImageView vipDailyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipDailyImg == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_daily_layout;
      RelativeLayout vipDailyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipDailyLayout == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_daily_rv;
      RecyclerView vipDailyRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vipDailyRv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_guide_tv;
      TextView vipGuideTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipGuideTv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_layout;
      FrameLayout vipLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_privilege_rv;
      RecyclerView vipPrivilegeRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeRv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_scroll_layout;
      TouchAwareNestedScrollView vipScrollLayout = (TouchAwareNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (vipScrollLayout == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_service;
      LinearLayout vipService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipService == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_service2;
      LinearLayout vipService2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipService2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_subtitle;
      TextView vipSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipSubtitle == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_subtitle2;
      TextView vipSubtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipSubtitle2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_layout;
      LinearLayout vipTab2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Layout == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv1;
      LinearLayout vipTab2Lv1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv1 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv1_indicator;
      // Indicators are plain Views, so only their presence is checked, not their class.
      View vipTab2Lv1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv1Indicator == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv1_tv;
      BoldTextView vipTab2Lv1Tv = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv1Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv2;
      LinearLayout vipTab2Lv2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv2_indicator;
      View vipTab2Lv2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv2Indicator == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv2_tv;
      BoldTextView vipTab2Lv2Tv = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv2Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv3;
      LinearLayout vipTab2Lv3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv3 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv3_indicator;
      View vipTab2Lv3Indicator = ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv3Indicator == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab2_lv3_tv;
      BoldTextView vipTab2Lv3Tv = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTab2Lv3Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_lv1;
      LinearLayout vipTabLv1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTabLv1 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_lv1_tv;
      TextView vipTabLv1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTabLv1Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_lv2;
      LinearLayout vipTabLv2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTabLv2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_lv2_tv;
      TextView vipTabLv2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTabLv2Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_lv3;
      LinearLayout vipTabLv3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTabLv3 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_lv3_tv;
      TextView vipTabLv3Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTabLv3Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_sel_lv1;
      LinearLayout vipTabSelLv1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTabSelLv1 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_sel_lv1_tv;
      TextView vipTabSelLv1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTabSelLv1Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_sel_lv2;
      LinearLayout vipTabSelLv2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTabSelLv2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_sel_lv2_tv;
      TextView vipTabSelLv2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTabSelLv2Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_sel_lv3;
      LinearLayout vipTabSelLv3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTabSelLv3 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_tab_sel_lv3_tv;
      TextView vipTabSelLv3Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTabSelLv3Tv == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_title;
      BoldTextView vipTitle = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_title2;
      BoldTextView vipTitle2 = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTitle2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_title_img;
      ImageView vipTitleImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipTitleImg == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_title_img2;
      ImageView vipTitleImg2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipTitleImg2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_top_img;
      ImageView vipTopImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipTopImg == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_top_title_layout2;
      FrameLayout vipTopTitleLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTopTitleLayout2 == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_top_title_layout2_img;
      ImageView vipTopTitleLayout2Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipTopTitleLayout2Img == null) {
        break missingId;
      }

      id = yx.glo.pala.R.id.vip_top_layout;
      FrameLayout vipTopLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTopLayout == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a FrameLayout
      // therefore fails here with ClassCastException, and only when the layout is otherwise
      // complete.
      return new VipSubscribeBinding((FrameLayout) rootView, framePay, framePayProduct,
          framePaySmall, ivBack, ivBack2, ivPayBg, ivPayDialogShow, ivPaySmallBg, ln1, ln2,
          marBannerView, reProductListVip, rel, rela, tvDiscountBg, tvPay, tvPayCode,
          tvPayDescription, tvPrice, tvPriceZk, tvProductDescription, viewSmallBg, vipBannerBt,
          vipBannerCoin, vipBannerCoinT, vipBannerLayout, vipBannerPrice, vipBannerPriceOld,
          vipBannerPriceTips, vipBannerTitle, vipBannerTitle2, vipBottomVipTitle,
          vipBottomVipTitleLayout, vipBuyArrow, vipBuyBtn, vipDailyArrow, vipDailyArrowLayout,
          vipDailyBt, vipDailyImg, vipDailyLayout, vipDailyRv, vipGuideTv, vipLayout, vipPrivilegeRv,
          vipScrollLayout, vipService, vipService2, vipSubtitle, vipSubtitle2, vipTab2Layout,
          vipTab2Lv1, vipTab2Lv1Indicator, vipTab2Lv1Tv, vipTab2Lv2, vipTab2Lv2Indicator,
          vipTab2Lv2Tv, vipTab2Lv3, vipTab2Lv3Indicator, vipTab2Lv3Tv, vipTabLv1, vipTabLv1Tv,
          vipTabLv2, vipTabLv2Tv, vipTabLv3, vipTabLv3Tv, vipTabSelLv1, vipTabSelLv1Tv,
          vipTabSelLv2, vipTabSelLv2Tv, vipTabSelLv3, vipTabSelLv3Tv, vipTitle, vipTitle2,
          vipTitleImg, vipTitleImg2, vipTopImg, vipTopTitleLayout2, vipTopTitleLayout2Img, vipTopLayout);
    }
    // Turns the numeric id into its full resource name for the message. Here id is always one of
    // the ids assigned inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view by throwing instead of returning null, which keeps the @NonNull
    // contract on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
