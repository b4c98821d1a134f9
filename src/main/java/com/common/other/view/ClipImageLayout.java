/*
 * Stacks a zoomable image view and a crop-border overlay at full size and forwards padding and
 * aspect proportion to both, so the frame drawn and the area clipped stay aligned. An image loaded
 * from a path is kept as sourceBitmap, and each rotation starts from that original, so angles do
 * not accumulate. getClippedBitmap hands cropping to the zoom view.
 */
package com.common.other.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import au.BitmapLoader;

public class ClipImageLayout extends RelativeLayout
{
    /**
     * 图片缩放控件
     */
    private ClipZoomImageView zoomImageView;
    /**
     * 绘制遮罩
     */
    private ClipImageBorderView borderView;
    /**
     * 内边距，默认边距在宽的两边
     */
    private int horizontalPadding = 1;
    /**
     * 内边距，默认边距在高的两边
     */
    private int verticalPadding= (getHeight() - (getWidth() - horizontalPadding * 2)) / 2;

    private Context context;
    private Bitmap sourceBitmap;

    public ClipImageLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        /**
         * 设置图像要显示的矩形区域
         */
        addView(zoomImageView, lp);
        addView(borderView, lp);

        // Converts the default of 1 from dp to pixels for the current screen density;
        // setHorizontalPadding later passes its argument through unconverted.
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);

        /**
         * 设置竖图的矩形区域
         */
        zoomImageView.setVerticalPadding(verticalPadding);
        // Both views get verticalPadding as its initializer computed it during construction,
        // before layout, when width and height are 0: (0 - (0 - 2)) / 2 = 1.
        borderView.setVerticalPadding(verticalPadding);
    }

    /**
     * 按角度旋转图片，失败时返回null
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int rotate){

        Bitmap resizedBitmap = null;
        Matrix matrix = new Matrix();

        try {
            matrix.setRotate(rotate, bitmap.getWidth(), bitmap.getHeight());
            // Any exception, such as one from a null bitmap, makes this return null, which
            // setRotaingImageView treats as leaving the image unchanged.
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return resizedBitmap;
        }catch (Exception e){
            return null;
        }

    }

    /**
     * 截图
     */
    public Bitmap getClippedBitmap()
    {
            return zoomImageView.clip();
    }

    /**
     * 设置截图横向内边距
     */
    public void setHorizontalPadding(int horizontalPadding)
    {
        this.horizontalPadding = horizontalPadding;
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * 设置要截图的源
     */
    public void setImageDrawable(Drawable drawable){
        // Does not update sourceBitmap, so a later rotation uses the last image loaded from a
        // path.
        zoomImageView.setImageDrawable(drawable);
    }

    /**
     * 设置图片
     */
    public void setImageDrawable(String imagePath)
    {

        sourceBitmap = new BitmapLoader(context).loadBitmap(imagePath);
        if(sourceBitmap != null) {
            zoomImageView.setImageBitmap(sourceBitmap);
        }
    }

    /**
     * 设置比例
     */
    public void setProportion(int x, int y){
        borderView.setProportion(x,y);
        zoomImageView.setProportion(x,y);
    }

    /**
     * 设置图片的旋转角度
     */
    public void setRotaingImageView(int x){
        // Nothing to rotate until an image has been loaded from a path.
        if(sourceBitmap == null) {
            return;
        }
        Bitmap bitmap = rotateBitmap(sourceBitmap, x);
        if(bitmap != null) {
            zoomImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 设置垂直内边距
     */
    public void setVerticalPadding(int verticalPadding)
    {
        this.verticalPadding = verticalPadding;
        zoomImageView.setVerticalPadding(verticalPadding);
        borderView.setVerticalPadding(verticalPadding);
    }

}
