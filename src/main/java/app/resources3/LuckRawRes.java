package app.resources3;

import yx.glo.pala.R;

/**
 * Sounds of the lucky number game.
 */
public final class LuckRawRes {
    public static final int game_win = R.raw.game_win;
}
