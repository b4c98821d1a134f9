/*
 * Gives typed access to the views of the activity_pay_new layout. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by ID in a fixed order,
 * stops at the first one that is absent, and otherwise passes every view to the private
 * constructor. All fields are final, so a new tree needs a new binding instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.simplifyspan.view.NetTextView;

import com.common.other.view.ViewFlipperVerticalTextView;
import com.velnovo.brameren.view.LuckCustomFontTextView;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class ActivityPayNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomKefu;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final ViewFlipperVerticalTextView ivChargesTips;

  @NonNull
  public final ImageView ivEnergy;

  @NonNull
  public final BannerViewPager payBanner;

  @NonNull
  public final NetTextView payBottomPayment;

  @NonNull
  public final ViewPager payContentViewpager;

  @NonNull
  public final LinearLayout payMyEnergy;

  @NonNull
  public final LuckCustomFontTextView payMyEnergyNum;

  @NonNull
  public final LinearLayout payParent;

  @NonNull
  public final MagicIndicator payTitleLayout;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by a child lookup, so
   * it can never be reported as missing.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Nested binding built by CommonTopTitleBinding.bind from the view found under R.id.topBar, not
   * the view itself.
   */
  @NonNull
  public final CommonTopTitleBinding topBar;

  @NonNull
  public final TextView tvCountry;

  /**
   * Private, so instances come only from bind, after every argument has been found and is
   * non-null.
   */
  private ActivityPayNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomKefu,
      @NonNull LinearLayout countryLayout, @NonNull ViewFlipperVerticalTextView ivChargesTips,
      @NonNull ImageView ivEnergy, @NonNull BannerViewPager payBanner,
      @NonNull NetTextView payBottomPayment, @NonNull ViewPager payContentViewpager,
      @NonNull LinearLayout payMyEnergy, @NonNull LuckCustomFontTextView payMyEnergyNum,
      @NonNull LinearLayout payParent, @NonNull MagicIndicator payTitleLayout,
      @NonNull FrameLayout rootFrame, @NonNull CommonTopTitleBinding topBar,
      @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.bottomKefu = bottomKefu;
    this.countryLayout = countryLayout;
    this.ivChargesTips = ivChargesTips;
    this.ivEnergy = ivEnergy;
    this.payBanner = payBanner;
    this.payBottomPayment = payBottomPayment;
    this.payContentViewpager = payContentViewpager;
    this.payMyEnergy = payMyEnergy;
    this.payMyEnergyNum = payMyEnergyNum;
    this.payParent = payParent;
    this.payTitleLayout = payTitleLayout;
    this.rootFrame = rootFrame;
    this.topBar = topBar;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // Always inflates with attach false, so the call returns the layout root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is then done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_new, parent, false);
    if(attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static ActivityPayNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each absent view breaks out with id still holding the ID that failed, and the
    // code after the block turns that ID into the error. Each id assignment must come before its
    // lookup, or the message would name the previous view.
    missingId: {
      id = R.id.bottom_kefu;
      FrameLayout bottomKefu = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomKefu == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.iv_charges_tips;
      ViewFlipperVerticalTextView ivChargesTips = (ViewFlipperVerticalTextView) ViewFinder.findChildViewById(rootView, id);
      if (ivChargesTips == null) {
        break missingId;
      }

      id = R.id.iv_energe;
      ImageView ivEnergy = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivEnergy == null) {
        break missingId;
      }

      id = R.id.pay_banner;
      BannerViewPager payBanner = (BannerViewPager) ViewFinder.findChildViewById(rootView, id);
      if (payBanner == null) {
        break missingId;
      }

      id = R.id.pay_bottom_payment;
      NetTextView payBottomPayment = (NetTextView) ViewFinder.findChildViewById(rootView, id);
      if (payBottomPayment == null) {
        break missingId;
      }

      id = R.id.pay_content_viewpager;
      ViewPager payContentViewpager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (payContentViewpager == null) {
        break missingId;
      }

      id = R.id.pay_my_energy;
      LinearLayout payMyEnergy = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (payMyEnergy == null) {
        break missingId;
      }

      id = R.id.pay_my_energy_num;
      LuckCustomFontTextView payMyEnergyNum = (LuckCustomFontTextView) ViewFinder.findChildViewById(rootView, id);
      if (payMyEnergyNum == null) {
        break missingId;
      }

      id = R.id.pay_parent;
      LinearLayout payParent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (payParent == null) {
        break missingId;
      }

      id = R.id.pay_title_layout;
      MagicIndicator payTitleLayout = (MagicIndicator) ViewFinder.findChildViewById(rootView, id);
      if (payTitleLayout == null) {
        break missingId;
      }

      // No lookup and no id update here, because the root itself is reused. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.topBar;
      View topBar = ViewFinder.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Only the presence of the R.id.topBar view is checked here; its contents are handled by
      // CommonTopTitleBinding.bind.
      CommonTopTitleBinding binding_topBar = CommonTopTitleBinding.bind(topBar);

      id = R.id.tv_country;
      TextView tvCountry = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The root is cast to FrameLayout
      // once more for the private rootView field.
      return new ActivityPayNewBinding((FrameLayout) rootView, bottomKefu, countryLayout,
          ivChargesTips, ivEnergy, payBanner, payBottomPayment, payContentViewpager, payMyEnergy,
          payMyEnergyNum, payParent, payTitleLayout, rootFrame, binding_topBar, tvCountry);
    }
    // Example: if bottom_kefu is found but country_layout is not, id still equals
    // R.id.country_layout. The message then ends with that resource's name in package:id/entry
    // form. An ID unknown to the resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
