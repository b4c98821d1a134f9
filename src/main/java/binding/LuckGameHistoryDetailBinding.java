/*
 * Inflates the luck game history detail layout and binds sixteen child views below a LinearLayout
 * root into public final fields. These are one ConstraintLayout, two LinearLayouts, one
 * RelativeLayout, an ImageView, a RecyclerView, eight TextViews and two plain Views. inflate
 * creates the tree without attaching it, adds it to the parent only when asked, and hands it to
 * bind. bind either returns an instance with every field non-null, or throws naming the first id
 * it could not find.
 */
package binding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutRes;
import app.resources3.ResourceIds;

public final class LuckGameHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout gameInfo;

  @NonNull
  public final TextView gamePlayingPeople;

  @NonNull
  public final TextView gameTotalCoin;

  @NonNull
  public final TextView gameWinCoin;

  @NonNull
  public final TextView gameWinPeople;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvWinInfo;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvGameBout;

  @NonNull
  public final TextView tvGameWinInfo;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final TextView winNum;

  @NonNull
  public final LinearLayout winTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private LuckGameHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout gameInfo,
      @NonNull TextView gamePlayingPeople, @NonNull TextView gameTotalCoin,
      @NonNull TextView gameWinCoin, @NonNull TextView gameWinPeople, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvWinInfo, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvGameBout, @NonNull TextView tvGameWinInfo, @NonNull TextView tvHistory,
      @NonNull View v1, @NonNull View v2, @NonNull TextView winNum,
      @NonNull LinearLayout winTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.gameInfo = gameInfo;
    this.gamePlayingPeople = gamePlayingPeople;
    this.gameTotalCoin = gameTotalCoin;
    this.gameWinCoin = gameWinCoin;
    this.gameWinPeople = gameWinPeople;
    this.ivBack = ivBack;
    this.rvWinInfo = rvWinInfo;
    this.topLayout = topLayout;
    this.tvGameBout = tvGameBout;
    this.tvGameWinInfo = tvGameWinInfo;
    this.tvHistory = tvHistory;
    this.v1 = v1;
    this.v2 = v2;
    this.winNum = winNum;
    this.winTitle = winTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckGameHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params. Attaching separately keeps the returned
    // value as the inflated root and not the parent. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutRes.luck_game_history_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckGameHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and a null result breaks out of the block. At the throw
    // below, id holds the view that was missing, and any views already found are discarded.
    missingId: {
      // Lookups run in alphabetical order of the ids, content_view first and win_title last. If
      // both iv_back and win_num are absent, the error names iv_back.
      id = ResourceIds.content_view;
      ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.game_info;
      LinearLayout gameInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = ResourceIds.game_playing_people;
      TextView gamePlayingPeople = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gamePlayingPeople == null) {
        break missingId;
      }

      id = ResourceIds.game_total_coin;
      TextView gameTotalCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameTotalCoin == null) {
        break missingId;
      }

      id = ResourceIds.game_win_coin;
      TextView gameWinCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameWinCoin == null) {
        break missingId;
      }

      id = ResourceIds.game_win_people;
      TextView gameWinPeople = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameWinPeople == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.rv_win_info;
      // The cast expects a RecyclerView or a subclass. A view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView rvWinInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWinInfo == null) {
        break missingId;
      }

      id = ResourceIds.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_game_bout;
      TextView tvGameBout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameBout == null) {
        break missingId;
      }

      id = ResourceIds.tv_game_win_info;
      TextView tvGameWinInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameWinInfo == null) {
        break missingId;
      }

      id = ResourceIds.tv_history;
      TextView tvHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = ResourceIds.v1;
      // v1 and v2 are taken as plain View with no cast, so only their presence is checked, not
      // their widget type.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = ResourceIds.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = ResourceIds.win_num;
      TextView winNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winNum == null) {
        break missingId;
      }

      id = ResourceIds.win_title;
      LinearLayout winTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (winTitle == null) {
        break missingId;
      }

      // All sixteen children were found. The unchecked root cast requires the layout's top element
      // to be a LinearLayout.
      return new LuckGameHistoryDetailBinding((LinearLayout) rootView, contentView, gameInfo,
          gamePlayingPeople, gameTotalCoin, gameWinCoin, gameWinPeople, ivBack, rvWinInfo, topLayout,
          tvGameBout, tvGameWinInfo, tvHistory, v1, v2, winNum, winTitle);
    }
    // Only the last assigned id reaches here. A layout lacking only win_title passes fifteen
    // lookups and then fails naming win_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
