/*
 * Binds the wallet screen layout to typed fields: a LinearLayout root and twenty-six child views.
 * These cover a top bar, bean, coin and gold rows (each with its text, icon and container layout,
 * plus tips texts), a chat analysis row and a record image. inflate builds the tree from the
 * layout resource and always passes its root to bind. bind finds every child by id in a fixed
 * order and constructs the binding only when all are present. The first absent id ends bind with a
 * NullPointerException naming that resource; a view of the wrong class ends it with a
 * ClassCastException.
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

import com.common.other.view.MediumTextView;
import com.velnovo.brameren.view.LuckCustomFontTextView;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class MyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView beanTips;

  /**
   * btnBean and btnGold are ImageViews but btnCoin below is a TextView. The casts in bind follow
   * these declared types, so changing a button's widget class in the layout needs the matching
   * field type here.
   */
  @NonNull
  public final ImageView btnBean;

  @NonNull
  public final TextView btnCoin;

  @NonNull
  public final ImageView btnGold;

  @NonNull
  public final LinearLayout chatAnalysis;

  @NonNull
  public final TextView chatTips;

  @NonNull
  public final TextView coinTips;

  @NonNull
  public final TextView goldTips;

  @NonNull
  public final TextView headVerify;

  @NonNull
  public final ImageView ivArrow;

  /**
   * myBean, myCoin and myGold share the LuckCustomFontTextView type, each paired with an icon
   * ImageView and a ConstraintLayout container. Changing one row's class means updating its field,
   * constructor parameter and cast together.
   */
  @NonNull
  public final LuckCustomFontTextView myBean;

  @NonNull
  public final ImageView myBeanIcon;

  @NonNull
  public final ConstraintLayout myBeanLayout;

  @NonNull
  public final LuckCustomFontTextView myCoin;

  @NonNull
  public final ImageView myCoinIcon;

  @NonNull
  public final ConstraintLayout myCoinLayout;

  @NonNull
  public final LuckCustomFontTextView myGold;

  @NonNull
  public final ImageView myGoldIcon;

  @NonNull
  public final ConstraintLayout myGoldLayout;

  /**
   * topBack and topLayout are separate required RelativeLayouts; bind resolves each by its own id
   * and does not check how they nest.
   */
  @NonNull
  public final RelativeLayout topBack;

  @NonNull
  public final ImageView topBackImg;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView topLeftImg;

  /**
   * The layout must use MediumTextView at top_title, or the cast in bind throws.
   */
  @NonNull
  public final MediumTextView topTitle;

  @NonNull
  public final TextView tvIncoming;

  @NonNull
  public final ImageView walletRecord;

  private MyWalletBinding(@NonNull LinearLayout rootLayout, @NonNull TextView beanTips,
      @NonNull ImageView btnBean, @NonNull TextView btnCoin, @NonNull ImageView btnGold,
      @NonNull LinearLayout chatAnalysis, @NonNull TextView chatTips, @NonNull TextView coinTips,
      @NonNull TextView goldTips, @NonNull TextView headVerify, @NonNull ImageView ivArrow,
      @NonNull LuckCustomFontTextView myBean, @NonNull ImageView myBeanIcon,
      @NonNull ConstraintLayout myBeanLayout, @NonNull LuckCustomFontTextView myCoin,
      @NonNull ImageView myCoinIcon, @NonNull ConstraintLayout myCoinLayout,
      @NonNull LuckCustomFontTextView myGold, @NonNull ImageView myGoldIcon,
      @NonNull ConstraintLayout myGoldLayout, @NonNull RelativeLayout topBack,
      @NonNull ImageView topBackImg, @NonNull RelativeLayout topLayout,
      @NonNull ImageView topLeftImg, @NonNull MediumTextView topTitle, @NonNull TextView tvIncoming,
      @NonNull ImageView walletRecord) {
    this.rootLayout = rootLayout;
    this.beanTips = beanTips;
    this.btnBean = btnBean;
    this.btnCoin = btnCoin;
    this.btnGold = btnGold;
    this.chatAnalysis = chatAnalysis;
    this.chatTips = chatTips;
    this.coinTips = coinTips;
    this.goldTips = goldTips;
    this.headVerify = headVerify;
    this.ivArrow = ivArrow;
    this.myBean = myBean;
    this.myBeanIcon = myBeanIcon;
    this.myBeanLayout = myBeanLayout;
    this.myCoin = myCoin;
    this.myCoinIcon = myCoinIcon;
    this.myCoinLayout = myCoinLayout;
    this.myGold = myGold;
    this.myGoldIcon = myGoldIcon;
    this.myGoldLayout = myGoldLayout;
    this.topBack = topBack;
    this.topBackImg = topBackImg;
    this.topLayout = topLayout;
    this.topLeftImg = topLeftImg;
    this.topTitle = topTitle;
    this.tvIncoming = tvIncoming;
    this.walletRecord = walletRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form: with no parent, the inflater builds no layout params for the root, and it
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs. When
    // attachToParent is true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order is alphabetical by id and decides which id is reported. With both coin_tips and
    // wallet_record absent, the break happens at coin_tips and wallet_record is never checked.
    missingId: {
      id = R.id.bean_tips;
      TextView beanTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.bean_tips);
      if (beanTips == null) {
        break missingId;
      }

      id = R.id.btn_bean;
      ImageView btnBean = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_bean);
      if (btnBean == null) {
        break missingId;
      }

      id = R.id.btn_coin;
      TextView btnCoin = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_coin);
      if (btnCoin == null) {
        break missingId;
      }

      id = R.id.btn_gold;
      ImageView btnGold = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_gold);
      if (btnGold == null) {
        break missingId;
      }

      id = R.id.chat_analysis;
      // A view of the wrong class at an id surfaces as a ClassCastException from the cast, not as
      // the missing-view message; only a null result routes to the break.
      LinearLayout chatAnalysis = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.chat_analysis);
      if (chatAnalysis == null) {
        break missingId;
      }

      id = R.id.chat_tips;
      TextView chatTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.chat_tips);
      if (chatTips == null) {
        break missingId;
      }

      id = R.id.coin_tips;
      TextView coinTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.coin_tips);
      if (coinTips == null) {
        break missingId;
      }

      id = R.id.gold_tips;
      TextView goldTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.gold_tips);
      if (goldTips == null) {
        break missingId;
      }

      id = R.id.head_verify;
      TextView headVerify = (TextView) ViewBindings.findChildViewById(rootView, R.id.head_verify);
      if (headVerify == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.my_bean;
      LuckCustomFontTextView myBean = (LuckCustomFontTextView) ViewBindings.findChildViewById(rootView, R.id.my_bean);
      if (myBean == null) {
        break missingId;
      }

      id = R.id.my_bean_icon;
      ImageView myBeanIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.my_bean_icon);
      if (myBeanIcon == null) {
        break missingId;
      }

      id = R.id.my_bean_layout;
      ConstraintLayout myBeanLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.my_bean_layout);
      if (myBeanLayout == null) {
        break missingId;
      }

      id = R.id.my_coin;
      LuckCustomFontTextView myCoin = (LuckCustomFontTextView) ViewBindings.findChildViewById(rootView, R.id.my_coin);
      if (myCoin == null) {
        break missingId;
      }

      id = R.id.my_coin_icon;
      ImageView myCoinIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.my_coin_icon);
      if (myCoinIcon == null) {
        break missingId;
      }

      id = R.id.my_coin_layout;
      ConstraintLayout myCoinLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.my_coin_layout);
      if (myCoinLayout == null) {
        break missingId;
      }

      id = R.id.my_gold;
      LuckCustomFontTextView myGold = (LuckCustomFontTextView) ViewBindings.findChildViewById(rootView, R.id.my_gold);
      if (myGold == null) {
        break missingId;
      }

      id = R.id.my_gold_icon;
      ImageView myGoldIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.my_gold_icon);
      if (myGoldIcon == null) {
        break missingId;
      }

      id = R.id.my_gold_layout;
      // Each balance row is looked up as text, then icon, then layout, so a row missing all three
      // reports its text view.
      ConstraintLayout myGoldLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.my_gold_layout);
      if (myGoldLayout == null) {
        break missingId;
      }

      id = R.id.top_back;
      RelativeLayout topBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.top_back);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.top_back_img;
      ImageView topBackImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.top_back_img);
      if (topBackImg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_left_img;
      ImageView topLeftImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.top_left_img);
      if (topLeftImg == null) {
        break missingId;
      }

      // bind checks the title even though nothing here reads its text; every listed view is
      // required.
      id = R.id.top_title;
      MediumTextView topTitle = (MediumTextView) ViewBindings.findChildViewById(rootView, R.id.top_title);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_incoming;
      TextView tvIncoming = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_incoming);
      if (tvIncoming == null) {
        break missingId;
      }

      id = R.id.wallet_record;
      ImageView walletRecord = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wallet_record);
      if (walletRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a wrong root type throws only after all
      // twenty-six children have been found.
      return new MyWalletBinding((LinearLayout) rootView, beanTips, btnBean, btnCoin, btnGold,
          chatAnalysis, chatTips, coinTips, goldTips, headVerify, ivArrow, myBean, myBeanIcon,
          myBeanLayout, myCoin, myCoinIcon, myCoinLayout, myGold, myGoldIcon, myGoldLayout, topBack,
          topBackImg, topLayout, topLeftImg, topTitle, tvIncoming, walletRecord);
    }
    // id holds the R.id value assigned just before the failing lookup. getResourceName turns it
    // into a package:id/name string, so the message identifies the view by its layout name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
