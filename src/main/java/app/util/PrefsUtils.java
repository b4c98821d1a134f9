/*
 * Reads and writes single values in one private SharedPreferences file named by PREFS_NAME. Every
 * call looks the file up again by name, so the class holds no state of its own apart from that
 * name. Getters return the given default when the key is absent, and each setter writes one key
 * synchronously and reports whether the write succeeded.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.thrift.fieldnames.ThriftFieldNames;

public class PrefsUtils {
    /**
     * Public and not final, so any code that reassigns it moves every later read and write to a
     * different preferences file.
     */
    public static String PREFS_NAME = ThriftFieldNames.PREFS_PREFIX + ThriftFieldNames.PREFS_SUFFIX;

    public static boolean getBoolean( Context context, String key, boolean defValue ) {
        // A key stored with a different type makes the getter throw ClassCastException.
        return context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ).getBoolean( key, defValue );
    }

    public static int getInt( Context context, String key, int defValue ) {
        return context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ).getInt( key, defValue );
    }

    public static long getLong( Context context, String key, long defValue ) {
        return context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ).getLong( key, defValue );
    }

    public static String getString3( Context context, String key, String defValue ) {
        return context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ).getString( key, defValue );
    }

    /**
     * commit writes to disk on the calling thread and returns true only when the value was
     * persisted.
     */
    public static boolean putBoolean( Context context, String key, boolean value ) {
        SharedPreferences.Editor edit = context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ).edit();
        edit.putBoolean( key, value );
        return edit.commit();
    }

    public static boolean putInt( Context context, String key, int value ) {
        SharedPreferences.Editor edit = context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ).edit();
        edit.putInt( key, value );
        return edit.commit();
    }

    public static boolean putLong( Context context, String key, long value ) {
        SharedPreferences.Editor edit = context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ).edit();
        edit.putLong( key, value );
        return edit.commit();
    }

    public static boolean putString( Context context, String key, String value ) {
        SharedPreferences.Editor edit = context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ).edit();
        edit.putString( key, value );
        return edit.commit();
    }
}
