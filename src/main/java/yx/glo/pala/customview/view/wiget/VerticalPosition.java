/*
 * Vertical placement constants for SmartPopupWindow; BELOW and any unknown value leave the
 * anchor-bottom base unchanged.
 */
package yx.glo.pala.customview.view.wiget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {
    int CENTER = 0;
    int ABOVE = 1;
    int BELOW = 2;
    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
