package app.resources2;

import yx.glo.pala.R;

/**
 * String resources of the wheel game.
 */
public final class ResString {
    public static final int lottery_record = R.string.lottery_record;
    public static final int luxury = R.string.luxury;
    public static final int luxury_lottery_record = R.string.luxury_lottery_record;
    public static final int normal = R.string.normal;
}
