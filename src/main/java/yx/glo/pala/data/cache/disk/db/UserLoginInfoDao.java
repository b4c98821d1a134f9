/*
 * Reads and writes the login table and the gift cache table through the shared open helper. Login
 * rows are keyed by openid: saveLoginInfo checks existsByOpenid and then either calls
 * updateLoginInfo or inserts, and queryLoginInfo reads back the first match. Gift rows are keyed
 * by gift type, and saveGift likewise queries before choosing update or insert. Every login method
 * catches and prints its own errors and closes the cursor and database it opened through
 * DatabaseCloser.
 */
package yx.glo.pala.data.cache.disk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.cache.SqliteHelperHolder;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.database.GiftDao;

public class UserLoginInfoDao extends SqliteHelperHolder<UserLoginInfo> implements GiftDataAccess {

    public static String[] columns = {"uid", "token", "openid"};

    public UserLoginInfoDao(SQLiteOpenHelper helper) {
        super(helper);
    }


    /**
     * The table has no primary key or unique constraint on openid, so one row per openid holds
     * only because saveLoginInfo checks before inserting.
     */
    public static String getCreateTableSql() {
        return " create table IF NOT EXISTS  UserLoginInfoTb( uid integer, token text, imei text, macaddress text, openid text not null, nickname text, appface text ,sex integer);";
    }


    /**
     * Every matching row overwrites temp, so with duplicates the last row read wins. No match, or
     * no readable database, returns null.
     */
    @Override
    public GiftDao queryGiftByType(int giftType) {
        SQLiteDatabase database = getReadableDb();
        GiftDao temp = null;
        if (database != null) {
            Cursor cursor = database
                    .rawQuery("select * from GiftInfoTb where gift_type=?",
                            new String[]{String.valueOf(giftType)});
            while (cursor.moveToNext()) {
                temp = new GiftDao();
                int gift_type = cursor.getInt(cursor.getColumnIndex("gift_type"));
                temp.setGiftType(gift_type);
                String json = cursor.getString(cursor.getColumnIndex("gift_json"));
                temp.setGiftJson(json);
                String giftJsonMd5=cursor.getString(cursor.getColumnIndex("gift_json_md5"));
                temp.setGiftJsonMD5(giftJsonMd5);
                long gift_time = cursor.getLong(cursor.getColumnIndex("gift_time"));
                temp.setGiftTime(gift_time);
            }
            cursor.close();
        }
        return temp;
    }

    /**
     * Upsert by gift type: saving type 3 twice yields one row holding the json, digest and time of
     * the second save. An update rewrites every row of that type.
     */
    @Override
    public void saveGift(GiftDao giftDao) {
        SQLiteDatabase database = getWritableDb();
        if (database != null) {
            ContentValues cv = new ContentValues();
            cv.put("gift_type", giftDao.getGiftType());
            cv.put("gift_json", giftDao.getGiftJson());
            cv.put("gift_json_md5", giftDao.getGiftJsonMD5());
            cv.put("gift_time", giftDao.getGiftTime());
            // This lookup opens its own readable handle and cursor before the write below.
            if (queryGiftByType(giftDao.getGiftType()) != null) {
                database.update("GiftInfoTb", cv, "gift_type=?", new String[]{String.valueOf(giftDao.getGiftType())});
            } else {
                database.insert("GiftInfoTb", null, cv);
            }
        }
    }

    /**
     * 在这个表中是否存在这个openid
     */
    public boolean existsByOpenid(String openid) {
        // A failed query is caught and reported as false, so callers cannot tell an error from a
        // missing row.
        boolean exists = false;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = getReadableDb();
            cursor = database.rawQuery("select * from UserLoginInfoTb where openid= ?", new String[]{openid}
            );
            // One row is enough; the rest are not read.
            if (cursor.moveToNext()) {
                exists = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            DatabaseCloser.closeQuietly(cursor);
            DatabaseCloser.closeQuietly(database);
        }

        return exists;
    }

    /**
     * openidKey, not the openid inside userLoginInfo, becomes the stored key. The insert path
     * writes sex even when it is 0, whereas updates skip it.
     */
    public void saveLoginInfo(UserLoginInfo userLoginInfo, String openidKey) {
        SQLiteDatabase database = null;
        try {
            // existsByOpenid runs and closes its own read before any writable handle is taken
            // here.
            if (existsByOpenid(openidKey)) {
                updateLoginInfo(userLoginInfo, openidKey);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("uid", userLoginInfo.getUid());
                cv.put("token", userLoginInfo.getToken());
                cv.put("openid", openidKey);
                cv.put("nickname", userLoginInfo.getNickname());
                cv.put("appface", userLoginInfo.getAppface());
                cv.put("sex", userLoginInfo.getSex());
                cv.put("imei", userLoginInfo.getImei());
                cv.put("macaddress", userLoginInfo.getMacAddress());
                database = getWritableDb();
                database.insert("UserLoginInfoTb", null, cv);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            DatabaseCloser.closeQuietly(database);
        }
    }

    public UserLoginInfo queryLoginInfo(String openid) {

        // Stays null when nothing matches or the query throws.
        UserLoginInfo item = null;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        String[] selectionArgs = new String[]{openid};
        try {
            database = getReadableDb();
            cursor = database.rawQuery("select * from UserLoginInfoTb where openid= ?", selectionArgs);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                    // Each row fills the object returned by UserLoginInfo.getInstance, overwriting
                    // its fields from the row.
                    item = UserLoginInfo.getInstance();
                    item.setUid(uid);
                    item.setToken(cursor.getString(cursor.getColumnIndex("token")));
                    item.setOpenid(cursor.getString(cursor.getColumnIndex("openid")));
                    item.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                    item.setAppface(cursor.getString(cursor.getColumnIndex("appface")));
                    item.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                    item.setImei(cursor.getString(cursor.getColumnIndex("imei")));
                    item.setMacAddress(cursor.getString(cursor.getColumnIndex("macaddress")));
                    break;

                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            DatabaseCloser.closeQuietly(cursor);
            DatabaseCloser.closeQuietly(database);
        }
        return item;
    }


    /**
     * Rewrites every row whose openid matches. With no match nothing changes and no row is added,
     * since the affected count from update is not checked.
     */
    public void updateLoginInfo(UserLoginInfo userLoginInfo, String openid) {


        SQLiteDatabase database = null;
        try {
            ContentValues cv = new ContentValues();
            cv.put("uid", userLoginInfo.getUid());
            cv.put("token", userLoginInfo.getToken());
            cv.put("openid", openid);
            cv.put("nickname", userLoginInfo.getNickname());
            cv.put("appface", userLoginInfo.getAppface());
            cv.put("imei", userLoginInfo.getImei());
            cv.put("macaddress", userLoginInfo.getMacAddress());

            //去掉为0的情况
            if (userLoginInfo.getSex() > 0) {
                // Values of 0 or below keep whatever sex is stored: sending 0 leaves an existing 2
                // in place, while sending 1 replaces it.
                cv.put("sex", userLoginInfo.getSex());
            }
            String[] whereArgs = new String[]{openid};
            database = getWritableDb();
            String whereClause = "openid = ?";
            database.update("UserLoginInfoTb", cv, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseCloser.closeQuietly(database);
        }

    }


}
