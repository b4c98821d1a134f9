package app.resources3;

import yx.glo.pala.R;

/**
 * String resources of the lucky number game.
 */
public final class LuckStringRes {
    public static final int luck_betting = R.string.luck_betting;
    public static final int luck_game_id = R.string.luck_game_id;
    public static final int luck_game_user_bet = R.string.luck_game_user_bet;
    public static final int luck_insufficient_money = R.string.luck_insufficient_money;
    public static final int luck_my_win_coin = R.string.luck_my_win_coin;
    public static final int luck_no_play_game = R.string.luck_no_play_game;
    public static final int luck_no_wiin = R.string.luck_no_wiin;
    public static final int luck_small_bet = R.string.luck_small_bet;
    public static final int luck_small_drawing = R.string.luck_small_drawing;
    public static final int luck_small_result_time = R.string.luck_small_result_time;
    public static final int luck_small_win = R.string.luck_small_win;
    public static final int luck_un_select_more_num = R.string.luck_un_select_more_num;
    public static final int luck_win = R.string.luck_win;
    public static final int luck_win_coin = R.string.luck_win_coin;
    public static final int luck_wining = R.string.luck_wining;
}
