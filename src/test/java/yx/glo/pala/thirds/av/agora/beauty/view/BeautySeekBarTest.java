package yx.glo.pala.thirds.av.agora.beauty.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A slider of the call's beauty panel must be given its title: one built without attributes is
 * refused before it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautySeekBarTest {

    @Test
    public void sliderWithoutTitleIsRefused() {
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new BeautySeekBar(RuntimeEnvironment.getApplication()));
        assertEquals("the title is Empty", e.getMessage());
    }
}
