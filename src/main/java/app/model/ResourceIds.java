package app.model;

import yx.glo.pala.R;

/**
 * Placeholder drawables that image loading falls back to.
 */
public final class ResourceIds {
    public static final int sdkc_shape_placeholder_circle = R.drawable.sdkc_shape_placeholder_circle;
    public static final int sdkc_shape_placeholder_rec_rad3 = R.drawable.sdkc_shape_placeholder_rec_rad3;
}
