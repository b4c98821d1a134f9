package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import binding.ViewFinder;
import yx.glo.pala.R;
import yx.glo.pala.widget.view.GradientRoundTextView;

/**
 * Binding for R.layout.activity_vip_subscription_dialog: level tabs, privileges, products and the buy button of the VIP dialog.
 */
public final class ActivityVipSubscriptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final RelativeLayout vipTabLv1;

  @NonNull
  public final RelativeLayout vipTabLv2;

  @NonNull
  public final RelativeLayout vipTabLv3;

  @NonNull
  public final TextView tabLv1Text;

  @NonNull
  public final TextView tabLv2Text;

  @NonNull
  public final TextView tabLv3Text;

  @NonNull
  public final LinearLayout tabSelLv1;

  @NonNull
  public final LinearLayout tabSelLv2;

  @NonNull
  public final LinearLayout tabSelLv3;

  @NonNull
  public final TextView tabSelLv1Text;

  @NonNull
  public final TextView tabSelLv2Text;

  @NonNull
  public final TextView tabSelLv3Text;

  @NonNull
  public final LinearLayout tabSelType2Lv2;

  @NonNull
  public final LinearLayout tabSelType2Lv3;

  @NonNull
  public final LinearLayout tabSelType3Lv3;

  @NonNull
  public final TextView tabSelType2Lv2Text;

  @NonNull
  public final TextView tabSelType2Lv3Text;

  @NonNull
  public final TextView tabSelType3Lv3Text;

  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView tvPayDescription;

  @NonNull
  public final GradientRoundTextView vipBuyBtn;

  private ActivityVipSubscriptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btClose,
      @NonNull ImageView topImage,
      @NonNull TextView dialogTitle,
      @NonNull TextView dialogContent,
      @NonNull RelativeLayout vipTabLv1,
      @NonNull RelativeLayout vipTabLv2,
      @NonNull RelativeLayout vipTabLv3,
      @NonNull TextView tabLv1Text,
      @NonNull TextView tabLv2Text,
      @NonNull TextView tabLv3Text,
      @NonNull LinearLayout tabSelLv1,
      @NonNull LinearLayout tabSelLv2,
      @NonNull LinearLayout tabSelLv3,
      @NonNull TextView tabSelLv1Text,
      @NonNull TextView tabSelLv2Text,
      @NonNull TextView tabSelLv3Text,
      @NonNull LinearLayout tabSelType2Lv2,
      @NonNull LinearLayout tabSelType2Lv3,
      @NonNull LinearLayout tabSelType3Lv3,
      @NonNull TextView tabSelType2Lv2Text,
      @NonNull TextView tabSelType2Lv3Text,
      @NonNull TextView tabSelType3Lv3Text,
      @NonNull RecyclerView privilegeList,
      @NonNull RecyclerView productList,
      @NonNull TextView tvPayDescription,
      @NonNull GradientRoundTextView vipBuyBtn) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.topImage = topImage;
    this.dialogTitle = dialogTitle;
    this.dialogContent = dialogContent;
    this.vipTabLv1 = vipTabLv1;
    this.vipTabLv2 = vipTabLv2;
    this.vipTabLv3 = vipTabLv3;
    this.tabLv1Text = tabLv1Text;
    this.tabLv2Text = tabLv2Text;
    this.tabLv3Text = tabLv3Text;
    this.tabSelLv1 = tabSelLv1;
    this.tabSelLv2 = tabSelLv2;
    this.tabSelLv3 = tabSelLv3;
    this.tabSelLv1Text = tabSelLv1Text;
    this.tabSelLv2Text = tabSelLv2Text;
    this.tabSelLv3Text = tabSelLv3Text;
    this.tabSelType2Lv2 = tabSelType2Lv2;
    this.tabSelType2Lv3 = tabSelType2Lv3;
    this.tabSelType3Lv3 = tabSelType3Lv3;
    this.tabSelType2Lv2Text = tabSelType2Lv2Text;
    this.tabSelType2Lv3Text = tabSelType2Lv3Text;
    this.tabSelType3Lv3Text = tabSelType3Lv3Text;
    this.privilegeList = privilegeList;
    this.productList = productList;
    this.tvPayDescription = tvPayDescription;
    this.vipBuyBtn = vipBuyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_subscription_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipSubscriptionDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.bt_close;
      ImageView btClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.vip_tab_lv1;
      RelativeLayout vipTabLv1 = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (vipTabLv1 == null) {
        break missingId;
      }

      id = R.id.vip_tab_lv2;
      RelativeLayout vipTabLv2 = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (vipTabLv2 == null) {
        break missingId;
      }

      id = R.id.vip_tab_lv3;
      RelativeLayout vipTabLv3 = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (vipTabLv3 == null) {
        break missingId;
      }

      id = R.id.tab_lv1_text;
      TextView tabLv1Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabLv1Text == null) {
        break missingId;
      }

      id = R.id.tab_lv2_text;
      TextView tabLv2Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabLv2Text == null) {
        break missingId;
      }

      id = R.id.tab_lv3_text;
      TextView tabLv3Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabLv3Text == null) {
        break missingId;
      }

      id = R.id.tab_sel_lv1;
      LinearLayout tabSelLv1 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabSelLv1 == null) {
        break missingId;
      }

      id = R.id.tab_sel_lv2;
      LinearLayout tabSelLv2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabSelLv2 == null) {
        break missingId;
      }

      id = R.id.tab_sel_lv3;
      LinearLayout tabSelLv3 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabSelLv3 == null) {
        break missingId;
      }

      id = R.id.tab_sel_lv1_text;
      TextView tabSelLv1Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabSelLv1Text == null) {
        break missingId;
      }

      id = R.id.tab_sel_lv2_text;
      TextView tabSelLv2Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabSelLv2Text == null) {
        break missingId;
      }

      id = R.id.tab_sel_lv3_text;
      TextView tabSelLv3Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabSelLv3Text == null) {
        break missingId;
      }

      id = R.id.tab_sel_type2_lv2;
      LinearLayout tabSelType2Lv2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabSelType2Lv2 == null) {
        break missingId;
      }

      id = R.id.tab_sel_type2_lv3;
      LinearLayout tabSelType2Lv3 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabSelType2Lv3 == null) {
        break missingId;
      }

      id = R.id.tab_sel_type3_lv3;
      LinearLayout tabSelType3Lv3 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabSelType3Lv3 == null) {
        break missingId;
      }

      id = R.id.tab_sel_type2_lv2_text;
      TextView tabSelType2Lv2Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabSelType2Lv2Text == null) {
        break missingId;
      }

      id = R.id.tab_sel_type2_lv3_text;
      TextView tabSelType2Lv3Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabSelType2Lv3Text == null) {
        break missingId;
      }

      id = R.id.tab_sel_type3_lv3_text;
      TextView tabSelType3Lv3Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabSelType3Lv3Text == null) {
        break missingId;
      }

      id = R.id.privilege_list;
      RecyclerView privilegeList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.tv_pay_description;
      TextView tvPayDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvPayDescription == null) {
        break missingId;
      }

      id = R.id.vip_buy_btn;
      GradientRoundTextView vipBuyBtn = (GradientRoundTextView) ViewFinder.findChildViewById(rootView, id);
      if (vipBuyBtn == null) {
        break missingId;
      }

      return new ActivityVipSubscriptionDialogBinding((LinearLayout) rootView, btClose, topImage, dialogTitle, dialogContent, vipTabLv1, vipTabLv2, vipTabLv3, tabLv1Text, tabLv2Text, tabLv3Text, tabSelLv1, tabSelLv2, tabSelLv3, tabSelLv1Text, tabSelLv2Text, tabSelLv3Text, tabSelType2Lv2, tabSelType2Lv3, tabSelType3Lv3, tabSelType2Lv2Text, tabSelType2Lv3Text, tabSelType3Lv3Text, privilegeList, productList, tvPayDescription, vipBuyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
