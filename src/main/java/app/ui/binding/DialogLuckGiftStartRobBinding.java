/*
 * Binds the luck-gift start dialog layout to typed fields: a FrameLayout root and thirteen child
 * views. inflate builds the tree from the layout resource and always hands its root to bind. bind
 * resolves each child by id in a fixed order and builds the binding only after all thirteen are
 * found. A missing child ends with a NullPointerException naming its resource id, so a caller
 * never gets a binding with a null field.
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

import com.common.other.view.FontTextView;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class DialogLuckGiftStartRobBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView2;

  /**
   * Field names differ from ids here: ivOne, ivTwo and ivThree map to iv_1, iv_2 and iv_3.
   */
  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  /**
   * giftLayout and winLayout are looked up as ll_gift_layout and ll_win_layout.
   */
  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final LinearLayout winLayout;

  /**
   * Declared as FontTextView, so the layout must use that class at tv_coin or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FontTextView tvCoin;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from view5 and kept as a plain View.
   */
  @NonNull
  public final View spacerView;

  private DialogLuckGiftStartRobBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView imageView2, @NonNull ImageView ivOne, @NonNull ImageView ivTwo,
      @NonNull ImageView ivThree, @NonNull ImageView ivClose, @NonNull ImageView ivCoin,
      @NonNull LinearLayout giftLayout, @NonNull LinearLayout winLayout,
      @NonNull FontTextView tvCoin, @NonNull TextView tvSure, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View spacerView) {
    this.rootLayout = rootLayout;
    this.imageView2 = imageView2;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivThree = ivThree;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.giftLayout = giftLayout;
    this.winLayout = winLayout;
    this.tvCoin = tvCoin;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLuckGiftStartRobBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form: the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckGiftStartRobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind needs. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_luck_gift_start_rob_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckGiftStartRobBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups stop at the first null, so when several views are absent only the earliest is
    // reported; with iv_2 and tv_tips both missing, the message names iv_2.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView ivOne = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_1);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView ivTwo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_2);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView ivThree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_3);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_coin);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ll_gift_layout;
      LinearLayout giftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_gift_layout);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.ll_win_layout;
      LinearLayout winLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_win_layout);
      if (winLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      FontTextView tvCoin = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_coin);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view5;
      // No cast: any view type at view5 satisfies this field.
      View spacerView = ViewBindings.findChildViewById(rootView, R.id.view5);
      if (spacerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout, and only
      // after all thirteen lookups succeed.
      return new DialogLuckGiftStartRobBinding((FrameLayout) rootView, imageView2, ivOne, ivTwo,
          ivThree, ivClose, ivCoin, giftLayout, winLayout, tvCoin, tvSure, tvTips, tvTitle,
          spacerView);
    }
    // getResourceName returns the package:type/entry form, ending in id/iv_close when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
