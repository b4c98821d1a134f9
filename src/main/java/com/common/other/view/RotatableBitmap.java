/*
 * Pairs a bitmap with a rotation in degrees and derives both the size it occupies once rotated and
 * the Matrix that draws it there. The display size swaps width and height on odd quarter turns,
 * and getRotationMatrix uses that size to re-center the turned image.
 */
package com.common.other.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {

    private Bitmap bitmap;
    private int rotation; // in degree

    public RotatableBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Only the constructor reduces modulo 360, so 450 becomes 90; setRotation stores its value
        // as given.
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getDisplayWidth() {
        if (bitmap == null) {
            return 0;
        }
        return isQuarterTurn() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int getDisplayHeight() {
        if (bitmap == null) {
            return 0;
        }
        return isQuarterTurn() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public boolean isQuarterTurn() {
        // Counts whole quarter turns and tests for odd: 90 gives 1 and 270 gives 3 (true), while
        // 180 gives 2 and 45 gives 0 (false).
        return rotation / 90 % 2 != 0;
    }

    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            // Moves the center to the origin, rotates, then moves it to the display box's center.
            // For a 100x50 bitmap at 90 degrees, the shifts are -50,-25 and then 25,50, so it
            // fills a 50x100 area.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

}
