package yx.glo.pala.component.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ScreenUtils2;

/**
 * Views and dialogs that size themselves from the screen read ScreenUtils2: when the screen
 * adapter starts on the device's display, those sizes are the display's.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdapterSizeTest {

    @Test
    public void initGivesTheDisplaySizeToScreenSizedViews() {
        // The fields first hold the start-up display; then the app runs on a larger one.
        float before = ScreenUtils2.screenWidth;
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xxhdpi");
        Application app = RuntimeEnvironment.getApplication();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();

        ScreenAdapter.init(app);

        assertEquals(1233f, dm.widthPixels, 0f);
        assertEquals(dm.widthPixels, ScreenUtils2.screenWidth, 0f);
        assertEquals(dm.heightPixels, ScreenUtils2.screenHeight, 0f);
        assertEquals(3f, ScreenUtils2.density, 0f);
        assertNotEquals(before, ScreenUtils2.screenWidth, 0f);
    }
}
