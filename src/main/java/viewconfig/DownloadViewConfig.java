/*
 * Read-only settings for the download view: layout params, icon, show type, visibility and tint.
 * Defaults are the built-in download icon, show type BOTH and visible, with null layout params and
 * tint.
 */
package viewconfig;

import android.content.res.ColorStateList;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.flyjingfish.openimagelib.R;
import com.flyjingfish.openimagelib.enums.MoreViewShowType;

public class DownloadViewConfig {

    private FrameLayout.LayoutParams downloadLayoutParams;
    private @DrawableRes int downloadIconRes = R.drawable.ic_open_image_download;
    private MoreViewShowType downloadShowType = MoreViewShowType.BOTH;
    private boolean downloadVisible = true;
    /**
     * Null unless assigned; getTintColors returns it as it is.
     */
    private ColorStateList tintColors;

    public FrameLayout.LayoutParams getLayoutParams() {
        return downloadLayoutParams;
    }

    public int getIconRes() {
        return downloadIconRes;
    }

    public MoreViewShowType getShowType() {
        return downloadShowType;
    }

    public ColorStateList getTintColors() {
        return tintColors;
    }


    public boolean isVisible() {
        return downloadVisible;
    }

}
