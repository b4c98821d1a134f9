package app.beauty.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem;

/**
 * The cached makeups (table SenseMakeup), looked up by id or by the md5 of their package.
 */
@Dao
public interface MakeupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MakeupsItem item);

    @Query("select * from SenseMakeup where md5 = ?")
    MakeupsItem getByMd5(String md5);

    @Query("select * from SenseMakeup where id = ?")
    MakeupsItem getById(int id);

    default MakeupsItem findByMd5(String md5) {
        return getByMd5(md5);
    }
}
