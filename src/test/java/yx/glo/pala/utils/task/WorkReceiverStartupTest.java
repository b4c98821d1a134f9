package yx.glo.pala.utils.task;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import av.TaskEvent;
import constant.SpKeys;

/**
 * The app's start-up registers the work receiver: a task broadcast sent in the app reaches it,
 * and its task runs and is posted to the app's event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReceiverStartupTest {

    private final List<TaskEvent> tasks = new ArrayList<>();

    @Subscribe
    public void onTask(TaskEvent task) {
        tasks.add(task);
    }

    @Test
    public void aTaskBroadcastAfterStartUpRunsItsTask() {
        EventBus.getDefault().register(this);
        try {
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                    .sendBroadcast(new Intent(WorkReceiver.class.getPackage().getName() + SpKeys.ACTION_TASK));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(tasks.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
