package app.resources3;

import yx.glo.pala.R;

/**
 * Colours of the lucky number game.
 */
public final class LuckColorRes {
    public static final int luck_age_female_color = R.color.luck_age_female_color;
    public static final int luck_age_male_color = R.color.luck_age_male_color;
    public static final int luck_white = R.color.luck_white;
    public static final int luck_yellow_500 = R.color.luck_yellow_500;
}
