/*
 * Binds the views of layout dialog_vip_chat_retention to typed final fields. These are a header
 * group (avatar, title, content text, button, close icon) and three numbered groups of content
 * text, icon, price and mask views, with a light image only in group two. Either inflate overload
 * builds the view tree and hands the root to bind. bind checks eighteen child IDs in the order the
 * fields are declared and constructs the binding only when all are present. The first missing ID
 * stops the checks and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;
import binding.ViewFinder;

public final class VipChatRetentionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView dialogVipChatAvatar;

  @NonNull
  public final CustomButtonView dialogVipChatBt;

  @NonNull
  public final ImageView dialogVipChatClose;

  @NonNull
  public final BoldTextView dialogVipChatContent;

  @NonNull
  public final BoldTextView dialogVipChatTitle;

  /**
   * The content, icon and price fields for groups 1 to 3 are looked up under item_vip_daily_gift_
   * IDs, while the mask and light fields use item_vip_daily_ IDs without gift.
   */
  @NonNull
  public final TextView contentLv1;

  @NonNull
  public final TextView contentLv2;

  @NonNull
  public final TextView contentLv3;

  @NonNull
  public final ImageView iconLv1;

  @NonNull
  public final ImageView iconLv2;

  @NonNull
  public final ImageView iconLv3;

  @NonNull
  public final BoldTextView priceLv1;

  @NonNull
  public final BoldTextView priceLv2;

  @NonNull
  public final BoldTextView priceLv3;

  /**
   * Only group two has a light view; there is no lightLv1 or lightLv3 field or lookup.
   */
  @NonNull
  public final ImageView lightLv2;

  @NonNull
  public final TextView maskLv1;

  @NonNull
  public final TextView maskLv2;

  @NonNull
  public final TextView maskLv3;

  /**
   * Parameter order matches the field declarations and the lookup order in bind; many parameters
   * share a type, so the compiler cannot catch arguments passed in the wrong slot.
   */
  private VipChatRetentionDialogBinding(@NonNull LinearLayout root,
      @NonNull ImageView dialogVipChatAvatar, @NonNull CustomButtonView dialogVipChatBt,
      @NonNull ImageView dialogVipChatClose, @NonNull BoldTextView dialogVipChatContent,
      @NonNull BoldTextView dialogVipChatTitle, @NonNull TextView contentLv1,
      @NonNull TextView contentLv2, @NonNull TextView contentLv3, @NonNull ImageView iconLv1,
      @NonNull ImageView iconLv2, @NonNull ImageView iconLv3, @NonNull BoldTextView priceLv1,
      @NonNull BoldTextView priceLv2, @NonNull BoldTextView priceLv3, @NonNull ImageView lightLv2,
      @NonNull TextView maskLv1, @NonNull TextView maskLv2, @NonNull TextView maskLv3) {
    this.root = root;
    this.dialogVipChatAvatar = dialogVipChatAvatar;
    this.dialogVipChatBt = dialogVipChatBt;
    this.dialogVipChatClose = dialogVipChatClose;
    this.dialogVipChatContent = dialogVipChatContent;
    this.dialogVipChatTitle = dialogVipChatTitle;
    this.contentLv1 = contentLv1;
    this.contentLv2 = contentLv2;
    this.contentLv3 = contentLv3;
    this.iconLv1 = iconLv1;
    this.iconLv2 = iconLv2;
    this.iconLv3 = iconLv3;
    this.priceLv1 = priceLv1;
    this.priceLv2 = priceLv2;
    this.priceLv3 = priceLv3;
    this.lightLv2 = lightLv2;
    this.maskLv1 = maskLv1;
    this.maskLv2 = maskLv2;
    this.maskLv3 = maskLv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Convenience form for a root with no parent, such as dialog content; with a null parent the
   * inflater cannot derive the root's layout parameters.
   */
  @NonNull
  public static VipChatRetentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipChatRetentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; when attachToParent
    // is true, the root is added to parent in a separate step.
    View root = inflater.inflate(R.layout.dialog_vip_chat_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipChatRetentionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks to the error path with id naming the view
    // that was not found; views after it are not checked.
    missingId: {
      id = R.id.dialogVipChatAvatar;
      // The cast is applied before the null check; null passes the cast, but a view of another
      // class under this ID throws ClassCastException instead.
      ImageView dialogVipChatAvatar = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipChatAvatar == null) {
        break missingId;
      }

      id = R.id.dialogVipChatBt;
      // CustomButtonView is an app widget type, so the view under dialogVipChatBt must be that
      // class or a subclass for the cast to succeed.
      CustomButtonView dialogVipChatBt = (CustomButtonView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipChatBt == null) {
        break missingId;
      }

      id = R.id.dialogVipChatClose;
      ImageView dialogVipChatClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipChatClose == null) {
        break missingId;
      }

      id = R.id.dialogVipChatContent;
      BoldTextView dialogVipChatContent = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipChatContent == null) {
        break missingId;
      }

      id = R.id.dialogVipChatTitle;
      BoldTextView dialogVipChatTitle = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipChatTitle == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_content_lv1;
      TextView contentLv1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (contentLv1 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_content_lv2;
      TextView contentLv2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (contentLv2 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_content_lv3;
      TextView contentLv3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (contentLv3 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_icon_lv1;
      ImageView iconLv1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconLv1 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_icon_lv2;
      ImageView iconLv2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconLv2 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_icon_lv3;
      ImageView iconLv3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconLv3 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_price_lv1;
      BoldTextView priceLv1 = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (priceLv1 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_price_lv2;
      BoldTextView priceLv2 = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (priceLv2 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_gift_price_lv3;
      BoldTextView priceLv3 = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (priceLv3 == null) {
        break missingId;
      }

      // This is the only lookup without a lv1 or lv3 counterpart, so removing the view from the
      // layout fails binding for the whole dialog.
      id = R.id.item_vip_daily_light_lv2;
      ImageView lightLv2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lightLv2 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_mask_lv1;
      TextView maskLv1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (maskLv1 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_mask_lv2;
      TextView maskLv2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (maskLv2 == null) {
        break missingId;
      }

      id = R.id.item_vip_daily_mask_lv3;
      TextView maskLv3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (maskLv3 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new VipChatRetentionDialogBinding((LinearLayout) rootView, dialogVipChatAvatar,
          dialogVipChatBt, dialogVipChatClose, dialogVipChatContent, dialogVipChatTitle,
          contentLv1, contentLv2, contentLv3, iconLv1, iconLv2, iconLv3, priceLv1, priceLv2,
          priceLv3, lightLv2, maskLv1, maskLv2, maskLv3);
    }
    // getResourceName converts the numeric ID into its package:type/name form, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
