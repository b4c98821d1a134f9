/*
 * Rescales the app's DisplayMetrics so that layout sizes follow a fixed design width instead of
 * the device density. init stores the device's original width, height, density and scaled density
 * once, in a cached ScreenMetrics, and registers a configuration callback. setDesignWidth derives
 * widthScale and heightScale from those cached pixels and writes the new density, densityDpi and
 * scaledDensity into the given context's metrics. restoreDensity writes the same values again into
 * any Resources whose metrics have drifted. init must run before setDesignWidth, because the scale
 * code reads the cached metrics without a null check.
 */
package yx.glo.pala.component.common;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import app.util.ScreenUtils2;

public class ScreenAdapter {
    /**
     * 提供不同设备信息的Metrics
     */
    private static ScreenMetrics metrics;

    /**
     * Scaled density that gets written into DisplayMetrics. Zero means restoreDensity must rebuild
     * it, and the configuration callback relies on that.
     */
    private static float fontScale;
    /**
     * 用于对正常的 [dpi] 进行缩放的比例
     */
    public static float widthScale;
    /**
     * Pixels per design unit vertically: screen height pixels divided by designHeight. For
     * example, 2340 / 812 gives about 2.88.
     */
    public static float heightScale;

    /**
     * 根据屏幕宽度进行适配时的设计图物理宽度
     */
    public static float designWidth;
    /**
     * 根据屏幕高度进行适配时的设计图物理高度
     */
    public static float designHeight = 812;

    /**
     * Returns null until init has run.
     */
    static ScreenMetrics getMetrics() {
        return metrics;
    }

    /**
     * The configuration callback calls this with 0 so that the next restoreDensity recomputes the
     * value from the refreshed scaled density.
     */
    static void setFontScale(float fontScale) {
        ScreenAdapter.fontScale = fontScale;
    }

    /**
     * 返回高度像素
     */
    public static int heightPx(float dp) {
        // Truncates toward zero: with heightScale 2.88, 10 dp gives 28.8 and returns 28. Returns 0
        // until setDesignWidth has set the scale.
        return (int) (dp * heightScale);
    }

    /**
     * 返回宽度像素
     */
    public static int widthPx(float dp) {
        // Same truncation as heightPx, using the width scale. With designWidth 375 on a
        // 1080-pixel-wide screen, 375 design units give exactly 1080.
        return (int) (dp * widthScale);
    }

    /**
     * 按设计图宽度进行适配
     *
     * @param context     当前上下文
     * @param designWidth 设计图的物理宽度
     */
    public static void setDesignWidth(@NonNull Context context, float designWidth) {
        // Always takes the density path with direction 0, so the scale is screen width pixels over
        // designWidth.
        applyDesign(context, designWidth, 0, 0);
    }

    /**
     * 执行不同适配逻辑: designType 0 修改密度，1 修改 xdpi
     */
    private static void applyDesign(@NonNull Context context, float designSize, int direction, int designType) {
        // A zero design size would make every scale a division by zero, so it is rejected with an
        // exception. Negative sizes are not checked.
        if (designSize == 0)
            throw new UnsupportedOperationException("The designSize cannot be equal to 0");
        // Any designType other than 0 or 1 changes nothing.
        if (designType == 0)
            applyWidthAdapt(context, designSize, direction);
        else if (designType == 1)
            applyHeightAdapt(context, designSize, direction);
    }

    /**
     * 不同宽度参考的实现
     *
     * @param context     当前上下文
     * @param designWidth 设计图的物理宽度
     * @param direction   1按屏幕高度像素计算，其他按屏幕宽度像素计算
     */
    private static void applyWidthAdapt(@NonNull Context context, float designWidth, int direction) {
        // Stored before scaling. restoreDensity returns early while designWidth is 0, so it starts
        // writing values only after this has run.
        ScreenAdapter.designWidth = designWidth;

        // Direction 1 measures against the screen height in pixels, and every other value uses the
        // width. Example: a 1080x2340 screen with designWidth 375 gives widthScale 2.88 for
        // direction 0.
        switch (direction) {
            case 0:
                widthScale = metrics.getWidthPixels() * 1f / designWidth;
                break;
            case 1:
                widthScale = metrics.getHeightPixels() * 1f / designWidth;
                break;
            case 2:
                widthScale = metrics.getWidthPixels() * 1f / designWidth;
                break;
            default:
                widthScale = metrics.getWidthPixels() * 1f / designWidth;
                break;
        }

        // The height scale always uses the fixed designHeight of 812, whatever designWidth
        // argument was passed.
        heightScale = metrics.getHeightPixels() * 1f / designHeight;


        // Keeps the user's font size preference by applying the original scaledDensity/density
        // ratio on top of widthScale. With density 3.0 and scaledDensity 3.3 the ratio is 1.1, so
        // widthScale 2.88 gives 3.168.
        fontScale = (metrics.getScaledDensity() / metrics.getDensity()) * widthScale;
        // Writes into the metrics object of this context's Resources. restoreDensity can write the
        // same values into another Resources.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        displayMetrics.density = widthScale;
        // 160 is the baseline dpi for density 1.0, so 160 * 2.88 = 460.8, which truncates to 460.
        displayMetrics.densityDpi = (int) (160 * widthScale);
        displayMetrics.scaledDensity = fontScale;
    }

