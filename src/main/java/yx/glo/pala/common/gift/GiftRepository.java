/*
 * Serves the gift list for one type code from a memory list, then from a stored database record,
 * and sends a request through RemoteRequester when both are empty or older than one minute.
 * cacheGifts feeds a list back into memory and writes it to disk only while the shared dirty flag
 * is set. The inner classes share the outer giftType and dirty fields.
 */
package yx.glo.pala.common.gift;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.login.UserLoginCache;
import app.util.AppUtils;
import app.util.GsonUtil;

import callback.ResultCallback;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.database.GiftDao;
import yx.glo.pala.data.cache.disk.db.GiftDataAccess;

public class GiftRepository {


    private class RemoteRequester {
        public void request(ResultCallback<List<Gift>> callback) {

            // Marks the next cached list as new, so DiskCache.save writes it instead of skipping
            // it.
            dirty = true;
        }
    }

    private class DiskCache {
        private RemoteRequester remoteRequester;
        private GiftDataAccess database;

        public DiskCache() {
            remoteRequester = new RemoteRequester();
            database = UserLoginCache.getInstance().getDatabase();
        }

        void load(ResultCallback<List<Gift>> callback) {
            GiftDao dao = database.queryGiftByType(giftType);
            // A missing record and a record with empty JSON both go to the remote requester.
            if (dao == null || TextUtils.isEmpty(dao.getGiftJson())) {
                remoteRequester.request(callback);
                return;
            }
            long time = dao.getGiftTime();
            long cur = System.currentTimeMillis();
            // Ages are compared against 60000 ms; here an age of exactly 60000 already counts as
            // stale, while the memory check below needs more than 60000.
            if (cur - time >= 1000 * 60 * 1) {//1 min
                remoteRequester.request(callback);
                return;
            }
            List<Gift> result = GsonUtil.fromJsonDefault(dao.getGiftJson(), new TypeToken<List<Gift>>() {
            }.getType());
            callback.onResult(200, result, null);
        }

        void loadOrRequest(ResultCallback<List<Gift>> callback, boolean isLongTime) {
            if (isLongTime) {
                remoteRequester.request(callback);
            } else {
                load(callback);
            }
        }

        void save(String json) {
            // Lists that came from disk or memory leave dirty false, so caching them again does
            // not rewrite the record or reset its stored time.
            if (!dirty) return;
            GiftDao giftDao = new GiftDao();
            giftDao.setGiftType(giftType);
            giftDao.setGiftJson(json);
            giftDao.setGiftJsonMD5(AppUtils.md5(json));
            giftDao.setGiftTime(System.currentTimeMillis());
            database.saveGift(giftDao);
            dirty = false;
        }
    }

    private class MemoryCache {
        List<Gift> gifts;
        long timestamp;
        private DiskCache diskCache;


        public MemoryCache() {
            gifts = new ArrayList<>();
            diskCache = new yx.glo.pala.common.gift.GiftRepository.DiskCache();
        }

        public void load(ResultCallback<List<Gift>> callback) {
            if (gifts != null && gifts.size() != 0) {
                long cur = System.currentTimeMillis();
                // A stale memory list skips the disk record and goes straight to the remote
                // requester, since loadOrRequest with true does not read disk.
                if (cur - timestamp > 1000 * 60 * 1) {
                    diskCache.loadOrRequest(callback, true);
                } else {
                    callback.onResult(200, gifts, null);
                }
                return;
            }
            diskCache.load(callback);
        }

        public void put(List<Gift> giftList) {
            timestamp = System.currentTimeMillis();
            // The timestamp is refreshed before this identity check, so handing back the same list
            // the memory cache served keeps it fresh without a save.
            if (giftList == gifts) return;
            gifts = giftList;
            diskCache.save(GsonUtil.toJsonDefault(giftList));
        }
    }

    private int giftType;
    private boolean dirty = false;
    private MemoryCache memoryCache;


    public GiftRepository(int giftType) {
        this.giftType = giftType;
        memoryCache = new MemoryCache();
    }

    public void load(ResultCallback<List<Gift>> callback) {
        memoryCache.load(callback);
    }

    public void cacheGifts(List<Gift> giftList) {
        memoryCache.put(giftList);
    }
}
