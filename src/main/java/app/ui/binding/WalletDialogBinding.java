/*
 * Binds the dialog_wallet_layout layout, with its LinearLayout root, to twenty-five typed child
 * views. It has two inflate overloads: the one-argument form delegates with no parent and no
 * attaching, and the three-argument form inflates and optionally attaches before calling bind.
 * bind finds each child by id in a fixed order and null-checks it. The first missing child stops
 * the sequence with a NullPointerException naming its id. Only a complete set reaches the private
 * constructor, which stores each view in a public final field.
 */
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
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * Every field is final and assigned only in the constructor, so a built instance never changes
 * which views it points to.
 */
public final class WalletDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final FrameLayout flLive;

  @NonNull
  public final FrameLayout flTask;

  @NonNull
  public final ImageView ivToday;

  /**
   * llFirst and llSecond are filled from the ids ll_1 and ll_2, so the field names do not match
   * their ids.
   */
  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llToMore;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlIncome;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final MediumTextView tvMore;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MediumTextView tvTodayIncome;

  @NonNull
  public final TextView tvYesterdayIncome;

  @NonNull
  public final RelativeLayout walletLayout;

  /**
   * Only bind calls this. Many parameters share a type, such as thirteen TextViews and five
   * RelativeLayouts, so a change in the argument order in bind would still compile but put views
   * in the wrong fields.
   */
  private WalletDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flChat,
      @NonNull FrameLayout flLive, @NonNull FrameLayout flTask, @NonNull ImageView ivToday,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond,
      @NonNull LinearLayout llToMore, @NonNull RelativeLayout rlChat,
      @NonNull RelativeLayout rlGift, @NonNull RelativeLayout rlIncome,
      @NonNull RelativeLayout rlOther, @NonNull RelativeLayout rlPhone, @NonNull TextView tvChat,
      @NonNull TextView tvChatTitle, @NonNull TextView tvGift, @NonNull TextView tvGiftTitle,
      @NonNull MediumTextView tvMore, @NonNull TextView tvOther, @NonNull TextView tvOtherTitle,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle, @NonNull TextView tvTitle,
      @NonNull MediumTextView tvTodayIncome, @NonNull TextView tvYesterdayIncome,
      @NonNull RelativeLayout walletLayout) {
    this.rootView = rootView;
    this.flChat = flChat;
    this.flLive = flLive;
    this.flTask = flTask;
    this.ivToday = ivToday;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llToMore = llToMore;
    this.rlChat = rlChat;
    this.rlGift = rlGift;
    this.rlIncome = rlIncome;
    this.rlOther = rlOther;
    this.rlPhone = rlPhone;
    this.tvChat = tvChat;
    this.tvChatTitle = tvChatTitle;
    this.tvGift = tvGift;
    this.tvGiftTitle = tvGiftTitle;
    this.tvMore = tvMore;
    this.tvOther = tvOther;
    this.tvOtherTitle = tvOtherTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTitle = tvTitle;
    this.tvTodayIncome = tvTodayIncome;
    this.tvYesterdayIncome = tvYesterdayIncome;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params from a parent are used and nothing is
    // attached. The caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so that the root comes back unattached; attaching is
    // done below only on request.
    View root = inflater.inflate(R.layout.dialog_wallet_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each child lookup that fails breaks out here, skipping construction and reaching the throw
    // with id still set to that child.
    missingId: {
      // The order of lookups decides which id is reported. If fl_chat and fl_live are found but
      // fl_task is missing, id is R.id.fl_task at the break. The message names fl_task even if
      // later ids such as iv_today are missing too.
      id = R.id.fl_chat;
      FrameLayout flChat = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_live;
      FrameLayout flLive = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (flLive == null) {
        break missingId;
      }

      id = R.id.fl_task;
      FrameLayout flTask = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (flTask == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      // The id ll_1 fills llFirst.
      id = R.id.ll_1;
      LinearLayout llFirst = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout llSecond = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_to_more;
      LinearLayout llToMore = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llToMore == null) {
        break missingId;
      }

      id = R.id.rl_chat;
      RelativeLayout rlChat = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rl_income;
      RelativeLayout rlIncome = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlIncome == null) {
        break missingId;
      }

      id = R.id.rl_other;
      RelativeLayout rlOther = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlOther == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      // Unlike the plain TextViews around it, this field is cast to MediumTextView. A view with
      // this id but another type throws ClassCastException here, not the missing-view error.
      MediumTextView tvMore = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_other_title;
      TextView tvOtherTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_income;
      // Also cast to MediumTextView, while tv_yesterday_income next is kept as a plain TextView.
      MediumTextView tvTodayIncome = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTodayIncome == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_income;
      TextView tvYesterdayIncome = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvYesterdayIncome == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      RelativeLayout walletLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all
      // twenty-five children were found.
      return new WalletDialogBinding((LinearLayout) rootView, flChat, flLive, flTask, ivToday,
          llFirst, llSecond, llToMore, rlChat, rlGift, rlIncome, rlOther, rlPhone, tvChat,
          tvChatTitle, tvGift, tvGiftTitle, tvMore, tvOther, tvOtherTitle, tvPhone, tvPhoneTitle,
          tvTitle, tvTodayIncome, tvYesterdayIncome, walletLayout);
    }
    // getResourceName renders the failing id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
