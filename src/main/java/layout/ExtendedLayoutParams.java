/*
 * Frame layout params carrying public ratio, offset and enabled fields.
 */
package layout;

import android.widget.FrameLayout;

public class ExtendedLayoutParams extends FrameLayout.LayoutParams {
    public float ratio;

    public int offsetX;
    public int offsetY;

    public boolean enabled;

    protected ExtendedLayoutParams() {
        super(0, 0);
    }
}
