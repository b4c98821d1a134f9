package app.resources3;

import yx.glo.pala.R;

/**
 * Layouts of the lucky number game.
 */
public final class LayoutRes {
    public static final int luck_game_data = R.layout.luck_game_data;
    public static final int luck_game_history_detail_fragment = R.layout.luck_game_history_detail_fragment;
    public static final int luck_game_history_fragment = R.layout.luck_game_history_fragment;
    public static final int luck_game_rank_fragment = R.layout.luck_game_rank_fragment;
    public static final int luck_game_rule = R.layout.luck_game_rule;
    public static final int luck_history_fragment = R.layout.luck_history_fragment;
    public static final int luck_item_game_data = R.layout.luck_item_game_data;
    public static final int luck_item_game_history = R.layout.luck_item_game_history;
    public static final int luck_item_game_history_detail = R.layout.luck_item_game_history_detail;
    public static final int luck_item_game_rank = R.layout.luck_item_game_rank;
    public static final int luck_item_game_rule = R.layout.luck_item_game_rule;
    public static final int luck_layout_game_fragment = R.layout.luck_layout_game_fragment;
    public static final int luck_layout_game_history = R.layout.luck_layout_game_history;
    public static final int luck_layout_game_rank = R.layout.luck_layout_game_rank;
    public static final int luck_layout_lucky_number_view = R.layout.luck_layout_lucky_number_view;
    public static final int luck_layout_small_game = R.layout.luck_layout_small_game;
    public static final int luck_empty_view = R.layout.luck_empty_view;
}
