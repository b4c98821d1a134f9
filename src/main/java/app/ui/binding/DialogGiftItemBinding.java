/*
 * Holds typed references to the views of the dialog_gift_item layout, so callers can reach them
 * without doing their own lookups. inflate builds the view tree from that layout and hands the
 * root to bind. bind resolves fifteen child ids in a fixed order and only then passes them, with
 * the root, to the private constructor. If any lookup returns null, bind stops at that view and
 * throws with its resource name, so no binding ever holds a null view. The root must be a
 * ConstraintLayout, because bind casts it without a check.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * 礼物弹窗中的单个礼物
 */
public final class DialogGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final LinearLayout coinLayout;

  /**
   * Filled from the combo_lot id; comboSelect and comboTag likewise come from the combo_sel and
   * combo_t ids.
   */
  @NonNull
  public final LottieAnimationView comboLottie;

  @NonNull
  public final ConstraintLayout comboSelect;

  @NonNull
  public final ImageView comboTag;

  /**
   * itemDesc, itemName and itemTag are filled from the dialog_gift_item_desc,
   * dialog_gift_item_name and dialog_gift_item_tag ids, not from ids that match their field names.
   */
  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final ImageView dialogGiftItemIcon;

  @NonNull
  public final ImageView itemIconUnlock;

  @NonNull
  public final FrameLayout dialogGiftItemLayout;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final TextView itemTag;

  @NonNull
  public final ImageView dialogGiftItemUnitIcon;

  @NonNull
  public final LinearLayout giftMainLayout;

  @NonNull
  public final FrameLayout giftSelBg;

  /**
   * Not found by id: bind stores the root itself here, so this field always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sendText;

  /**
   * Only bind calls this, after every lookup has succeeded; bind passes arguments by position, so
   * any reordering of these parameters must be matched in its call.
   */
  private DialogGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinImg,
      @NonNull LinearLayout coinLayout, @NonNull LottieAnimationView comboLottie,
      @NonNull ConstraintLayout comboSelect, @NonNull ImageView comboTag,
      @NonNull TextView itemDesc, @NonNull ImageView dialogGiftItemIcon, @NonNull ImageView itemIconUnlock,
      @NonNull FrameLayout dialogGiftItemLayout, @NonNull AppCompatTextView itemName,
      @NonNull TextView itemTag, @NonNull ImageView dialogGiftItemUnitIcon,
      @NonNull LinearLayout giftMainLayout, @NonNull FrameLayout giftSelBg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView sendText) {
    this.rootView = rootView;
    this.coinImg = coinImg;
    this.coinLayout = coinLayout;
    this.comboLottie = comboLottie;
    this.comboSelect = comboSelect;
    this.comboTag = comboTag;
    this.itemDesc = itemDesc;
    this.dialogGiftItemIcon = dialogGiftItemIcon;
    this.itemIconUnlock = itemIconUnlock;
    this.dialogGiftItemLayout = dialogGiftItemLayout;
    this.itemName = itemName;
    this.itemTag = itemTag;
    this.dialogGiftItemUnitIcon = dialogGiftItemUnitIcon;
    this.giftMainLayout = giftMainLayout;
    this.giftSelBg = giftSelBg;
    this.rootLayout = rootLayout;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that a given parent only supplies layout params for the
   * root; attaching is then done by addView, which needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static DialogGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing view throws with the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * The casts are checked only at runtime: if an id exists but names a different view class, the
   * cast throws ClassCastException instead of this method reporting a missing view.
   */
  @NonNull
  public static DialogGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the only way out to the error path: a break leaves it with id still
    // holding the failed lookup, and only the return inside the block can produce a binding; the
    // String declared after it reuses the name missingId, which is legal because labels live in
    // their own namespace.
    missingId: {
      id = R.id.coin_img;
      ImageView coinImg = (ImageView) ViewFinder.find(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      LinearLayout coinLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.combo_lot;
      LottieAnimationView comboLot = (LottieAnimationView) ViewFinder.find(rootView, id);
      if (comboLot == null) {
        break missingId;
      }

      id = R.id.combo_sel;
      ConstraintLayout comboSel = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (comboSel == null) {
        break missingId;
      }

      id = R.id.combo_t;
      ImageView comboT = (ImageView) ViewFinder.find(rootView, id);
      if (comboT == null) {
        break missingId;
      }

      id = R.id.dialog_gift_item_desc;
      TextView dialogGiftItemDesc = (TextView) ViewFinder.find(rootView, id);
      if (dialogGiftItemDesc == null) {
        break missingId;
      }

      id = R.id.dialog_gift_item_icon;
      ImageView dialogGiftItemIcon = (ImageView) ViewFinder.find(rootView, id);
      if (dialogGiftItemIcon == null) {
        break missingId;
      }

      id = R.id.dialog_gift_item_icon_unlock;
      ImageView dialogGiftItemIconUnlock = (ImageView) ViewFinder.find(rootView, id);
      if (dialogGiftItemIconUnlock == null) {
        break missingId;
      }

      id = R.id.dialog_gift_item_layout;
      FrameLayout dialogGiftItemLayout = (FrameLayout) ViewFinder.find(rootView, id);
      if (dialogGiftItemLayout == null) {
        break missingId;
      }

      id = R.id.dialog_gift_item_name;
      AppCompatTextView dialogGiftItemName = (AppCompatTextView) ViewFinder.find(rootView, id);
      if (dialogGiftItemName == null) {
        break missingId;
      }

      id = R.id.dialog_gift_item_tag;
      TextView dialogGiftItemTag = (TextView) ViewFinder.find(rootView, id);
      if (dialogGiftItemTag == null) {
        break missingId;
      }

      id = R.id.dialog_gift_item_unit_icon;
      ImageView dialogGiftItemUnitIcon = (ImageView) ViewFinder.find(rootView, id);
      if (dialogGiftItemUnitIcon == null) {
        break missingId;
      }

      id = R.id.gift_main_layout;
      LinearLayout giftMainLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (giftMainLayout == null) {
        break missingId;
      }

      id = R.id.gift_sel_bg;
      FrameLayout giftSelBg = (FrameLayout) ViewFinder.find(rootView, id);
      if (giftSelBg == null) {
        break missingId;
      }

      // Takes the root itself rather than a child; a root that is not a ConstraintLayout fails
      // here with ClassCastException, before send_text is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.send_text;
      TextView sendText = (TextView) ViewFinder.find(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      return new DialogGiftItemBinding((ConstraintLayout) rootView, coinImg, coinLayout, comboLot,
          comboSel, comboT, dialogGiftItemDesc, dialogGiftItemIcon, dialogGiftItemIconUnlock,
          dialogGiftItemLayout, dialogGiftItemName, dialogGiftItemTag, dialogGiftItemUnitIcon,
          giftMainLayout, giftSelBg, rootLayout, sendText);
    }
    // Example: if only dialog_gift_item_icon is absent, the first six lookups pass, the seventh
    // breaks out, and this resolves that id's full resource name; getResourceName throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so code that wants to handle a missing view has to catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
