package com.common.other.vlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yx.glo.pala.R;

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

    /** A bar taken off the screen and put back (a page restored from the back stack) still shows the scores. */
    @Test
    public void barPutBackShowsTheScores() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        LivePkSocreProgressBar bar = new LivePkSocreProgressBar(activity);
        root.addView(bar);
        root.removeView(bar);
        root.addView(bar);

        bar.updatePKScore(300, 100);
        assertEquals("300", ((TextView) bar.findViewById(R.id.left_host_score)).getText().toString());
        assertEquals("100", ((TextView) bar.findViewById(R.id.right_remote_score)).getText().toString());
    }
}
