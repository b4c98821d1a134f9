/*
 * Gives typed access to fourteen child views of the dialog_match_filter_card layout plus its
 * LinearLayout root. inflate builds the tree and passes the root to bind, and bind fetches each
 * child by ID in a fixed order. bind constructs the binding only after every lookup returns
 * non-null; otherwise it throws, naming the first ID it could not find. All fields are final and
 * assigned once in the private constructor, so every instance holds the complete set of views
 * found in one root.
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

import binding.ViewFinder;

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;

/**
 * {@link ViewBinding} for {@link R.layout#dialog_match_filter_card}.
 */
public final class DialogMatchFilterCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout balance;

  /**
   * Bound to dialog_filter_card_bottom_tips.
   */
  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final FrameLayout bt;

  @NonNull
  public final LinearLayout btPrice;

  @NonNull
  public final BoldTextView btPriceTitle;

  /**
   * Looked up with the same dialog_filter_card_close ID that DialogFilterCardDescBinding uses, but
   * searched within this binding's own root.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final BoldTextView coin;

  @NonNull
  public final ImageView help;

  /**
   * The binding only fetches this list; no adapter or layout manager is set here, so callers must
   * supply them before it shows anything.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout homePushMatchBoy;

  @NonNull
  public final ImageView homePushMatchIcon;

  @NonNull
  public final TextView homePushMatchMin;

  /**
   * Bound to R.id.tv1 and typed as a LinearLayout, not a TextView, because the cast in bind must
   * match the layout's element.
   */
  @NonNull
  public final LinearLayout tvFirst;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private, so instances come only from bind (directly or via inflate), which guarantees every
   * argument has passed its null check.
   */
  private DialogMatchFilterCardBinding(@NonNull LinearLayout root, @NonNull LinearLayout balance,
      @NonNull TextView bottomTips, @NonNull FrameLayout bt, @NonNull LinearLayout btPrice,
      @NonNull BoldTextView btPriceTitle, @NonNull ImageView close, @NonNull BoldTextView coin,
      @NonNull ImageView help, @NonNull RecyclerView rv, @NonNull LinearLayout homePushMatchBoy,
      @NonNull ImageView homePushMatchIcon, @NonNull TextView homePushMatchMin,
      @NonNull LinearLayout tvFirst, @NonNull TextView tvSecond) {
    this.root = root;
    this.balance = balance;
    this.bottomTips = bottomTips;
    this.bt = bt;
    this.btPrice = btPrice;
    this.btPriceTitle = btPriceTitle;
    this.close = close;
    this.coin = coin;
    this.help = help;
    this.rv = rv;
    this.homePushMatchBoy = homePushMatchBoy;
    this.homePushMatchIcon = homePushMatchIcon;
    this.homePushMatchMin = homePushMatchMin;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMatchFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's XML layout parameters are not generated against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater never attaches the view itself; the
    // explicit addView below does that, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_match_filter_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchFilterCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a result is null, the break leaves id naming
    // that view. With thirteen lookups before the last one, a layout missing both coin and rv
    // reports coin, because coin is checked first.
    missingId: {
      id = R.id.dialog_filter_card_balance;
      LinearLayout balance = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_balance);
      if (balance == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_bottom_tips;
      TextView bottomTips = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_bottom_tips);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_bt;
      FrameLayout bt = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_bt);
      if (bt == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_bt_price;
      LinearLayout btPrice = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_bt_price);
      if (btPrice == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_bt_price_t;
      BoldTextView btPriceTitle = (BoldTextView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_bt_price_t);
      if (btPriceTitle == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_close;
      ImageView close = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_close);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_coin;
      BoldTextView coin = (BoldTextView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_coin);
      if (coin == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_help;
      ImageView help = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_help);
      if (help == null) {
        break missingId;
      }

      id = R.id.dialog_filter_card_rv;
      RecyclerView rv = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.dialog_filter_card_rv);
      if (rv == null) {
        break missingId;
      }

      id = R.id.home_push_match_boy;
      LinearLayout homePushMatchBoy = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.home_push_match_boy);
      if (homePushMatchBoy == null) {
        break missingId;
      }

      id = R.id.home_push_match_icon;
      ImageView homePushMatchIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.home_push_match_icon);
      if (homePushMatchIcon == null) {
        break missingId;
      }

      id = R.id.home_push_match_min;
      TextView homePushMatchMin = (TextView) ViewFinder.findChildViewById(rootView, R.id.home_push_match_min);
      if (homePushMatchMin == null) {
        break missingId;
      }

      id = R.id.tv1;
      LinearLayout tvFirst = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.tv1);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tvSecond = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv2);
      if (tvSecond == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast throws a
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogMatchFilterCardBinding((LinearLayout) rootView, balance, bottomTips, bt,
          btPrice, btPriceTitle, close, coin, help, rv, homePushMatchBoy, homePushMatchIcon,
          homePushMatchMin, tvFirst, tvSecond);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
