/*
 * Gives typed access to the views of the dialog_pay_layout_v2 layout, whose root must be a
 * FrameLayout. Either inflate overload builds the tree and hands its root to bind. bind resolves
 * twelve child ids in order and constructs the binding only once all of them are found; otherwise
 * it throws with the first missing id. Fields are final and set once, so a binding always points
 * at the tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * 充值弹窗
 */
public final class DialogPayLayoutV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBannerView;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final ImageView dialogPayVip;

  /**
   * bannerImg, coinImg, kefuImg and walletIcon are filled from the iv_banner, iv_coin, iv_kefu and
   * iv_wallet_icon ids.
   */
  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final ImageView kefuImg;

  @NonNull
  public final ImageView walletIcon;

  /**
   * contentViewPager comes from pay_content_viewpager and titleIndicator from pay_title_layout;
   * the layout must declare that second id as a MagicIndicator, because bind casts it to one.
   */
  @NonNull
  public final ViewPager contentViewPager;

  @NonNull
  public final MagicIndicator titleIndicator;

  /**
   * balanceText, balanceTitle and countryText are filled from the tv_balance, tv_balance_title and
   * tv_country ids.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView countryText;

  /**
   * Called only from bind once all twelve lookups have succeeded; arguments arrive by position, so
   * this parameter order and the call in bind must change together.
   */
  private DialogPayLayoutV2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBannerView, @NonNull LinearLayout countryLayout,
      @NonNull ImageView dialogPayVip, @NonNull ImageView bannerImg, @NonNull ImageView coinImg,
      @NonNull ImageView kefuImg, @NonNull ImageView walletIcon,
      @NonNull ViewPager contentViewPager, @NonNull MagicIndicator titleIndicator,
      @NonNull TextView balanceText, @NonNull TextView balanceTitle, @NonNull TextView countryText) {
    this.rootView = rootView;
    this.clBannerView = clBannerView;
    this.countryLayout = countryLayout;
    this.dialogPayVip = dialogPayVip;
    this.bannerImg = bannerImg;
    this.coinImg = coinImg;
    this.kefuImg = kefuImg;
    this.walletIcon = walletIcon;
    this.contentViewPager = contentViewPager;
    this.titleIndicator = titleIndicator;
    this.balanceText = balanceText;
    this.balanceTitle = balanceTitle;
    this.countryText = countryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root's layout_ attributes from XML are not
   * turned into layout params until the caller places the root somewhere.
   */
  @NonNull
  public static DialogPayLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation; attaching happens
   * afterwards through addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogPayLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id whose lookup returns null; later ids are not checked, so at most one
   * missing view is reported per call.
   */
  @NonNull
  public static DialogPayLayoutV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_banner_view;
      ConstraintLayout clBannerView = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (clBannerView == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.dialog_pay_vip;
      ImageView dialogPayVip = (ImageView) ViewFinder.find(rootView, id);
      if (dialogPayVip == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) ViewFinder.find(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = (ImageView) ViewFinder.find(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = (ImageView) ViewFinder.find(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_wallet_icon;
      ImageView ivWalletIcon = (ImageView) ViewFinder.find(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.pay_content_viewpager;
      ViewPager payContentViewpager = (ViewPager) ViewFinder.find(rootView, id);
      if (payContentViewpager == null) {
        break missingId;
      }

      id = R.id.pay_title_layout;
      MagicIndicator payTitleLayout = (MagicIndicator) ViewFinder.find(rootView, id);
      if (payTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) ViewFinder.find(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = (TextView) ViewFinder.find(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = (TextView) ViewFinder.find(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException only when all children are present.
      return new DialogPayLayoutV2Binding((FrameLayout) rootView, clBannerView, countryLayout,
          dialogPayVip, ivBanner, ivCoin, ivKefu, ivWalletIcon, payContentViewpager,
          payTitleLayout, tvBalance, tvBalanceTitle, tvCountry);
    }
    // Example: if only tv_country is absent, eleven lookups pass, the twelfth breaks out, and the
    // exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
