/*
 * Read-only settings for the close view: layout params, icon, show type and visibility. Defaults
 * are the built-in close icon, show type IMAGE and visible, with null layout params.
 */
package viewconfig;

import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.flyjingfish.openimagelib.R;
import com.flyjingfish.openimagelib.enums.MoreViewShowType;

public class MoreViewConfig {

    private FrameLayout.LayoutParams closeLayoutParams;
    private @DrawableRes
    int closeIconRes = R.drawable.ic_open_image_close;
    private MoreViewShowType showType = MoreViewShowType.IMAGE;
    private boolean closeVisible = true;



    public FrameLayout.LayoutParams getLayoutParams() {
        return closeLayoutParams;
    }

    public int getIconRes() {
        return closeIconRes;
    }

    public MoreViewShowType getShowType() {
        return showType;
    }

    public boolean isVisible() {
        return closeVisible;
    }
}
