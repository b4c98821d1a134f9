/*
 * Horizontal placement constants for SmartPopupWindow; the annotation tags int parameters and
 * exists only in source.
 */
package yx.glo.pala.customview.view.wiget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalPosition {
    int CENTER = 0;
    int LEFT = 1;
    int RIGHT = 2;
    int ALIGN_LEFT = 3;
    int ALIGN_RIGHT = 4;
}
