/*
 * Contract for loading and storing the cached gift record of one gift type.
 */
package yx.glo.pala.data.cache.disk.db;

import yx.glo.pala.data.bean.database.GiftDao;

public interface GiftDataAccess {

    GiftDao queryGiftByType(int type);

    void saveGift(GiftDao giftDao);

}
