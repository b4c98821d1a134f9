/*
 * Binds LayoutRes.luck_layout_game_fragment, whose RelativeLayout root holds forty required child
 * views: Buttons, TextViews, ImageViews, several layout containers, a LottieAnimationView and
 * custom view classes. inflate builds the tree and passes its root to bind. bind looks the forty
 * children up one by one, in the order the fields are declared, and only when all are found hands
 * them to the private constructor. A missing child stops binding with a NullPointerException
 * naming the first absent ID, so an existing binding holds a non-null reference in every field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velnovo.brameren.view.InterceptConstraintLayout;
import com.velnovo.brameren.view.LuckQuickNumberView;
import com.velnovo.brameren.view.LuckyKeyboardView;
import com.velnovo.brameren.view.LuckyNumberView;
import com.velnovo.brameren.view.WinConstraintLayout;

import app.resources3.LayoutRes;
import app.resources3.ResourceIds;

public final class LuckGameFragmentBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind cast from its argument; getRoot returns it typed as
   * RelativeLayout rather than the plain View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once by the constructor from a successful lookup, so
   * callers can use them without null checks for as long as they hold the binding.
   */
  @NonNull
  public final FrameLayout betLockView;

  @NonNull
  public final TextView bettingCoin;

  @NonNull
  public final ImageView bettingImg;

  @NonNull
  public final ImageView coinImg;

  /**
   * coinView is a LinearLayout while gameCoinInfoLayout is a ConstraintLayout; each field's type
   * is the class bind casts to, so it has to match the class the layout declares under that ID.
   */
  @NonNull
  public final LinearLayout coinView;

  @NonNull
  public final ImageView couponsImg;

  @NonNull
  public final Button gameBetAdd;

  @NonNull
  public final ConstraintLayout gameBetConfirm;

  @NonNull
  public final Button gameBetReduce;

  @NonNull
  public final InterceptConstraintLayout gameBettingLayout;

  @NonNull
  public final ConstraintLayout gameCoinInfoLayout;

  @NonNull
  public final ImageView gameData;

  @NonNull
  public final ImageView gameHelp;

  @NonNull
  public final ImageView gameHistory;

  @NonNull
  public final LinearLayout gameInfo;

  @NonNull
  public final LinearLayout gameInfoLayout;

  @NonNull
  public final LuckyKeyboardView gameKeyboardView;

  @NonNull
  public final ConstraintLayout gameLayout;

  @NonNull
  public final ConstraintLayout gameMenuLayout;

  @NonNull
  public final TextView gameNumSelect;

  @NonNull
  public final TextView gameNumSelectTotal;

  @NonNull
  public final TextView gamePlayTimes;

  @NonNull
  public final TextView gamePlayingPeople;

  @NonNull
  public final ImageView gameRank;

  @NonNull
  public final TextView gameTotalCoin;

  @NonNull
  public final ImageView ivCloseGame;

  @NonNull
  public final ImageView ivWinRecord;

  /**
   * luckyNumberView and gameKeyboardView hold custom view classes; the binding only stores them
   * and calls none of their methods.
   */
  @NonNull
  public final LuckyNumberView luckyNumberView;

  /**
   * Holds the LuckQuickNumberView found under ResourceIds.lucky_quick_name_view; the field name
   * follows that ID.
   */
  @NonNull
  public final LuckQuickNumberView luckyQuickNameView;

  @NonNull
  public final TextView myCoin;

  @NonNull
  public final TextView myCoupons;

  @NonNull
  public final LinearLayout myCouponsLayout;

  @NonNull
  public final TextView myWinCoin;

  /**
   * Like every field, outView is found anywhere in the tree under rootView, so moving it into
   * another container in the layout does not change how bind finds it.
   */
  @NonNull
  public final FrameLayout outView;

  /**
   * Typed as plain View, so a view of any class carrying touch_view satisfies bind; only its
   * absence can make the lookup fail.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final TextView tvNoWin;

  @NonNull
  public final TextView tvSel;

  @NonNull
  public final TextView tvWinResult;

  /**
   * Must be a LottieAnimationView from the Lottie library; bind throws ClassCastException if the
   * layout declares another class under win_anim_view.
   */
  @NonNull
  public final LottieAnimationView winAnimView;

  /**
   * winView uses WinConstraintLayout, and the layout must declare that class or a subclass for
   * bind's cast to succeed.
   */
  @NonNull
  public final WinConstraintLayout winView;

  /**
   * Only bind calls this constructor, passing the root and the forty children in field order; many
   * parameters share a type, such as the TextViews and ImageViews, so swapped arguments would
   * still compile, and the argument order in bind must match this list exactly.
   */
  private LuckGameFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout betLockView, @NonNull TextView bettingCoin,
      @NonNull ImageView bettingImg, @NonNull ImageView coinImg, @NonNull LinearLayout coinView,
      @NonNull ImageView couponsImg, @NonNull Button gameBetAdd,
      @NonNull ConstraintLayout gameBetConfirm, @NonNull Button gameBetReduce,
      @NonNull InterceptConstraintLayout gameBettingLayout,
      @NonNull ConstraintLayout gameCoinInfoLayout, @NonNull ImageView gameData,
      @NonNull ImageView gameHelp, @NonNull ImageView gameHistory, @NonNull LinearLayout gameInfo,
      @NonNull LinearLayout gameInfoLayout, @NonNull LuckyKeyboardView gameKeyboardView,
      @NonNull ConstraintLayout gameLayout, @NonNull ConstraintLayout gameMenuLayout,
      @NonNull TextView gameNumSelect, @NonNull TextView gameNumSelectTotal,
      @NonNull TextView gamePlayTimes, @NonNull TextView gamePlayingPeople,
      @NonNull ImageView gameRank, @NonNull TextView gameTotalCoin, @NonNull ImageView ivCloseGame,
      @NonNull ImageView ivWinRecord, @NonNull LuckyNumberView luckyNumberView,
      @NonNull LuckQuickNumberView luckyQuickNameView, @NonNull TextView myCoin,
      @NonNull TextView myCoupons, @NonNull LinearLayout myCouponsLayout,
      @NonNull TextView myWinCoin, @NonNull FrameLayout outView, @NonNull View touchView,
      @NonNull TextView tvNoWin, @NonNull TextView tvSel, @NonNull TextView tvWinResult,
      @NonNull LottieAnimationView winAnimView, @NonNull WinConstraintLayout winView) {
    this.rootView = rootView;
    this.betLockView = betLockView;
    this.bettingCoin = bettingCoin;
    this.bettingImg = bettingImg;
    this.coinImg = coinImg;
    this.coinView = coinView;
    this.couponsImg = couponsImg;
    this.gameBetAdd = gameBetAdd;
    this.gameBetConfirm = gameBetConfirm;
    this.gameBetReduce = gameBetReduce;
    this.gameBettingLayout = gameBettingLayout;
    this.gameCoinInfoLayout = gameCoinInfoLayout;
    this.gameData = gameData;
    this.gameHelp = gameHelp;
    this.gameHistory = gameHistory;
    this.gameInfo = gameInfo;
    this.gameInfoLayout = gameInfoLayout;
    this.gameKeyboardView = gameKeyboardView;
    this.gameLayout = gameLayout;
    this.gameMenuLayout = gameMenuLayout;
    this.gameNumSelect = gameNumSelect;
    this.gameNumSelectTotal = gameNumSelectTotal;
    this.gamePlayTimes = gamePlayTimes;
    this.gamePlayingPeople = gamePlayingPeople;
    this.gameRank = gameRank;
    this.gameTotalCoin = gameTotalCoin;
    this.ivCloseGame = ivCloseGame;
    this.ivWinRecord = ivWinRecord;
    this.luckyNumberView = luckyNumberView;
    this.luckyQuickNameView = luckyQuickNameView;
    this.myCoin = myCoin;
    this.myCoupons = myCoupons;
    this.myCouponsLayout = myCouponsLayout;
    this.myWinCoin = myWinCoin;
    this.outView = outView;
    this.touchView = touchView;
    this.tvNoWin = tvNoWin;
    this.tvSel = tvSel;
    this.tvWinResult = tvWinResult;
    this.winAnimView = winAnimView;
    this.winView = winView;
  }

  /**
   * Returns the same RelativeLayout on every call, not a new inflation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, and with no parent the
    // inflater cannot turn the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the inflated root rather than
    // parent; addView attaches it afterwards, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutRes.luck_layout_game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LuckGameFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing child so its ID can be reported.
    int id;
    // The label lets each failed lookup skip the constructor call and go straight to the throw,
    // with id still holding the ID just tried; for example, if only tv_sel is missing, the
    // thirty-six earlier lookups succeed, id equals ResourceIds.tv_sel at the break, and
    // tv_win_result, win_anim_view and win_view are never searched.
    missingId: {
      id = ResourceIds.bet_lock_view;
      // Each lookup is generic: the result is cast to the declared local type on assignment, so a
      // view with the right ID but a different class throws ClassCastException here instead of
      // taking the missing-ID path.
      FrameLayout betLockView = ViewBindings.findChildViewById(rootView, id);
      if (betLockView == null) {
        break missingId;
      }

      id = ResourceIds.betting_coin;
      TextView bettingCoin = ViewBindings.findChildViewById(rootView, id);
      if (bettingCoin == null) {
        break missingId;
      }

      id = ResourceIds.betting_img;
      ImageView bettingImg = ViewBindings.findChildViewById(rootView, id);
      if (bettingImg == null) {
        break missingId;
      }

      id = ResourceIds.coin_img;
      ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = ResourceIds.coin_view;
      LinearLayout coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = ResourceIds.coupons_img;
      ImageView couponsImg = ViewBindings.findChildViewById(rootView, id);
      if (couponsImg == null) {
        break missingId;
      }

      id = ResourceIds.game_bet_add;
      Button gameBetAdd = ViewBindings.findChildViewById(rootView, id);
      if (gameBetAdd == null) {
        break missingId;
      }

      id = ResourceIds.game_bet_confirm;
      // game_bet_confirm is looked up as a ConstraintLayout, not a Button like its neighbours, so
      // the layout must declare it as ConstraintLayout or a subclass.
      ConstraintLayout gameBetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (gameBetConfirm == null) {
        break missingId;
      }

      id = ResourceIds.game_bet_reduce;
      Button gameBetReduce = ViewBindings.findChildViewById(rootView, id);
      if (gameBetReduce == null) {
        break missingId;
      }

      id = ResourceIds.game_betting_layout;
      // The result is cast to InterceptConstraintLayout, so the view under game_betting_layout
      // must be an instance of that class.
      InterceptConstraintLayout gameBettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameBettingLayout == null) {
        break missingId;
      }

      id = ResourceIds.game_coin_info_layout;
      ConstraintLayout gameCoinInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinInfoLayout == null) {
        break missingId;
      }

      id = ResourceIds.game_data;
      ImageView gameData = ViewBindings.findChildViewById(rootView, id);
      if (gameData == null) {
        break missingId;
      }

      id = ResourceIds.game_help;
      ImageView gameHelp = ViewBindings.findChildViewById(rootView, id);
      if (gameHelp == null) {
        break missingId;
      }

      id = ResourceIds.game_history;
      ImageView gameHistory = ViewBindings.findChildViewById(rootView, id);
      if (gameHistory == null) {
        break missingId;
      }

      id = ResourceIds.game_info;
      LinearLayout gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = ResourceIds.game_info_layout;
      LinearLayout gameInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLayout == null) {
        break missingId;
      }

      id = ResourceIds.game_keyboard_view;
      LuckyKeyboardView gameKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (gameKeyboardView == null) {
        break missingId;
      }

      id = ResourceIds.game_layout;
      ConstraintLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = ResourceIds.game_menu_layout;
      ConstraintLayout gameMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuLayout == null) {
        break missingId;
      }

      id = ResourceIds.game_num_select;
      TextView gameNumSelect = ViewBindings.findChildViewById(rootView, id);
      if (gameNumSelect == null) {
        break missingId;
      }

      id = ResourceIds.game_num_select_total;
      TextView gameNumSelectTotal = ViewBindings.findChildViewById(rootView, id);
      if (gameNumSelectTotal == null) {
        break missingId;
      }

      id = ResourceIds.game_play_times;
      TextView gamePlayTimes = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayTimes == null) {
        break missingId;
      }

      id = ResourceIds.game_playing_people;
      TextView gamePlayingPeople = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayingPeople == null) {
        break missingId;
      }

      id = ResourceIds.game_rank;
      ImageView gameRank = ViewBindings.findChildViewById(rootView, id);
      if (gameRank == null) {
        break missingId;
      }

      id = ResourceIds.game_total_coin;
      TextView gameTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (gameTotalCoin == null) {
        break missingId;
      }

      id = ResourceIds.iv_close_game;
      ImageView ivCloseGame = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGame == null) {
        break missingId;
      }

      id = ResourceIds.iv_win_record;
      ImageView ivWinRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivWinRecord == null) {
        break missingId;
      }

      id = ResourceIds.lucky_number_view;
      LuckyNumberView luckyNumberView = ViewBindings.findChildViewById(rootView, id);
      if (luckyNumberView == null) {
        break missingId;
      }

      id = ResourceIds.lucky_quick_name_view;
      LuckQuickNumberView luckyQuickNameView = ViewBindings.findChildViewById(rootView, id);
      if (luckyQuickNameView == null) {
        break missingId;
      }

      id = ResourceIds.my_coin;
      TextView myCoin = ViewBindings.findChildViewById(rootView, id);
      if (myCoin == null) {
        break missingId;
      }

      id = ResourceIds.my_coupons;
      TextView myCoupons = ViewBindings.findChildViewById(rootView, id);
      if (myCoupons == null) {
        break missingId;
      }

      id = ResourceIds.my_coupons_layout;
      LinearLayout myCouponsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsLayout == null) {
        break missingId;
      }

      id = ResourceIds.my_win_coin;
      TextView myWinCoin = ViewBindings.findChildViewById(rootView, id);
      if (myWinCoin == null) {
        break missingId;
      }

      id = ResourceIds.out_view;
      FrameLayout outView = ViewBindings.findChildViewById(rootView, id);
      if (outView == null) {
        break missingId;
      }

      id = ResourceIds.touch_view;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = ResourceIds.tv_no_win;
      TextView tvNoWin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWin == null) {
        break missingId;
      }

      id = ResourceIds.tv_sel;
      TextView tvSel = ViewBindings.findChildViewById(rootView, id);
      if (tvSel == null) {
        break missingId;
      }

      id = ResourceIds.tv_win_result;
      TextView tvWinResult = ViewBindings.findChildViewById(rootView, id);
      if (tvWinResult == null) {
        break missingId;
      }

      id = ResourceIds.win_anim_view;
      LottieAnimationView winAnimView = ViewBindings.findChildViewById(rootView, id);
      if (winAnimView == null) {
        break missingId;
      }

      id = ResourceIds.win_view;
      WinConstraintLayout winView = ViewBindings.findChildViewById(rootView, id);
      if (winView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all forty children are found, so a layout
      // whose root is another class fails here with ClassCastException even when every child
      // exists.
      return new LuckGameFragmentBinding((RelativeLayout) rootView, betLockView, bettingCoin,
          bettingImg, coinImg, coinView, couponsImg, gameBetAdd, gameBetConfirm, gameBetReduce,
          gameBettingLayout, gameCoinInfoLayout, gameData, gameHelp, gameHistory, gameInfo,
          gameInfoLayout, gameKeyboardView, gameLayout, gameMenuLayout, gameNumSelect,
          gameNumSelectTotal, gamePlayTimes, gamePlayingPeople, gameRank, gameTotalCoin,
          ivCloseGame, ivWinRecord, luckyNumberView, luckyQuickNameView, myCoin, myCoupons,
          myCouponsLayout, myWinCoin, outView, touchView, tvNoWin, tvSel, tvWinResult, winAnimView,
          winView);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the missing view by its ID; the exception reaches callers of bind and of both
    // inflate overloads, which call it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
