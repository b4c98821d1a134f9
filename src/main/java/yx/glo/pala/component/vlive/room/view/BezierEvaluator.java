/*
 * Computes points on a cubic Bézier curve for a property animator animating a PointF. The animator
 * supplies the start and end values, while the two control points are fixed when the evaluator is
 * built.
 */
package yx.glo.pala.component.vlive.room.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF control1;
    private PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // Each coordinate is the cubic Bernstein blend (1-t)^3·P0 + 3(1-t)^2·t·C1 + 3(1-t)·t^2·C2
        // + t^3·P3; at fraction 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
        float oneMinusT = 1f - fraction;

        PointF result = new PointF();

        result.x = oneMinusT * oneMinusT * oneMinusT * startValue.x
                + 3 * oneMinusT * oneMinusT * fraction * control1.x
                + 3 * oneMinusT * fraction * fraction * control2.x
                + fraction * fraction * fraction * endValue.x;

        result.y = oneMinusT * oneMinusT * oneMinusT * startValue.y
                + 3 * oneMinusT * oneMinusT * fraction * control1.y
                + 3 * oneMinusT * fraction * fraction * control2.y
                + fraction * fraction * fraction * endValue.y;

        return result;
    }
}
