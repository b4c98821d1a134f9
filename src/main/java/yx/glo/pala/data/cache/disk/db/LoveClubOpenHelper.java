/*
 * Opens one shared SQLite helper for the love_club.db file and creates its login, friend and gift
 * tables. Callers obtain it through getInstance and then the single lazily built UserLoginInfoDao,
 * which runs its queries through this helper.
 */
package yx.glo.pala.data.cache.disk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoveClubOpenHelper  extends SQLiteOpenHelper {

    static LoveClubOpenHelper instance;

    private  UserLoginInfoDao userLoginDao;



    private LoveClubOpenHelper(Context context, String name) {
        // Schema version is 7, so opening a file at a lower version runs onUpgrade.
        super(context, name, null, 7);
    }



    public synchronized static LoveClubOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LoveClubOpenHelper.class) {
                if (instance == null) {
                    // Holding the application context keeps the long-lived singleton from pinning
                    // whichever Activity first asked for it.
                    instance = new LoveClubOpenHelper(context.getApplicationContext(), "love_club.db");
                }
            }
        }
        return instance;
    }




    public synchronized UserLoginInfoDao getUserLoginDao() {
        if (userLoginDao == null) {
            userLoginDao = new UserLoginInfoDao(this);
        }
        return userLoginDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(UserLoginInfoDao.getCreateTableSql());
        db.execSQL(" create table IF NOT EXISTS  UserFriendInfoTb (_id text PRIMARY KEY NOT NULL ," + "uid integer , friend_uid text);");
        db.execSQL("create table IF NOT EXISTS  GiftInfoTb (gift_type integer , gift_json text,gift_json_md5 text, gift_time long);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades from any older version only add the friend and gift tables when they are
        // absent. Existing rows are kept, and UserLoginInfoTb is not created here.
        db.execSQL(" create table IF NOT EXISTS  UserFriendInfoTb (_id text PRIMARY KEY NOT NULL ," + "uid integer , friend_uid text);");
        db.execSQL("create table IF NOT EXISTS  GiftInfoTb (gift_type integer , gift_json text,gift_json_md5 text, gift_time long);");
    }
}
