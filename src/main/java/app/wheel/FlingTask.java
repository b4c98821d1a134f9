/*
 * A TimerTask run repeatedly to animate a fling on a WheelView. Each tick moves the wheel's total
 * scroll offset by a step derived from the current velocity, then slows the velocity by 20 toward
 * zero. It posts message 1000 to redraw after each move. Once the velocity is within 20 of zero,
 * it cancels the scheduled task and posts message 2000 so the wheel snaps with a smooth scroll. On
 * a non-looping wheel it pins the offset at either end and bounces back with a small opposite
 * velocity.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {

    private final WheelView wheelView;
    private float velocity;

    private final float initialVelocity;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        // Integer.MAX_VALUE marks "not started"; the first run replaces it with the clamped
        // initial velocity.
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        WheelView wheelView = this.wheelView;

        if (velocity == Integer.MAX_VALUE) {
            // Caps the starting speed at ±2000, so an initial -3500 becomes -2000 while 1500 is
            // kept as is.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Converts velocity to a pixel step truncated toward zero; 2000 gives 20. The step is
        // subtracted, so positive velocity lowers the scroll offset.
        int i = (int) (velocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // A quarter-item margin: when the new offset comes within it of an end, that end's
            // bound is set to the offset before this step. The check below then pins the wheel
            // there and sets velocity to ±40, which decays to ±20 on the next tick and ends the
            // fling.
            double d = itemHeight * 0.25D;
            if ((double) wheelView.getTotalScrollY() - d < top)
                top = wheelView.getTotalScrollY() + i;
            else if ((double) wheelView.getTotalScrollY() + d > bottom)
                bottom = wheelView.getTotalScrollY() + i;
            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }
        // Linear decay toward zero: a clamped 2000 needs 99 ticks (2000 − 99·20 = 20) before the
        // stop check fires.
        if (velocity < 0.0F)
            velocity = velocity + 20F;
        else
            velocity = velocity - 20F;
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
