/*
 * A TimerTask run repeatedly to glide a WheelView's scroll offset over a given pixel distance.
 * Each tick moves it a tenth of the distance still remaining, at least one pixel, and posts
 * message 1000 to redraw. When at most one pixel remains, it cancels the scheduled task and posts
 * message 3000 to report the selected item. On a non-looping wheel, reaching either end undoes the
 * last step and stops early with the same message.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SnapTask extends TimerTask {

    private final WheelView wheelView;

    private int initialDistance;
    private int remainingDistance;
    private int scrollStep;

    public SnapTask(WheelView wheelView, int distance) {
        this.wheelView = wheelView;
        this.initialDistance = distance;
        // Integer.MAX_VALUE marks "not started"; the first run copies in initialDistance.
        this.remainingDistance = Integer.MAX_VALUE;
        this.scrollStep = 0;
    }

    @Override
    public final void run() {
        WheelView wheelView = this.wheelView;

        if (remainingDistance == Integer.MAX_VALUE) {
            remainingDistance = initialDistance;
        }

        // 10% of the remaining distance, truncated toward zero. For a distance of 50, the steps
        // are 5, then 4 (of 45), then 4 (of 41). When truncation gives 0, the step is forced to ±1
        // so small distances still finish.
        scrollStep = (int) ((float) remainingDistance * 0.1F);
        if (scrollStep == 0) {
            if (remainingDistance < 0) {
                scrollStep = -1;
            } else {
                scrollStep = 1;
            }
        }

        // Checked after the step is computed but before it is applied, so a remaining distance of
        // −1, 0 or 1 ends the snap without moving.
        if (Math.abs(remainingDistance) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + scrollStep);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float minValue = (-wheelView.getInitPosition()) * itemHeight;
            float maxValue = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Bounds run from the first item to the last, measured relative to the initial
            // position in item heights. Touching either bound reverts this tick's step and ends
            // the snap.
            if (wheelView.getTotalScrollY() <= minValue || wheelView.getTotalScrollY() >= maxValue) {
                float j = wheelView.getTotalScrollY();
                wheelView.setTotalScrollY(j - scrollStep);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.getHandler().sendEmptyMessage(1000);
        // Only applied after a step that stayed in bounds, so the remaining distance counts down
        // toward the ±1 stop.
        remainingDistance = remainingDistance - scrollStep;
    }
}
