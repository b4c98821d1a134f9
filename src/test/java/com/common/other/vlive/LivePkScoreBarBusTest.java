package com.common.other.vlive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The PK score bar registers with the event bus while attached: a bar that subscribes to no event
 * still attaches and shows, stays off the bus, and detaches cleanly.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePkScoreBarBusTest {

    @Test
    public void barAttachesAndDetachesWithoutEventSubscriptions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        LivePkSocreProgressBar bar = new LivePkSocreProgressBar(activity);
        root.addView(bar);
        assertNotNull(bar.getParent());
        assertFalse(EventBus.getDefault().isRegistered(bar));

        root.removeView(bar);
        assertFalse(EventBus.getDefault().isRegistered(bar));
    }
}
