/*
 * Immutable holder for one carousel item's X and Y scale and X and Y translation, built by an item
 * transformer and read by package code.
 */
package com.welviren.component.find.view.automatch;

public class CarouselItemTransformation {
    final float scaleX;
    final float scaleY;
    final float translationX;
    final float translationY;

    public CarouselItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
    }
}
