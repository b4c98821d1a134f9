package com.common.other.musicnote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round dial of the musical-note layout: its picture is drawn clipped to a circle, and each
 * startRotate turns it on by one step, so calling it on a fixed beat keeps it spinning.
 */
public class CircleMusicView extends AppCompatImageView {

    private static final float ROTATE_STEP = 1.0F;

    private final Path clipPath = new Path();

    public CircleMusicView(Context context) {
        super(context);
    }

    public void startRotate() {
        setRotation((getRotation() + ROTATE_STEP) % 360F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2F, getHeight() / 2F, Math.min(getWidth(), getHeight()) / 2F, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
