/*
 * Makes CardMath draw rounded rectangles with Canvas.drawRoundRect, using the same corner radius
 * on both axes.
 */
package cn.wj.android.colorcardview;

import androidx.annotation.RequiresApi;

@RequiresApi(17)
class CardViewApi17 extends CardViewImpl {

    @Override
    public void initStatic() {
        CardMath.roundRectDrawer = (canvas, bounds, cornerRadius, paint) ->
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

}
