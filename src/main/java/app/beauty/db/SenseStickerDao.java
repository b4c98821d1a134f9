package app.beauty.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import yx.glo.pala.thirds.av.agora.beauty.bean.StickerItem;

/**
 * The cached stickers (table SenseSticker), looked up by the md5 of their package.
 */
@Dao
public interface SenseStickerDao {

    @Query("select * from SenseSticker where md5 = ?")
    StickerItem getByMd5(String md5);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StickerItem item);

    default StickerItem findByMd5(String md5) {
        return getByMd5(md5);
    }
}
