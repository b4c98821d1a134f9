package com.common.other.musicnote;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 自定义贝塞尔二次曲线属性动画
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint,endPoint;
    /**
     * 自定义贝塞尔属性动画
     * @param controlPoint 第一个参考点
     * @param endPoint 第二个参考点
     */
    public BezierEvaluator(PointF controlPoint, PointF endPoint) {
        this.controlPoint = controlPoint;
        this.endPoint = endPoint;
    }

    /**
     * 自定义贝塞尔属性动画类
     *
     * @param t         属性动画插值器区间在0~1范围内的t值
     * @param startVal  第一个点坐标，当前x,y点坐标
     * @param endVal    第二个点坐标，界面坐标
     * @return 转换当前动画区间点的坐标。不断的返回该方法对位移进行更新，并通知动画视图执行更新操作
     */
    @Override
    public PointF evaluate(float t, PointF startVal, PointF endVal) {
        // A new PointF is made on every call, so no frame's value is shared with another.
        PointF result = new PointF();
        //二次贝塞尔曲线的公式
        /*
         **      B(t) = ( 1 - t )  (1 - t )P0 + 2t ( 1 - t )P1 + tt  * P2
         */
        result.x = (1-t)*(1-t)*startVal.x + (2*t*(1-t)*controlPoint.x) + (t * t * endVal.x);
        result.y = (1-t)*(1-t)*startVal.y + (2*t*(1-t)*controlPoint.y) + (t * t * endVal.y);
        return result;
    }
}
