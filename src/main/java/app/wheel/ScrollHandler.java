/*
 * Runs on the handler's thread and turns the integer codes posted by FlingTask and SnapTask into
 * WheelView actions.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class ScrollHandler extends Handler {

    private final WheelView wheelView;

    public ScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        WheelView wheelView = this.wheelView;

        // 1000 redraws after an offset change. 2000 starts a smooth scroll because a fling has
        // ended. 3000 reports the selected item once a snap settles. Any other code is ignored.
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                wheelView.onItemSelected();
                break;
            default:
                break;
        }
    }
}