    /**
     * 不同高度参考的实现
     *
     * @param context      当前上下文
     * @param designHeight 设计图的物理高度
     * @param direction    1按屏幕高度像素计算，其他按屏幕宽度像素计算
     */
    private static void applyHeightAdapt(@NonNull Context context, float designHeight, int direction) {
        // xdpi becomes the chosen screen dimension in pixels times 72, divided by the design size.
        // For example, 1080 * 72 / 375 = 207.36. Unlike the width path, this updates no scale
        // fields.
        float xdpi;
        switch (direction) {
            case 0:
                xdpi = metrics.getWidthPixels() * 72f / designHeight;
                break;
            case 1:
                xdpi = metrics.getHeightPixels() * 72f / designHeight;
                break;
            case 2:
                xdpi = metrics.getWidthPixels() * 72f / designHeight;
                break;
            default:
                xdpi = metrics.getWidthPixels() * 72f / designHeight;
                break;
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        displayMetrics.xdpi = xdpi;
    }

    /**
     * 重置密度、字体等
     */
    public static void restoreDensity(Resources resources) {
        // There is nothing to restore until setDesignWidth has produced a non-zero scale and
        // design width.
        float scale = widthScale;
        if (scale == 0 || designWidth == 0)
            return;

        // Uses the same truncated formula as applyWidthAdapt, so the comparison below matches what
        // was written there.
        int densityDpi = (int) (160 * scale);
        float scaledDensity = fontScale;
        // fontScale is 0 after a configuration change. It is rebuilt from the scaled density the
        // callback stored: for example, 2.88 * (3.6 / 3.0) = 3.456 after fonts are enlarged.
        if (scaledDensity == 0)
            scaledDensity = fontScale = scale * (metrics.getScaledDensity() / metrics.getDensity());

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final float density = displayMetrics.density;
        final int currentDensityDpi = displayMetrics.densityDpi;
        final float currentScaledDensity = displayMetrics.scaledDensity;
        // Writes only when at least one of the three values differs, leaving metrics that already
        // match untouched.
        if (density != widthScale || currentDensityDpi != densityDpi || currentScaledDensity != scaledDensity) {
            displayMetrics.density = widthScale;
            displayMetrics.densityDpi = densityDpi;
            displayMetrics.scaledDensity = scaledDensity;
        }
    }

    /**
     * 在Application中初始化设备信息
     *
     * @param application 当前应用
     */
    public static void init(@NonNull final Application application) {
        // Fetched outside the null check because the callback below reads scaledDensity from this
        // same object whenever the configuration changes.
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // Only the first init call takes the snapshot, so later calls keep the original values
        // even after setDesignWidth has rewritten the live metrics.
        if (metrics == null) {
            metrics = new ScreenMetrics();
            metrics.setWidthPixels(displayMetrics.widthPixels);
            metrics.setHeightPixels(displayMetrics.heightPixels);
            metrics.setDensity(displayMetrics.density);
            metrics.setDensityDpi(displayMetrics.densityDpi);
            metrics.setScaledDensity(displayMetrics.scaledDensity);
            metrics.setXdpi(displayMetrics.xdpi);
        }

        // Each init call registers another callback.
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // A configuration change with a positive font scale refreshes the cached
                // scaledDensity and clears fontScale. The adapted values are not recomputed here
                // but on the next restoreDensity call.
                if (newConfig != null && newConfig.fontScale > 0) {
                    final float scaledDensity = displayMetrics.scaledDensity;
                    ScreenAdapter.getMetrics().setScaledDensity(scaledDensity);
                    setFontScale(0);
                }
            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    /**
     * 缓存的设备信息对象
     */
    private static class ScreenMetrics {
        /**
         * 当前设备宽度
         */
        private int widthPixels;
        /**
         * 当前设备高度
         */
        private int heightPixels;
        /**
         * 屏幕像素比 0.75(120dpi), 1.0(160dpi), 1.5(240dpi)
         */
        private float density;
        /**
         * 屏幕密度 dpi
         */
        private float densityDpi;
        /**
         * 字体缩放密度
         */
        private float scaledDensity;
        /**
         * 横向每英寸物理像素
         */
        private float xdpi;

        float getDensity() {
            return density;
        }

        float getScaledDensity() {
            return scaledDensity;
        }

        public int getHeightPixels() {
            return heightPixels;
        }

        public int getWidthPixels() {
            return widthPixels;
        }

        /**
         * Also copies the value into ScreenUtils2.density, as the pixel setters do for screenWidth
         * and screenHeight.
         */
        void setDensity(float density) {
            ScreenUtils2.density = density;
            this.density = density;
        }

        void setDensityDpi(float densityDpi) {
            this.densityDpi = densityDpi;
        }

        void setScaledDensity(float scaledDensity) {
            this.scaledDensity = scaledDensity;
        }

        void setXdpi(float xdpi) {
            this.xdpi = xdpi;
        }

        void setHeightPixels(int heightPixels) {
            ScreenUtils2.screenHeight = heightPixels;
            this.heightPixels = heightPixels;
        }

        void setWidthPixels(int widthPixels) {
            ScreenUtils2.screenWidth = widthPixels;
            this.widthPixels = widthPixels;
        }
    }
}
