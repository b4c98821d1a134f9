/*
 * Closes a cursor, database or other closeable object while swallowing every failure, so callers
 * can use it in finally blocks without a close error replacing their own result.
 */
package yx.glo.pala.data.cache.disk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public class DatabaseCloser {

    private static final Map<Class, Object> cache = new HashMap<Class, Object>();

    /**
     * 忽略所有可能的异常关闭一个"Closeable"资源
     * closeable 通过反射来获取 close 方法进行关闭连接释放资源
     */
    public static void closeQuietly(Object closeable) {
        if (closeable == null) {
            return;
        }
        try {
            if (closeable instanceof Closeable) {
                ((Closeable) closeable).close();
            } else if (closeable instanceof Cursor) {
                ((Cursor) closeable).close();
            } else if (closeable instanceof SQLiteDatabase) {
                ((SQLiteDatabase) closeable).close();
            } else {
                // Any other type is closed by reflection. getDeclaredMethod only finds a
                // no-argument close declared by the object's own class, not one it inherits, and a
                // missing method lands in the catch below.
                closeable.getClass().getDeclaredMethod("close").invoke(closeable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
