package app.resources2;

import yx.glo.pala.R;

/**
 * Dialog themes of the wheel game.
 */
public final class ResStyle {
    public static final int msDialogTheme = R.style.msDialogTheme;
    public static final int wheelDialogStyle = R.style.wheelDialogStyle;
}
