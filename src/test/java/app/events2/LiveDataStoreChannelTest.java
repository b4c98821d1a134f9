package app.events2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A live room's PK match state goes through a named channel of the store: every screen that asks
 * for the key shares one channel, each state reaches the observers present when it is set, and a
 * screen that subscribes later is not handed a stale state.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDataStoreChannelTest {

    @After
    public void tearDown() {
        LiveDataStore.getInstance().clearAll();
    }

    @Test
    public void channelDeliversEachStateOnceAndNeverReplaysIt() {
        SingleLiveEvent<Integer> channel =
                LiveDataStore.getInstance().getChannel("event_pk_match_state", Integer.class);
        assertSame(channel, LiveDataStore.getInstance().getChannel("event_pk_match_state", Integer.class));

        List<Integer> first = new ArrayList<>();
        List<Integer> late = new ArrayList<>();
        Observer<Integer> firstObserver = first::add;
        channel.observeForever(firstObserver);
        channel.setValue(1);

        channel.observeForever(late::add);
        assertEquals(Arrays.asList(1), first);
        assertEquals(Arrays.asList(), late);

        channel.setValue(2);
        channel.removeObserver(firstObserver);
        channel.setValue(3);

        assertEquals(Arrays.asList(1, 2), first);
        assertEquals(Arrays.asList(2, 3), late);
    }
}
