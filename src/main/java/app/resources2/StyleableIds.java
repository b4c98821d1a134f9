package app.resources2;

import yx.glo.pala.R;

/**
 * Attributes of the wheel disk view.
 */
public final class StyleableIds {
    public static final int[] DiskLayout = R.styleable.DiskLayout;
    public static final int DiskLayout_disk_type = R.styleable.DiskLayout_disk_type;
}
