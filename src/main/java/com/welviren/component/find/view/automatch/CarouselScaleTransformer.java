/*
 * Computes one carousel item's scale and offset from its distance to the center. The scale falls
 * linearly with that distance, and the item is then shifted by half the size it lost, along one
 * axis chosen by the parentCenter argument.
 */
package com.welviren.component.find.view.automatch;

import android.view.View;

import androidx.annotation.NonNull;

// Shrinks items by their distance from the center and shifts them so the gaps between neighbours close up.
public class CarouselScaleTransformer extends CarouselLayoutManager.ItemTransformer {
    private final float scaleFactor;

    public CarouselScaleTransformer() {
        // Default strength: each unit of distance from the center removes 18% of the item's size.
        this(0.18f);
    }

    public CarouselScaleTransformer(float scaleFactor) {this.scaleFactor = scaleFactor;}

    @Override
    public CarouselItemTransformation transformItem(@NonNull View view, float childCenter, int parentCenter) {
        // Worked example with the default 0.18 and childCenter 2: scale = 1 - 0.36 = 0.64, and so
        // does childCenter -2, since only the magnitude counts.
        float scale = 1.f - this.scaleFactor * Math.abs(childCenter);
        float translationX = 0.f;
        float translationY = 0.f;
        // When parentCenter equals 1 the shift is applied on Y using the measured height; any
        // other value shifts on X using the measured width.
        if (1 == parentCenter) {
            float dy = (view.getMeasuredHeight() * (1 - scale)) / 2.f;
            translationY = Math.signum(childCenter) * dy;
        } else {
            float dx = (view.getMeasuredWidth() * (1 - scale)) / 2.f;
            // With width 100 and scale 0.64, dx = 100 * 0.36 / 2 = 18, giving translationX +18 for
            // a positive childCenter and -18 for a negative one; it is 0 at the center.
            translationX = Math.signum(childCenter) * dx;
        }
        return new CarouselItemTransformation(scale, scale, translationX, translationY);
    }
}
