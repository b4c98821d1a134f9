package kt;

import android.app.Activity;
import android.view.View;

import yx.glo.pala.R;

/**
 * Turns the title arrow of a screen (R.id.top_title_arrow) when its drop-down opens or closes:
 * the arrow's picture is already swapped, so it turns in from the other way round.
 */
public class ArrowAnimator {

    private static final long DURATION = 200;

    /**
     * @param open true when the drop-down has just opened (arrow now points up)
     */
    public void d(Activity activity, boolean open) {
        View arrow = activity.findViewById(R.id.top_title_arrow);
        if (arrow == null) {
            return;
        }
        arrow.animate().cancel();
        arrow.setRotation(open ? -180f : 180f);
        arrow.animate().rotation(0f).setDuration(DURATION).start();
    }
}
