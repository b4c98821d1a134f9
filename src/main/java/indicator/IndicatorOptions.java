package indicator;

/**
 * Sizes of a page indicator's slider, in pixels.
 */
public class IndicatorOptions {
    private float sliderGap;
    private float sliderWidth;

    public float getSliderGap() {
        return sliderGap;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    public float getSliderWidth() {
        return sliderWidth;
    }

    public void setSliderWidth(float sliderWidth) {
        this.sliderWidth = sliderWidth;
    }
}
