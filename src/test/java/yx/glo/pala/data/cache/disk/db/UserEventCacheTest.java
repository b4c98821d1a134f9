package yx.glo.pala.data.cache.disk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import agora.GlobalHolder;
import app.data.cache.EventRecordDao;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yx.glo.pala.data.cache.disk.db.dao.EventRecord;

/**
 * The event cache that the uploader drains: events saved through the app's database are read back
 * with their parameters, and the uploaded ones are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEventCacheTest {

    @Test
    public void savedEventsAreReadBackAndDeletedAfterUpload() throws Exception {
        GlobalHolder.setContext(RuntimeEnvironment.getApplication());
        // The database refuses the main thread, so the cache is used from a worker, as the
        // uploader does.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            io.submit(() -> {
                EventRecordDao dao = UserDataBase.Companion.getInstance().getEventDao();
                HashMap<String, String> params = new HashMap<>();
                params.put("page", "home");
                params.put("uid", "1001");
                dao.insert(new EventRecord(0, "open_page", params));
                dao.insert(new EventRecord(0, "click_gift", new HashMap<>()));

                List<EventRecord> events = dao.loadAllEvents();
                assertEquals(2, events.size());
                EventRecord first = events.get(0);
                assertEquals("open_page", first.getEventid());
                assertEquals(params, first.getParams());
                assertTrue(first.getId() > 0);
                assertNotEquals(first.getId(), events.get(1).getId());

                dao.delete(events.subList(0, 1));
                List<EventRecord> left = dao.loadAllEvents();
                assertEquals(1, left.size());
                assertEquals("click_gift", left.get(0).getEventid());
                return null;
            }).get(60, TimeUnit.SECONDS);
        } finally {
            io.shutdownNow();
        }
    }
}
