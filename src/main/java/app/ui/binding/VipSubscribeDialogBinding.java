/*
 * Gives typed access to the twenty-seven views of the dialog_vip_subseribe layout. They range from
 * the close button, the two lists and the buy button to nine LinearLayout tab containers, each
 * paired with a TextView. inflateWithoutParent and inflate both pass the newly inflated tree into
 * bind, which searches the views one by one in a fixed order. The first view not found stops the
 * search and raises a NullPointerException naming its ID. Otherwise every found view goes to the
 * private constructor, whose fields stay final and non-null; no listener, adapter or text is set
 * here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;
import androidx.viewbinding.ViewBindings;

public final class VipSubscribeDialogBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received; getRoot returns it, while vipLayout is a separate child
   * below it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * This RecyclerView and privilegeList are only held; this binding gives them no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView payDescription;

  /**
   * App widget CustomButtonView; bind casts to it, so the layout must declare that class or a
   * subclass under vip_buy_btn.
   */
  @NonNull
  public final CustomButtonView buyButton;

  /**
   * BoldTextView comes from a library; bind casts the views under vip_dialog_content and
   * vip_dialog_title to it.
   */
  @NonNull
  public final BoldTextView dialogContent;

  @NonNull
  public final BoldTextView dialogTitle;

  /**
   * Inner FrameLayout found under vip_layout, distinct from the root, since the ID search never
   * returns the root itself.
   */
  @NonNull
  public final FrameLayout vipLayout;

  @NonNull
  public final RecyclerView privilegeList;

  /**
   * First of three unselected tab containers, tabLv1 to tabLv3, each with a matching Text field
   * that bind looks up right after it.
   */
  @NonNull
  public final LinearLayout tabLv1;

  @NonNull
  public final TextView tabLv1Text;

  @NonNull
  public final LinearLayout tabLv2;

  @NonNull
  public final TextView tabLv2Text;

  @NonNull
  public final LinearLayout tabLv3;

  @NonNull
  public final TextView tabLv3Text;

  /**
   * The tabSel fields follow the same container-and-text pairing: three tabSelLv entries, two
   * tabSelType2 entries and one tabSelType3 entry, nine pairs in all counting the unselected ones.
   */
  @NonNull
  public final LinearLayout tabSelLv1;

  @NonNull
  public final TextView tabSelLv1Text;

  @NonNull
  public final LinearLayout tabSelLv2;

  @NonNull
  public final TextView tabSelLv2Text;

  @NonNull
  public final LinearLayout tabSelLv3;

  @NonNull
  public final TextView tabSelLv3Text;

  @NonNull
  public final LinearLayout tabSelType2Lv2;

  @NonNull
  public final TextView tabSelType2Lv2Text;

  @NonNull
  public final LinearLayout tabSelType2Lv3;

  @NonNull
  public final TextView tabSelType2Lv3Text;

  @NonNull
  public final LinearLayout tabSelType3Lv3;

  @NonNull
  public final TextView tabSelType3Lv3Text;

  /**
   * Looked up last in bind, so its absence is reported only when every other view exists.
   */
  @NonNull
  public final ImageView topImage;

  /**
   * Only bind calls this, and only after all twenty-seven lookups succeed; it stores the arguments
   * as given without further checks.
   */
  private VipSubscribeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView productList, @NonNull TextView payDescription,
      @NonNull CustomButtonView buyButton, @NonNull BoldTextView dialogContent,
      @NonNull BoldTextView dialogTitle, @NonNull FrameLayout vipLayout,
      @NonNull RecyclerView privilegeList, @NonNull LinearLayout tabLv1,
      @NonNull TextView tabLv1Text, @NonNull LinearLayout tabLv2, @NonNull TextView tabLv2Text,
      @NonNull LinearLayout tabLv3, @NonNull TextView tabLv3Text, @NonNull LinearLayout tabSelLv1,
      @NonNull TextView tabSelLv1Text, @NonNull LinearLayout tabSelLv2,
      @NonNull TextView tabSelLv2Text, @NonNull LinearLayout tabSelLv3,
      @NonNull TextView tabSelLv3Text, @NonNull LinearLayout tabSelType2Lv2,
      @NonNull TextView tabSelType2Lv2Text, @NonNull LinearLayout tabSelType2Lv3,
      @NonNull TextView tabSelType2Lv3Text, @NonNull LinearLayout tabSelType3Lv3,
      @NonNull TextView tabSelType3Lv3Text, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.productList = productList;
    this.payDescription = payDescription;
    this.buyButton = buyButton;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.vipLayout = vipLayout;
    this.privilegeList = privilegeList;
    this.tabLv1 = tabLv1;
    this.tabLv1Text = tabLv1Text;
    this.tabLv2 = tabLv2;
    this.tabLv2Text = tabLv2Text;
    this.tabLv3 = tabLv3;
    this.tabLv3Text = tabLv3Text;
    this.tabSelLv1 = tabSelLv1;
    this.tabSelLv1Text = tabSelLv1Text;
    this.tabSelLv2 = tabSelLv2;
    this.tabSelLv2Text = tabSelLv2Text;
    this.tabSelLv3 = tabSelLv3;
    this.tabSelLv3Text = tabSelLv3Text;
    this.tabSelType2Lv2 = tabSelType2Lv2;
    this.tabSelType2Lv2Text = tabSelType2Lv2Text;
    this.tabSelType2Lv3 = tabSelType2Lv3;
    this.tabSelType2Lv3Text = tabSelType2Lv3Text;
    this.tabSelType3Lv3 = tabSelType3Lv3;
    this.tabSelType3Lv3Text = tabSelType3Lv3Text;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static VipSubscribeDialogBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflating with attachToRoot false; a null parent with
   * attachToParent true makes addView throw.
   */
  @NonNull
  public static VipSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_subseribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so the failure message matches the lookup that failed;
   * e.g. if vip_tab_lv2_tv is missing, the eleven lookups before it succeed, id holds that ID, the
   * block exits, and the remaining views are never searched.
   */
  @NonNull
  public static VipSubscribeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bt_close);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.re_product_list_vip;
      RecyclerView productList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.re_product_list_vip);
      if (productList == null) {
        break missingId;
      }

      id = R.id.tv_pay_description;
      TextView payDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pay_description);
      if (payDescription == null) {
        break missingId;
      }

      id = R.id.vip_buy_btn;
      // A view of another class under vip_buy_btn throws ClassCastException here, not the
      // missing-view exception.
      CustomButtonView buyButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, R.id.vip_buy_btn);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.vip_dialog_content;
      BoldTextView dialogContent = (BoldTextView) ViewBindings.findChildViewById(rootView, R.id.vip_dialog_content);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.vip_dialog_title;
      BoldTextView dialogTitle = (BoldTextView) ViewBindings.findChildViewById(rootView, R.id.vip_dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      FrameLayout vipLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vip_layout);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_privilege_rv;
      RecyclerView privilegeList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.vip_privilege_rv);
      if (privilegeList == null) {
        break missingId;
      }

      // From here the tab views come in container-then-text pairs, so a missing text view is
      // reported only after its container was found.
      id = R.id.vip_tab_lv1;
      LinearLayout tabLv1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_lv1);
      if (tabLv1 == null) {
        break missingId;
      }

      id = R.id.vip_tab_lv1_tv;
      TextView tabLv1Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_lv1_tv);
      if (tabLv1Text == null) {
        break missingId;
      }

      id = R.id.vip_tab_lv2;
      LinearLayout tabLv2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_lv2);
      if (tabLv2 == null) {
        break missingId;
      }

      id = R.id.vip_tab_lv2_tv;
      TextView tabLv2Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_lv2_tv);
      if (tabLv2Text == null) {
        break missingId;
      }

      id = R.id.vip_tab_lv3;
      LinearLayout tabLv3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_lv3);
      if (tabLv3 == null) {
        break missingId;
      }

      id = R.id.vip_tab_lv3_tv;
      TextView tabLv3Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_lv3_tv);
      if (tabLv3Text == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_lv1;
      LinearLayout tabSelLv1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_lv1);
      if (tabSelLv1 == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_lv1_tv;
      TextView tabSelLv1Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_lv1_tv);
      if (tabSelLv1Text == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_lv2;
      LinearLayout tabSelLv2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_lv2);
      if (tabSelLv2 == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_lv2_tv;
      TextView tabSelLv2Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_lv2_tv);
      if (tabSelLv2Text == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_lv3;
      LinearLayout tabSelLv3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_lv3);
      if (tabSelLv3 == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_lv3_tv;
      TextView tabSelLv3Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_lv3_tv);
      if (tabSelLv3Text == null) {
        break missingId;
      }

      // The type2 and type3 groups cover fewer levels: lv2 and lv3 for type2, lv3 alone for type3.
      id = R.id.vip_tab_sel_type2_lv2;
      LinearLayout tabSelType2Lv2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_type2_lv2);
      if (tabSelType2Lv2 == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_type2_lv2_tv;
      TextView tabSelType2Lv2Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_type2_lv2_tv);
      if (tabSelType2Lv2Text == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_type2_lv3;
      LinearLayout tabSelType2Lv3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_type2_lv3);
      if (tabSelType2Lv3 == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_type2_lv3_tv;
      TextView tabSelType2Lv3Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_type2_lv3_tv);
      if (tabSelType2Lv3Text == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_type3_lv3;
      LinearLayout tabSelType3Lv3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_type3_lv3);
      if (tabSelType3Lv3 == null) {
        break missingId;
      }

      id = R.id.vip_tab_sel_type3_lv3_tv;
      TextView tabSelType3Lv3Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_tab_sel_type3_lv3_tv);
      if (tabSelType3Lv3Text == null) {
        break missingId;
      }

      // After this last lookup, the root cast in the return below still requires a FrameLayout
      // root, or ClassCastException follows.
      id = R.id.vip_top_img;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vip_top_img);
      if (topImage == null) {
        break missingId;
      }

      // The nine LinearLayouts and many text views share types, so argument order must match the
      // constructor exactly; a swap would compile and bind the wrong views.
      return new VipSubscribeDialogBinding((FrameLayout) rootView, closeButton, productList,
          payDescription, buyButton, dialogContent, dialogTitle, vipLayout, privilegeList, tabLv1,
          tabLv1Text, tabLv2, tabLv2Text, tabLv3, tabLv3Text, tabSelLv1, tabSelLv1Text, tabSelLv2,
          tabSelLv2Text, tabSelLv3, tabSelLv3Text, tabSelType2Lv2, tabSelType2Lv2Text,
          tabSelType2Lv3, tabSelType2Lv3Text, tabSelType3Lv3, tabSelType3Lv3Text, topImage);
    }
    // getResourceName gives the package:type/name form of whichever ID was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
