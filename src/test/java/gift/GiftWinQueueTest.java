package gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.common.other.gift.GiftWinFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import yx.glo.pala.common.gift.widget.giftwin.GiftWinModel;

@RunWith(RobolectricTestRunner.class)
public class GiftWinQueueTest {

    @Test
    public void winsShowOneAtATimeAndEmptyGiftIdsAreDropped() {
        Context context = RuntimeEnvironment.getApplication();
        GiftWinFrameLayout frame = new GiftWinFrameLayout(context);
        GiftWinQueue queue = new GiftWinQueue(context);
        queue.bindLayout(frame);

        queue.add(new GiftWinModel.GiftWinData("", "Rose", "Nobody", 1));
        assertFalse(frame.isShowing());

        queue.add(new GiftWinModel.GiftWinData("200", "Kiss", "Ann", 100));
        queue.add(new GiftWinModel.GiftWinData("201", "Rose", "Bob", 200));
        TextView text = (TextView) frame.getChildAt(0);
        assertTrue(frame.isShowing());
        assertTrue(text.getText().toString().startsWith("Ann Kiss"));
        assertFalse(queue.isEmpty());

        // The first notice stays its time, fades out, and only then the waiting one is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(frame.isShowing());
        assertTrue(text.getText().toString().startsWith("Bob Rose"));
        assertTrue(queue.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(frame.isShowing());
        assertEquals(android.view.View.INVISIBLE, frame.getVisibility());
    }
}
