/*
 * Plain holder of the size, origin and index of the view showing the current image, read and
 * written through its public fields, which are all 0 until set.
 */
package viewconfig;

public class PositionBounds {
    /**
     * 当前显示图片的控件宽
     */
    public int boundsWidth;
    /**
     * 当前显示图片的控件高
     */
    public int boundsHeight;
    /**
     * 当前显示图片的原始控件原点X
     */
    public int originX;
    /**
     * 当前显示图片的原始控件原点Y
     */
    public int originY;
    /**
     * 当前显示图片的控件index
     */
    public int boundsIndex;
}
